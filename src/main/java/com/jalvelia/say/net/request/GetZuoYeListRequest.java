/*
 * A request with no parameters of its own for homework/getHomeworkList.json, read as a
 * ZuoYeListResponse; one homework's items come from GetZuoYeExamRequest instead.
 */
package com.jalvelia.say.net.request;

import android.content.Context;

import com.jalvelia.say.net.basenet.BaseRequest;
import com.jalvelia.say.net.response.ZuoYeListResponse;

/**
 * The user's homework.
 */
public class GetZuoYeListRequest extends BaseRequest {

    public GetZuoYeListRequest(Context context) {
        super(context, "homework/getHomeworkList.json", ZuoYeListResponse.class);
    }
}
