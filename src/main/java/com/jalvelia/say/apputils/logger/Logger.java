/*
 * Writes error and debug lines under the one tag in TAG. The two-argument form puts the caller's
 * tag, then a colon, in front of the message.
 */
package com.jalvelia.say.apputils.logger;

import android.util.Log;

/**
 * The app's log, under one tag.
 */
public class Logger {

    private static final String TAG = "say";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(TAG, tag + ": " + msg);
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
