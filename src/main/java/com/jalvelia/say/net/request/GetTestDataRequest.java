package com.jalvelia.say.net.request;

import android.content.Context;

import com.jalvelia.say.model.testdetails.TestDataResponse;
import com.jalvelia.say.net.basenet.BaseRequest;

/**
 * A question paper's parts, with the spokenId and a new batchId for this attempt.
 */
public class GetTestDataRequest extends BaseRequest {

    public GetTestDataRequest(Context context, String resourceId, String kind) {
        super(context, "exam/getTestData.json", TestDataResponse.class);
        param("resourceId", resourceId);
        param("kind", kind);
    }
}
