/*
 * Points a request with no parameters of its own at user/bookVersions.json; the answer is read as
 * a BookVersionResponse holding BookVersion entries.
 */
package com.jalvelia.say.net.request;

import android.content.Context;

import com.jalvelia.say.net.basenet.BaseRequest;
import com.jalvelia.say.net.response.BookVersionResponse;

/**
 * The textbook versions a student can pick.
 */
public class GetBookVersionRequest extends BaseRequest {

    public GetBookVersionRequest(Context context) {
        super(context, "user/bookVersions.json", BookVersionResponse.class);
    }
}
