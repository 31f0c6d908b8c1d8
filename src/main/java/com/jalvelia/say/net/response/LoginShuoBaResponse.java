/*
 * The answer to a login or account binding: code and message plus a UserInfo.
 */
package com.jalvelia.say.net.response;

import com.jalvelia.say.model.login.UserInfo;
import com.jalvelia.say.net.basenet.ResponseBase;

public class LoginShuoBaResponse extends ResponseBase {

    private UserInfo userInfo;

    public UserInfo getUserInfo() {
        return userInfo;
    }
}
