/*
 * Posts a login name and password to user/login.json; the LoginShuoBaResponse answer carries a
 * UserInfo, as do the deep-link login and account binding.
 */
package com.jalvelia.say.net.request;

import android.content.Context;

import com.jalvelia.say.net.basenet.BaseRequest;
import com.jalvelia.say.net.response.LoginShuoBaResponse;

/**
 * Logs in with a login name and password.
 */
public class LoginRequest extends BaseRequest {

    public LoginRequest(Context context, String loginName, String password) {
        super(context, "user/login.json", LoginShuoBaResponse.class);
        param("loginName", loginName);
        param("password", password);
    }
}
