/*
 * Requests app/ads.json with no parameters of its own and reads the answer as an AdResponse
 * holding a list of ads.
 */
package com.jalvelia.say.net.request;

import android.content.Context;

import com.jalvelia.say.net.basenet.BaseRequest;
import com.jalvelia.say.net.response.AdResponse;

/**
 * The splash ads on offer now.
 */
public class GetAdRequest extends BaseRequest {

    public GetAdRequest(Context context) {
        super(context, "app/ads.json", AdResponse.class);
    }
}
