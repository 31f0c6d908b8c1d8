/*
 * Carries the newest app version that app/version.json offers: its integer code, name, content
 * text and the URL of its APK.
 */
package com.jalvelia.say.net.response;

import com.jalvelia.say.net.basenet.ResponseBase;

/**
 * The newest version of the app that the server offers.
 */
public class VersionResponse extends ResponseBase {

    /**
     * An int, so it can be compared numerically with the installed version code.
     */
    private int versionCode;
    private String versionName;
    private String content;
    private String apkUrl;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getContent() {
        return content;
    }

    public String getApkUrl() {
        return apkUrl;
    }
}
