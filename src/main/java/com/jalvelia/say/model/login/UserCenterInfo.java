package com.jalvelia.say.model.login;

import com.jalvelia.say.net.basenet.ResponseBase;

/**
 * Answer wrapper whose data field holds the User profile, next to the inherited code and message.
 */
public class UserCenterInfo extends ResponseBase {

    private User data;

    public User getData() {
        return data;
    }
}
