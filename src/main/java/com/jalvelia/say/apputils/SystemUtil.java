package com.jalvelia.say.apputils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class SystemUtil {

    /** A device id; the IMEI itself needs a permission the app does not ask for. */
    public static String getIMEI(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }
}
