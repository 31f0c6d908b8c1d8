package com.jalvelia.say.net.request;

import android.content.Context;

import com.jalvelia.say.net.basenet.BaseRequest;
import com.jalvelia.say.net.response.CheckResponse;

/**
 * Asks the server whether the user has bought the commodity.
 */
public class CheckPaySucceedRequest extends BaseRequest {
    public CheckPaySucceedRequest(Context context, String commodityId) {
        super(context, "pay/checkPaySucceed.json", CheckResponse.class);
        param("commodityId", commodityId);
    }
}
