/*
 * Requests one catalog's resources from resource/getResListByCatalogId.json, adding catalogId and
 * srcType as parameters; the answer splits them into separate lists by kind in
 * ResListByMuluIdResponse.
 */
package com.jalvelia.say.net.request;

import android.content.Context;

import com.jalvelia.say.net.basenet.BaseRequest;
import com.jalvelia.say.net.response.ResListByMuluIdResponse;

/**
 * The resources of a catalog; srcType "" for all kinds.
 */
public class GetResListBymuluidRequest extends BaseRequest {
    public GetResListBymuluidRequest(Context context, String catalogId, String srcType) {
        super(context, "resource/getResListByCatalogId.json", ResListByMuluIdResponse.class);
        param("catalogId", catalogId);
        param("srcType", srcType);
    }
}
