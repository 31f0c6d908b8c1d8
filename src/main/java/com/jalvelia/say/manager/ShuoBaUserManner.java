package com.jalvelia.say.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.jalvelia.say.App;
import com.jalvelia.say.model.login.User;
import com.jalvelia.say.model.login.UserInfo;

/**
 * Keeps the logged-in user, and the latest profile the server gave, in the app's preferences.
 */
public class ShuoBaUserManner {

    private static final String PREFS = "shuoba_user";
    private static final ShuoBaUserManner INSTANCE = new ShuoBaUserManner();
    private final Gson gson = new Gson();

    public static ShuoBaUserManner getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public UserInfo getLoginedUser(Context context) {
        String json = prefs(context).getString("user", null);
        return json == null ? null : gson.fromJson(json, UserInfo.class);
    }

    public void setUserInfo(Context context, UserInfo userInfo) {
        prefs(context).edit().putString("user", gson.toJson(userInfo)).apply();
    }

    /** Forgets the logged-in user and the cached profile. */
    public void logout(Context context) {
        prefs(context).edit().remove("user").remove("center").apply();
    }

    public void setLatestUsername(Context context, String loginName) {
        prefs(context).edit().putString("latest", loginName).apply();
    }

    public String getLatestUsername(Context context) {
        return prefs(context).getString("latest", "");
    }

    public void setUserCenterInfo(Context context, User user) {
        prefs(context).edit().putString("center", user == null ? null : gson.toJson(user)).apply();
    }

    public User getUserCenterInfo(Context context) {
        String json = prefs(context).getString("center", null);
        return json == null ? null : gson.fromJson(json, User.class);
    }

    public String getUserId() {
        UserInfo user = getLoginedUser(App.getContext());
        return user == null || user.getUserId() == null ? "" : user.getUserId();
    }

    public String getUserToken() {
        UserInfo user = getLoginedUser(App.getContext());
        return user == null || user.getToken() == null ? "" : user.getToken();
    }

    public int getIsAppUser() {
        UserInfo user = getLoginedUser(App.getContext());
        return user == null ? 0 : user.getIsAppUser();
    }

    /** The user's grade, from the latest profile ("" before one arrives). */
    public String getGradeName() {
        User user = getUserCenterInfo(App.getContext());
        return user == null || user.getGradeName() == null ? "" : user.getGradeName();
    }

    /** The user's textbook version, from the latest profile ("" before one arrives). */
    public String getBookVersionName() {
        User user = getUserCenterInfo(App.getContext());
        return user == null || user.getBookVersionName() == null ? "" : user.getBookVersionName();
    }
}
