package com.jalvelia.say.net.request;

import android.content.Context;

import com.jalvelia.say.net.basenet.BaseRequest;
import com.jalvelia.say.net.response.ShopListResponse;

/**
 * The commodities of one shop category (srcType), with the user's purchases.
 */
public class GetShopListByUserIdRequest extends BaseRequest {

    public GetShopListByUserIdRequest(Context context, String page, String srcType) {
        super(context, "shop/getShopListByUserId.json", ShopListResponse.class);
        param("page", page);
        param("srcType", srcType);
    }
}
