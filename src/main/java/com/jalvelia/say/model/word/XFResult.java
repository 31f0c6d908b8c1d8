/*
 * Write-only score holder, set through setters and read only by Gson, which writes each field
 * under its exact name, so renaming a field changes the JSON.
 */
package com.jalvelia.say.model.word;

import java.util.List;

/**
 * 讯飞评测的结果（上传 scoring.json 的 result 字段，Gson 序列化）。
 */
public class XFResult {

    private int overall;
    private int accuracy;
    private int fluency;
    private int integrity;
    /**
     * Each entry is one word's XFDetails; if left null, Gson omits the key by default.
     */
    private List<XFDetails> details;

    public void setOverall(int overall) {
        this.overall = overall;
    }

    public void setAccuracy(int accuracy) {
        this.accuracy = accuracy;
    }

    public void setFluency(int fluency) {
        this.fluency = fluency;
    }

    public void setIntegrity(int integrity) {
        this.integrity = integrity;
    }

    public void setDetails(List<XFDetails> details) {
        this.details = details;
    }
}
