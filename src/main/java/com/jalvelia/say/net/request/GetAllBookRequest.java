/*
 * Points a request with no parameters of its own at book/getAllBook.json, whose answer is read as
 * an AllBookResponse of AllBookClazzBean entries.
 */
package com.jalvelia.say.net.request;

import android.content.Context;

import com.jalvelia.say.net.basenet.BaseRequest;
import com.jalvelia.say.net.response.AllBookResponse;

/**
 * The textbook versions with their workbooks.
 */
public class GetAllBookRequest extends BaseRequest {

    public GetAllBookRequest(Context context) {
        super(context, "book/getAllBook.json", AllBookResponse.class);
    }
}
