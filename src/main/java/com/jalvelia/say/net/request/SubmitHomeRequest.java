/*
 * Posts one homework id to homework/submitHomework.json and reads back only the code and message
 * of a bare ResponseBase.
 */
package com.jalvelia.say.net.request;

import android.content.Context;

import com.jalvelia.say.net.basenet.BaseRequest;
import com.jalvelia.say.net.basenet.ResponseBase;

/**
 * Hands in one homework; code 200 when done.
 */
public class SubmitHomeRequest extends BaseRequest {

    public SubmitHomeRequest(Context context, String homeworkId) {
        super(context, "homework/submitHomework.json", ResponseBase.class);
        param("homeworkId", homeworkId);
    }
}
