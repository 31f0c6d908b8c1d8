package com.jalvelia.say.net.response;

import com.jalvelia.say.net.basenet.ResponseBase;

/**
 * Whether the user has bought a commodity: status 200 bought, 600 not.
 */
public class CheckResponse extends ResponseBase {

    private int status;

    public int getStatus() {
        return status;
    }
}
