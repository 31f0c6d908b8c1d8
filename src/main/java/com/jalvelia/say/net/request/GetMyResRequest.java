/*
 * Requests user/myResources.json with no parameters of its own; the answer has the same
 * ShopListResponse shape as the shop category lists.
 */
package com.jalvelia.say.net.request;

import android.content.Context;

import com.jalvelia.say.net.basenet.BaseRequest;
import com.jalvelia.say.net.response.ShopListResponse;

/**
 * The commodities the user has.
 */
public class GetMyResRequest extends BaseRequest {

    public GetMyResRequest(Context context) {
        super(context, "user/myResources.json", ShopListResponse.class);
    }
}
