package com.jalvelia.say.net.request;

import android.content.Context;

import com.jalvelia.say.net.basenet.BaseRequest;
import com.jalvelia.say.net.basenet.ResponseBase;

/**
 * Sends the score of one line the user read (a text, sentence or speech package) to the server,
 * which records it for the user, the package and the homework ("" outside homework).
 */
public class SaveSentenceScoreRequest extends BaseRequest {

    public SaveSentenceScoreRequest(Context context, String resourceId, String homeworkId, int line, int score) {
        super(context, "text/saveSentenceScore.json", ResponseBase.class);
        param("resourceId", resourceId);
        param("homeworkId", homeworkId);
        param("line", line);
        param("score", score);
    }
}
