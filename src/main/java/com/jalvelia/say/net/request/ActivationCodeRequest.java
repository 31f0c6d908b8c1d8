package com.jalvelia.say.net.request;

import android.content.Context;

import com.jalvelia.say.net.basenet.BaseRequest;
import com.jalvelia.say.net.basenet.ResponseBase;

/**
 * Sends an activation code to the server, which decides on it.
 */
public class ActivationCodeRequest extends BaseRequest {

    public ActivationCodeRequest(Context context, String code) {
        super(context, "user/activate.json", ResponseBase.class);
        param("code", code);
    }
}
