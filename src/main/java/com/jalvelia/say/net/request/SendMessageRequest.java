/*
 * Sends the feedback text as the content parameter of user/sendMessage.json; only the code and
 * message of a bare ResponseBase come back.
 */
package com.jalvelia.say.net.request;

import android.content.Context;

import com.jalvelia.say.net.basenet.BaseRequest;
import com.jalvelia.say.net.basenet.ResponseBase;

/**
 * Sends the user's feedback.
 */
public class SendMessageRequest extends BaseRequest {

    public SendMessageRequest(Context context, String content) {
        super(context, "user/sendMessage.json", ResponseBase.class);
        param("content", content);
    }
}
