package com.jalvelia.say.apputils;

public class TimeUtils {

    /** The current time in ms, as a string (e.g. appended to a URL so that it is not cached). */
    public static String getTime() {
        return String.valueOf(System.currentTimeMillis());
    }

    /** The current time in ms (13 digits). */
    public static long getTimelong13() {
        return System.currentTimeMillis();
    }
}
