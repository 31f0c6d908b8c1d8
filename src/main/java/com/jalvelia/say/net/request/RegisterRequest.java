/*
 * Posts a login name and password to user/register.json; the answer is a bare ResponseBase, so
 * only code and message are read, and isRequestSuccess is true exactly for code 1.
 */
package com.jalvelia.say.net.request;

import android.content.Context;

import com.jalvelia.say.net.basenet.BaseRequest;
import com.jalvelia.say.net.basenet.ResponseBase;

/**
 * Creates an account; code 1 when it was made.
 */
public class RegisterRequest extends BaseRequest {

    public RegisterRequest(Context context, String loginName, String password) {
        super(context, "user/register.json", ResponseBase.class);
        param("loginName", loginName);
        param("password", password);
    }
}
