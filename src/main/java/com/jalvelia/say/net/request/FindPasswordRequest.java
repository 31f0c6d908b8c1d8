package com.jalvelia.say.net.request;

import android.content.Context;

import com.jalvelia.say.net.basenet.BaseRequest;
import com.jalvelia.say.net.basenet.ResponseBase;

/**
 * Asks for a password reset of an account; the server passes it to the account's teacher.
 */
public class FindPasswordRequest extends BaseRequest {

    public FindPasswordRequest(Context context, String loginName) {
        super(context, "user/findPassword.json", ResponseBase.class);
        param("loginName", loginName);
    }
}
