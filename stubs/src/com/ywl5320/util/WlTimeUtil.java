package com.ywl5320.util;

import java.util.Locale;

/** Stand-in for the WlMusic time formatting (library not served by any registry). */
public class WlTimeUtil {

    /** "mm:ss", or "hh:mm:ss" when the whole clip lasts an hour or more. */
    public static String secdsToDateFormat(int secs, int totalSecs) {
        if (totalSecs >= 3600) {
            return String.format(Locale.US, "%02d:%02d:%02d", secs / 3600, secs % 3600 / 60, secs % 60);
        }
        return String.format(Locale.US, "%02d:%02d", secs / 60, secs % 60);
    }
}
