/*
 * A request for app/version.json with no parameters of its own, whose answer is read as a
 * VersionResponse.
 */
package com.jalvelia.say.net.request;

import android.content.Context;

import com.jalvelia.say.net.basenet.BaseRequest;
import com.jalvelia.say.net.response.VersionResponse;

public class CheckVersionRequest extends BaseRequest {

    public CheckVersionRequest(Context context) {
        super(context, "app/version.json", VersionResponse.class);
    }
}
