package com.jalvelia.say.net.request;

import android.content.Context;

import com.jalvelia.say.model.testdetails.TestDataResponse;
import com.jalvelia.say.net.basenet.BaseRequest;

/**
 * A question paper of a commodity, for downloading its media: status 200 with the paper, 600 when
 * the user may not have it.
 */
public class DownTestDataRequest extends BaseRequest {
    public DownTestDataRequest(Context context, String exampaperId, String kind, String commodityId) {
        super(context, "resource/downTestData.json", TestDataResponse.class);
        param("exampaperId", exampaperId);
        param("kind", kind);
        param("commodityId", commodityId);
    }
}
