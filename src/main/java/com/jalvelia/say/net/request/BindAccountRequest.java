package com.jalvelia.say.net.request;

import android.content.Context;

import com.jalvelia.say.net.basenet.BaseRequest;
import com.jalvelia.say.net.response.LoginShuoBaResponse;

/**
 * Binds a school-platform account to the app account of this login name and password.
 */
public class BindAccountRequest extends BaseRequest {

    public BindAccountRequest(Context context, String ygUserId, String loginName, String password) {
        super(context, "user/bindAccount.json", LoginShuoBaResponse.class);
        param("ygUserId", ygUserId);
        param("loginName", loginName);
        param("password", password);
    }
}
