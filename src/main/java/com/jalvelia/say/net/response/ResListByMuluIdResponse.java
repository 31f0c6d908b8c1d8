/*
 * Holds the answer of resource/getResListByCatalogId.json as one DataBean that splits a catalog's
 * resources into five lists by kind. Exam papers reuse the shared ExampapersBean model, three
 * lists share ResourceBundleBean, and word lists use VocabularyBean, which is keyed by a library
 * number rather than a bundle id. No field here is initialised, so any list the answer does not
 * fill stays null.
 */
package com.jalvelia.say.net.response;

import com.jalvelia.say.model.testdetails.ExampapersBean;
import com.jalvelia.say.net.basenet.ResponseBase;

import java.util.List;

/**
 * The resources of one catalog, by kind.
 */
public class ResListByMuluIdResponse extends ResponseBase {

    /**
     * Null when the answer carried no data object, so check it before calling any of the list
     * getters.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ExampapersBean> exampapers;
        private List<ResourceBundleBean> englishTextList;
        private List<ResourceBundleBean> sentenceList;
        private List<ResourceBundleBean> yanjiang;
        private List<VocabularyBean> vocabularyResourceLibraryList;

        public List<ExampapersBean> getExampapers() {
            return exampapers;
        }

        public List<ResourceBundleBean> getEnglishTextList() {
            return englishTextList;
        }

        public List<ResourceBundleBean> getSentenceList() {
            return sentenceList;
        }

        public List<ResourceBundleBean> getYanjiang() {
            return yanjiang;
        }

        public List<VocabularyBean> getVocabularyResourceLibraryList() {
            return vocabularyResourceLibraryList;
        }
    }

    /** A text, sentence or speech package. */
    public static class ResourceBundleBean {
        /**
         * The id that GetEnglishTestByIdRequest sends as resourceBundleId to fetch a text
         * package's lines.
         */
        private String resourceBundleId;
        private String resourceBundleName;
        private String srcType;
        private String resourceBundleTitle;

        public String getResourceBundleId() {
            return resourceBundleId;
        }

        public String getResourceBundleName() {
            return resourceBundleName;
        }

        public String getSrcType() {
            return srcType;
        }

        public String getResourceBundleTitle() {
            return resourceBundleTitle;
        }
    }

    /** A word list. */
    public static class VocabularyBean {
        /**
         * The number GetWordListByNumRequest sends as resourceLibraryNum to fetch the words of
         * this list.
         */
        private String resourceLibraryNum;
        private String resourceLibraryName;
        private String srcType;
        private String resourceBundleTitle;

        public String getResourceLibraryNum() {
            return resourceLibraryNum;
        }

        public String getResourceLibraryName() {
            return resourceLibraryName;
        }

        public String getSrcType() {
            return srcType;
        }

        public String getResourceBundleTitle() {
            return resourceBundleTitle;
        }
    }
}
