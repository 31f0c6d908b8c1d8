package com.jalvelia.say.model.testdetails;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One part of a question paper: its type (13..26), stem (direction with optional video, audio and
 * image) and its questions, sub-items included (QuestionsBean.isExaminput 1).
 */
public class Testbody implements Serializable {

    private int type;
    private String shuobaExamTypeName;
    private String direction;
    private String direction_audio;
    private String direction_video;
    private String image;
    private String examId;
    private List<QuestionsBean> questions = new ArrayList<>();

    public int getType() {
        return type;
    }

    public String getShuobaExamTypeName() {
        return shuobaExamTypeName;
    }

    public String getDirection() {
        return direction;
    }

    public String getDirection_audio() {
        return direction_audio;
    }

    public String getDirection_video() {
        return direction_video;
    }

    public String getImage() {
        return image;
    }

    public String getExamId() {
        return examId;
    }

    public List<QuestionsBean> getQuestions() {
        return questions;
    }
}
