package com.jalvelia.say.net.basenet;

/**
 * What every answer of the server carries: a code and a message.
 */
public class ResponseBase {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean isRequestSuccess() {
        return code == 1;
    }
}
