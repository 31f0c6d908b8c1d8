package com.jalvelia.say.net.request;

import android.content.Context;

import com.jalvelia.say.net.basenet.BaseRequest;
import com.jalvelia.say.net.response.LoginShuoBaResponse;

/**
 * Logs in with a login name and the user's key, as a deep link of the school platform brings them.
 */
public class loginShuobaRequest extends BaseRequest {

    public loginShuobaRequest(Context context, String loginName, String userKey, String imei, String deviceModel) {
        super(context, "user/loginShuoba.json", LoginShuoBaResponse.class);
        param("loginName", loginName);
        param("userKey", userKey);
        param("imei", imei);
        param("deviceModel", deviceModel);
    }
}
