/*
 * Recursive bean: a question keeps its sub-items in list, each itself a QuestionsBean, so one type
 * serves both levels and isExaminput tells them apart. content and the three lists start non-null,
 * so an answer that omits them leaves an empty string and empty lists instead of null; an explicit
 * JSON null still overwrites them when Gson parses. Only waitTime has a setter, so it is the one
 * value that can be changed after parsing.
 */
package com.jalvelia.say.model.testdetails;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A question of a paper (isExaminput 0) or one of its sub-items (isExaminput 1), which the screens
 * put under it in list. A sub-item carries the answer: its options or accepted answers, the
 * 1-based right_answer of a choice, and its score.
 */
public class QuestionsBean implements Serializable {

    private String id;
    private String examInputId;
    private String exam_module_id;
    private int isExaminput;
    private String content = "";
    private String direction_audio;
    private String direction_video;
    private String image;
    private int a_play_count;
    private int v_play_count;
    private int afterWaitTime;
    private int waitTime;
    private double score;
    /**
     * 1-based, so with options [A, B, C] a value of 2 means B, at list index 1; the default 0
     * points at no option.
     */
    private int right_answer;
    private List<String> answers = new ArrayList<>();
    /**
     * A second list of accepted answers next to answers; both start empty.
     */
    private List<String> englishNumberAnswers = new ArrayList<>();
    private List<QuestionsBean> list = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getExamInputId() {
        return examInputId;
    }

    public String getExam_module_id() {
        return exam_module_id;
    }

    public int getIsExaminput() {
        return isExaminput;
    }

    public String getContent() {
        return content;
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

    public int getA_play_count() {
        return a_play_count;
    }

    public int getV_play_count() {
        return v_play_count;
    }

    public int getAfterWaitTime() {
        return afterWaitTime;
    }

    public int getWaitTime() {
        return waitTime;
    }

    public void setWaitTime(int waitTime) {
        this.waitTime = waitTime;
    }

    public double getScore() {
        return score;
    }

    public int getRight_answer() {
        return right_answer;
    }

    public List<String> getAnswers() {
        return answers;
    }

    public List<String> getEnglishNumberAnswers() {
        return englishNumberAnswers;
    }

    public List<QuestionsBean> getList() {
        return list;
    }
}
