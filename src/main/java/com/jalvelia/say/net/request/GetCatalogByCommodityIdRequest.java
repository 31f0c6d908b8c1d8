/*
 * Asks shop/getCatalogByCommodityId.json for the catalogs of the given commodity id; each catalog
 * comes back as an integer id and a name in MuluResponse.
 */
package com.jalvelia.say.net.request;

import android.content.Context;

import com.jalvelia.say.net.basenet.BaseRequest;
import com.jalvelia.say.net.response.MuluResponse;

/**
 * The catalogs of one commodity.
 */
public class GetCatalogByCommodityIdRequest extends BaseRequest {

    public GetCatalogByCommodityIdRequest(Context context, String commodityId) {
        super(context, "shop/getCatalogByCommodityId.json", MuluResponse.class);
        param("commodityId", commodityId);
    }
}
