/*
 * Holds the parsed items of one homework as three lists: exam papers, resource bundles and
 * vocabulary libraries. Each element type extends ItemBean, so every item carries the same three
 * progress fields next to its own id, title and type fields. The class only stores values and
 * returns them. Each getter returns the list object it holds, so a caller that changes a returned
 * list changes this response, and a list the server left out stays null.
 */
package com.jalvelia.say.net.response;

import com.jalvelia.say.net.basenet.ResponseBase;

import java.util.List;

/**
 * The items of one homework: exam papers, resource bundles (type 2 sentence, 3 englishText,
 * 4 yanjiang) and vocabulary libraries, each with the user's completeRate and the threshold it must
 * pass (moreThanScore).
 */
public class ZuoYeExamResponse extends ResponseBase {

    /**
     * Java's default for an unassigned field is null, not an empty list, so callers check each of
     * the three lists before iterating.
     */
    private List<ExampapersBean> exampapers;
    private List<ResourceBundleListBean> resourceBundleList;
    private List<VocabularyResourceLibraryListBean> vocabularyResourceLibraryList;

    public List<ExampapersBean> getExampapers() {
        return exampapers;
    }

    public List<ResourceBundleListBean> getResourceBundleList() {
        return resourceBundleList;
    }

    public List<VocabularyResourceLibraryListBean> getVocabularyResourceLibraryList() {
        return vocabularyResourceLibraryList;
    }

    /** What every item carries about the user's progress. */
    public static class ItemBean {
        private double completeRate;
        /**
         * Kept as an int, not a boolean; nothing here maps its values, it is only returned.
         */
        private int isCompleteAll;
        /**
         * A double like completeRate, so the two can be compared without conversion.
         */
        private double moreThanScore;

        public double getCompleteRate() {
            return completeRate;
        }

        public int getIsCompleteAll() {
            return isCompleteAll;
        }

        public double getMoreThanScore() {
            return moreThanScore;
        }
    }

    public static class ExampapersBean extends ItemBean {
        private String exampaperId;
        private String title;
        /**
         * Separate from ResourceBundleListBean's type; the 2/3/4 codes in the class comment
         * describe bundles, not exam papers.
         */
        private int type;
        private String answerType;

        public String getExampaperId() {
            return exampaperId;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public String getAnswerType() {
            return answerType;
        }
    }

    public static class ResourceBundleListBean extends ItemBean {
        private String resourceBundleId;
        private String resourceBundleName;
        /**
         * Per the class comment, 2, 3 or 4; any other value is returned unchanged, with no check
         * here.
         */
        private int type;
        private String resourceBundleTitle;

        public String getResourceBundleId() {
            return resourceBundleId;
        }

        public String getResourceBundleName() {
            return resourceBundleName;
        }

        public int getType() {
            return type;
        }

        public String getResourceBundleTitle() {
            return resourceBundleTitle;
        }
    }

    public static class VocabularyResourceLibraryListBean extends ItemBean {
        /**
         * A String, not a number, so leading zeros or letters come back exactly as sent.
         */
        private String resourceLibraryNum;
        private String resourceLibraryName;
        private String resourceBundleTitle;

        public String getResourceLibraryNum() {
            return resourceLibraryNum;
        }

        public String getResourceLibraryName() {
            return resourceLibraryName;
        }

        public String getResourceBundleTitle() {
            return resourceBundleTitle;
        }
    }
}
