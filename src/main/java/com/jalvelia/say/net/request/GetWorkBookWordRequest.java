/*
 * Sends a workbook id to word/getWorkBookWords.json; the words come back in the same
 * WordListResponse shape as the package and vocabulary-level lists.
 */
package com.jalvelia.say.net.request;

import android.content.Context;

import com.jalvelia.say.net.basenet.BaseRequest;
import com.jalvelia.say.net.response.WordListResponse;

/**
 * The words of a workbook.
 */
public class GetWorkBookWordRequest extends BaseRequest {

    public GetWorkBookWordRequest(Context context, String workBookId) {
        super(context, "word/getWorkBookWords.json", WordListResponse.class);
        param("workBookId", workBookId);
    }
}
