package com.jalvelia.say.net.request;

import android.content.Context;

import com.jalvelia.say.net.basenet.BaseRequest;
import com.jalvelia.say.net.response.SaveWordResultResponse;

/**
 * Records one result of a word exercise.
 * type: 1 朗读 2 拼写 3 发音训练 4 单词表练读 5 巩固; homeworkId: "" outside a homework;
 * isRight: "1" right, "0" wrong; score: the spoken score, where there is one.
 */
public class SaveWordResultRequest extends BaseRequest {

    public SaveWordResultRequest(Context context, String word, String type, String homeworkId, String isRight) {
        super(context, "word/saveWordResult.json", SaveWordResultResponse.class);
        param("word", word);
        param("type", type);
        param("homeworkId", homeworkId);
        param("isRight", isRight);
    }

    public SaveWordResultRequest(Context context, String word, String type, String homeworkId, String isRight, String score) {
        this(context, word, type, homeworkId, isRight);
        param("score", score);
    }
}
