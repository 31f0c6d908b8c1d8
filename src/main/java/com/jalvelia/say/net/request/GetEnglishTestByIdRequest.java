package com.jalvelia.say.net.request;

import android.content.Context;

import com.jalvelia.say.net.basenet.BaseRequest;
import com.jalvelia.say.net.response.SentenceBookEntity;

/**
 * The text of a text package with its lines and their audio; code 600 when the user may not have
 * the package.
 */
public class GetEnglishTestByIdRequest extends BaseRequest {
    public GetEnglishTestByIdRequest(Context context, String resourceBundleId) {
        super(context, "resource/getEnglishTextById.json", SentenceBookEntity.class);
        param("resourceBundleId", resourceBundleId);
    }
}
