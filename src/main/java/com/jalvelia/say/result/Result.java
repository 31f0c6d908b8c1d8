/*
 * Plain container that the XML parser fills: a total score for the whole reading, and sentences in
 * document order, each holding its words in order. Both lists start empty rather than null.
 */
package com.jalvelia.say.result;

import java.util.ArrayList;
import java.util.List;

/**
 * 评测结果：总分（0~5）和逐句、逐词的得分。
 */
public class Result {

    /** 总分，0~5 */
    public float total_score;
    /** 句子 */
    public ArrayList<Sentence> sentences = new ArrayList<>();

    public static class Sentence {
        private final List<Word> words = new ArrayList<>();

        public List<Word> getWords() {
            return words;
        }
    }

    /**
     * Immutable once built; content is null when the word element had no content attribute, and
     * the score is 0 when it had no total_score.
     */
    public static class Word {
        private final String content;
        private final float total_score;

        public Word(String content, float total_score) {
            this.content = content;
            this.total_score = total_score;
        }

        public String getContent() {
            return content;
        }

        public float getTotal_score() {
            return total_score;
        }
    }
}
