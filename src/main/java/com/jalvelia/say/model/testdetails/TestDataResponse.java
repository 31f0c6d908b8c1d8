package com.jalvelia.say.model.testdetails;

import com.jalvelia.say.net.basenet.ResponseBase;

import java.util.List;

/**
 * A question paper as the server sends it: status (200, or 600 when the user has no right to it),
 * the spokenId and batchId that its scores are recorded under, and its parts.
 */
public class TestDataResponse extends ResponseBase {

    private int status;
    private String spokenId;
    private String batchId;
    private List<Testbody> data;

    public int getStatus() {
        return status;
    }

    public String getSpokenId() {
        return spokenId;
    }

    public String getBatchId() {
        return batchId;
    }

    public List<Testbody> getData() {
        return data;
    }
}
