/*
 * Holds a text as a list of lines. Only a line's wordscore can change after parsing, through its
 * setter, so a score can be stored on the line it belongs to.
 */
package com.jalvelia.say.model.word;

import java.util.List;

/**
 * A text: its lines (relationList), each with its speaker, English, explanation and audio.
 */
public class SentenceBook {

    private List<RelationListBean> relationList;

    public List<RelationListBean> getRelationList() {
        return relationList;
    }

    public static class RelationListBean {
        private String englishUserName;
        private String englishContent;
        private String contentExplain;
        private String dialogImgUrl;
        private String audioPath;
        /**
         * Kept as a String, not a number, so a stored score is text and has to be parsed before
         * any arithmetic; it is null until it is set.
         */
        private String wordscore;

        public String getEnglishUserName() {
            return englishUserName;
        }

        public String getEnglishContent() {
            return englishContent;
        }

        public String getContentExplain() {
            return contentExplain;
        }

        public String getDialogImgUrl() {
            return dialogImgUrl;
        }

        public String getAudioPath() {
            return audioPath;
        }

        public String getWordscore() {
            return wordscore;
        }

        public void setWordscore(String wordscore) {
            this.wordscore = wordscore;
        }
    }
}
