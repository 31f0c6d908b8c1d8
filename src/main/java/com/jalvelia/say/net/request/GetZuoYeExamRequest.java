package com.jalvelia.say.net.request;

import android.content.Context;

import com.jalvelia.say.net.basenet.BaseRequest;
import com.jalvelia.say.net.response.ZuoYeExamResponse;

/**
 * The items of one homework, each with the user's completion.
 */
public class GetZuoYeExamRequest extends BaseRequest {

    public GetZuoYeExamRequest(Context context, String homeworkId) {
        super(context, "homework/getHomeworkItems.json", ZuoYeExamResponse.class);
        param("homeworkId", homeworkId);
    }
}
