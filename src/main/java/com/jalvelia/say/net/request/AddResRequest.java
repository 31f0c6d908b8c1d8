/*
 * Names the endpoint shop/addRes.json and the AddResResponse type for the answer, and adds the
 * commodity id as its only parameter.
 */
package com.jalvelia.say.net.request;

import android.content.Context;

import com.jalvelia.say.net.basenet.BaseRequest;
import com.jalvelia.say.net.response.AddResResponse;

/**
 * Adds a free commodity to the user's resources.
 */
public class AddResRequest extends BaseRequest {
    public AddResRequest(Context context, String commodityId) {
        super(context, "shop/addRes.json", AddResResponse.class);
        param("commodityId", commodityId);
    }
}
