/*
 * Has no setters, so its fields are set only by JSON parsing; a field absent from the answer stays
 * null, or 0 for the int.
 */
package com.jalvelia.say.model.login;

/**
 * The logged-in account as the login answers it; kept by ShuoBaUserManner.
 */
public class UserInfo {

    private String userId;
    private String token;
    private String loginName;
    private String userName;
    private String schoolId;
    private String userRole;
    /**
     * An int flag rather than a boolean, left at 0 when the answer omits it.
     */
    private int isAppUser;

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getUserName() {
        return userName;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public String getUserRole() {
        return userRole;
    }

    public int getIsAppUser() {
        return isAppUser;
    }
}
