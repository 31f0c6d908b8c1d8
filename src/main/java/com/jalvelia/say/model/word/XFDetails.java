/*
 * Write-only per-word holder with setters and no getters, so its values are filled in by code and
 * read out only when Gson serializes the object by field name.
 */
package com.jalvelia.say.model.word;

import java.util.List;

/**
 * 讯飞评测结果中一个词的得分。
 */
public class XFDetails {

    private String chars;
    private int score;
    private List<PhoneData> phone;

    public void setChars(String chars) {
        this.chars = chars;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setPhone(List<PhoneData> phone) {
        this.phone = phone;
    }
}
