/*
 * A request for user/info.json with no parameters of its own, whose answer is read as a
 * UserCenterInfo.
 */
package com.jalvelia.say.net.request;

import android.content.Context;

import com.jalvelia.say.model.login.UserCenterInfo;
import com.jalvelia.say.net.basenet.BaseRequest;

public class GetUserInfoRequest extends BaseRequest {

    public GetUserInfoRequest(Context context) {
        super(context, "user/info.json", UserCenterInfo.class);
    }
}
