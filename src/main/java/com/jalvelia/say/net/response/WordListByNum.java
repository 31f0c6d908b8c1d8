package com.jalvelia.say.net.response;

import java.io.Serializable;
import java.util.List;

/**
 * One word of a package, a workbook or a vocabulary level, with the other words the quiz offers
 * as choices (newwordlist).
 */
public class WordListByNum implements Serializable {

    private String word;
    private String wordExplain;
    private String wordClass;
    private String soundmark;
    private String newSoundMark;
    private String sentence;
    private String sentenceExplain;
    private String audioPath;
    /** 词汇库类型 1 牢固 2 熟练 3 印象 4 模糊 5 遗忘 (empty while the user has no result). */
    private String wordType;
    private int isRight;
    private int falseNum;
    private List<NewWord> newwordlist;

    public String getWord() {
        return word;
    }

    public String getWordExplain() {
        return wordExplain;
    }

    public String getWordClass() {
        return wordClass;
    }

    public String getSoundmark() {
        return soundmark;
    }

    public String getNewSoundMark() {
        return newSoundMark;
    }

    public String getSentence() {
        return sentence;
    }

    public String getSentenceExplain() {
        return sentenceExplain;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public String getWordType() {
        return wordType;
    }

    public void setIsRight(int isRight) {
        this.isRight = isRight;
    }

    public void setFalseNum(int falseNum) {
        this.falseNum = falseNum;
    }

    public List<NewWord> getNewwordlist() {
        return newwordlist;
    }

    public static class NewWord implements Serializable {
        private String word;

        public String getWord() {
            return word;
        }
    }
}
