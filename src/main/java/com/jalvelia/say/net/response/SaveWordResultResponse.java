package com.jalvelia.say.net.response;

import com.jalvelia.say.net.basenet.ResponseBase;

/**
 * The answer to a saved word result.
 */
public class SaveWordResultResponse extends ResponseBase {

    private String msg;

    public String getMsg() {
        return msg;
    }
}
