package com.jalvelia.say.model.testdetails;

/**
 * A textbook version the student can pick.
 */
public class BookVersion {

    private int id;
    private String versionName;

    public int getId() {
        return id;
    }

    public String getVersionName() {
        return versionName;
    }
}
