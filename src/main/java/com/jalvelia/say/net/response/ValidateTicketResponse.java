/*
 * Holds the answer of user/validateTicket.json: besides code and message, a msg string and a Data
 * object with a UserInfo and the platform account's id and name.
 */
package com.jalvelia.say.net.response;

import com.jalvelia.say.model.login.UserInfo;
import com.jalvelia.say.net.basenet.ResponseBase;

/**
 * The ticket check: 600104 with the bound user, 600103 with the platform account still unbound.
 */
public class ValidateTicketResponse extends ResponseBase {

    private String msg;
    private Data data;

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    /**
     * ygUserId is the value BindAccountRequest takes to bind this platform account to an app
     * login.
     */
    public static class Data {
        private UserInfo userInfo;
        private String ygUserId;
        private String ygName;

        public UserInfo getUserInfo() {
            return userInfo;
        }

        public String getYgUserId() {
            return ygUserId;
        }

        public String getYgName() {
            return ygName;
        }
    }
}
