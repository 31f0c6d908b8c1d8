package com.jalvelia.say.net.request;

import android.content.Context;

import com.jalvelia.say.net.basenet.BaseRequest;
import com.jalvelia.say.net.response.ShopListResponse;

/**
 * The commodities of 精品资源 (shop type 5), page by page.
 */
public class GetJPBoutiqueRequest extends BaseRequest {
    public GetJPBoutiqueRequest(Context context, String page) {
        super(context, "shop/getJPBoutique.json", ShopListResponse.class);
        param("page", page);
    }
}
