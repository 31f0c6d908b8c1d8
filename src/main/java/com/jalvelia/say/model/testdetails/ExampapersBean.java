/*
 * Read-only paper entry whose srcType, answerType and resourceBundleTitle strings match the same
 * fields of AllShopTypeBean, so one can be copied into the other field by field.
 */
package com.jalvelia.say.model.testdetails;

/**
 * A question paper of a catalog.
 */
public class ExampapersBean {

    private String exampaperId;
    private String title;
    private String srcType;
    private String answerType;
    private String resourceBundleTitle;

    public String getExampaperId() {
        return exampaperId;
    }

    public String getTitle() {
        return title;
    }

    public String getSrcType() {
        return srcType;
    }

    public String getAnswerType() {
        return answerType;
    }

    public String getResourceBundleTitle() {
        return resourceBundleTitle;
    }
}
