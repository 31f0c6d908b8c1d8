package com.ywl5320.bean;

/** Stand-in for the WlMusic player's time (library not served by any registry), in seconds. */
public class TimeBean {

    private final int currSecs;
    private final int totalSecs;

    public TimeBean(int currSecs, int totalSecs) {
        this.currSecs = currSecs;
        this.totalSecs = totalSecs;
    }

    public int getCurrSecs() {
        return currSecs;
    }

    public int getTotalSecs() {
        return totalSecs;
    }
}
