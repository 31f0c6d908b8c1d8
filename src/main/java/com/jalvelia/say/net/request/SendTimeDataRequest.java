/*
 * Reports time spent on one resource to exam/sendStudyTime.json, reading only a code and message
 * back.
 */
package com.jalvelia.say.net.request;

import android.content.Context;

import com.jalvelia.say.net.basenet.BaseRequest;
import com.jalvelia.say.net.basenet.ResponseBase;

/**
 * The time spent on a resource (times in ms since the epoch).
 */
public class SendTimeDataRequest extends BaseRequest {

    /**
     * Times are strings of epoch milliseconds, so startTime "1000" and endTime "61000" cover 60000
     * ms, one minute; homeworkId ties the time to a homework.
     */
    public SendTimeDataRequest(Context context, String resourceId, String startTime, String endTime, String homeworkId, String createTime) {
        super(context, "exam/sendStudyTime.json", ResponseBase.class);
        param("resourceId", resourceId);
        param("startTime", startTime);
        param("endTime", endTime);
        param("homeworkId", homeworkId);
        param("createTime", createTime);
    }
}
