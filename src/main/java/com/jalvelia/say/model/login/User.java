/*
 * Read-only holder of profile fields, filled by field name when an answer is parsed with Gson; any
 * field absent from the JSON stays null.
 */
package com.jalvelia.say.model.login;

import java.util.List;

/**
 * The user's profile as GetUserInfoRequest answers it.
 */
public class User {

    private String userName;
    private String schoolName;
    private String avatar;
    /**
     * Elements are typed as Object, so Gson turns each JSON object here into a map rather than a
     * bean.
     */
    private List<Object> commodities;
    private String gradeName;
    private String bookVersionName;

    public String getUserName() {
        return userName;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getAvatar() {
        return avatar;
    }

    public List<Object> getCommodities() {
        return commodities;
    }

    public String getGradeName() {
        return gradeName;
    }

    public String getBookVersionName() {
        return bookVersionName;
    }
}
