/*
 * Sends one resource library number to word/getWordListByNum.json; the words come back as a
 * WordListResponse of WordListByNum entries, shared with the workbook and vocabulary-level lists.
 */
package com.jalvelia.say.net.request;

import android.content.Context;

import com.jalvelia.say.net.basenet.BaseRequest;
import com.jalvelia.say.net.response.WordListResponse;

/**
 * The words of a vocabulary package (resource library number).
 */
public class GetWordListByNumRequest extends BaseRequest {

    public GetWordListByNumRequest(Context context, String resourceLibraryNum) {
        super(context, "word/getWordListByNum.json", WordListResponse.class);
        param("resourceLibraryNum", resourceLibraryNum);
    }
}
