/*
 * Builds the profile save in two steps: the constructor only names user/setUserInfo.json and the
 * ResponseBase answer, and setallinfo adds the fields and runs it.
 */
package com.jalvelia.say.net.request;

import android.content.Context;

import com.jalvelia.say.net.basenet.BaseRequest;
import com.jalvelia.say.net.basenet.ResponseBase;

/**
 * Saves the student's profile; setallinfo sends it.
 */
public class SetUserInfoRequest extends BaseRequest {

    public SetUserInfoRequest(Context context) {
        super(context, "user/setUserInfo.json", ResponseBase.class);
    }

    /**
     * Adds all five fields before execute, so every field is part of the request when it runs;
     * execute receives this method's context, not the constructor's.
     */
    public void setallinfo(Context context, String regionId, String schoolName, String gradeName, String userName, String bookVersionId) {
        param("regionId", regionId);
        param("schoolName", schoolName);
        param("gradeName", gradeName);
        param("userName", userName);
        param("bookVersionId", bookVersionId);
        execute(context);
    }
}
