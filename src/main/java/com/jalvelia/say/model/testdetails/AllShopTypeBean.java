/*
 * Mutable bean with a getter and setter for every field, so it can be filled from JSON or built by
 * hand from another source, such as a paper entry. It is Serializable and every field is a String
 * or a primitive, so Java serialization can write the whole object.
 */
package com.jalvelia.say.model.testdetails;

import java.io.Serializable;

/**
 * One item of a resource grid or a homework, whatever its kind (srcType: exampaper, englishText,
 * sentence, yanjiang, vocabulary, word, book).
 */
public class AllShopTypeBean implements Serializable {

    private String resourceId;
    private String resourceName;
    private String srcType;
    private String answerType;
    private String resourceBundleTitle;
    /**
     * completeRate and moreThanScore are doubles, so a whole number reads back as, for example,
     * 50.0; the setters accept any value with no range check.
     */
    private double completeRate;
    private double moreThanScore;
    /**
     * An int flag, not a boolean; it is 0 when never set.
     */
    private int isCompleteAll;

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public String getSrcType() {
        return srcType;
    }

    public void setSrcType(String srcType) {
        this.srcType = srcType;
    }

    public String getAnswerType() {
        return answerType;
    }

    public void setAnswerType(String answerType) {
        this.answerType = answerType;
    }

    public String getResourceBundleTitle() {
        return resourceBundleTitle;
    }

    public void setResourceBundleTitle(String resourceBundleTitle) {
        this.resourceBundleTitle = resourceBundleTitle;
    }

    public double getCompleteRate() {
        return completeRate;
    }

    public void setCompleteRate(double completeRate) {
        this.completeRate = completeRate;
    }

    public double getMoreThanScore() {
        return moreThanScore;
    }

    public void setMoreThanScore(double moreThanScore) {
        this.moreThanScore = moreThanScore;
    }

    public int getIsCompleteAll() {
        return isCompleteAll;
    }

    public void setIsCompleteAll(int isCompleteAll) {
        this.isCompleteAll = isCompleteAll;
    }
}
