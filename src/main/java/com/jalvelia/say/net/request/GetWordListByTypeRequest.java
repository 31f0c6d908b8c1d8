package com.jalvelia.say.net.request;

import android.content.Context;

import com.jalvelia.say.net.basenet.BaseRequest;
import com.jalvelia.say.net.response.WordListResponse;

/**
 * The user's words of a vocabulary level "1" to "5", or all of them for "".
 */
public class GetWordListByTypeRequest extends BaseRequest {

    public GetWordListByTypeRequest(Context context, String wordType) {
        super(context, "word/getWordListByType.json", WordListResponse.class);
        param("wordType", wordType);
    }
}
