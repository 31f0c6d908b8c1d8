package com.jalvelia.say.net.request;

import android.content.Context;

import com.jalvelia.say.net.basenet.BaseRequest;
import com.jalvelia.say.net.basenet.ResponseBase;

/**
 * Joins the class whose code the student typed.
 */
public class JoinClassRequest extends BaseRequest {

    public JoinClassRequest(Context context, String code) {
        super(context, "class/join.json", ResponseBase.class);
        param("code", code);
    }
}
