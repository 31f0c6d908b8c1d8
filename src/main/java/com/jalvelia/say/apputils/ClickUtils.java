package com.jalvelia.say.apputils;

import android.os.SystemClock;

/**
 * Guards against double taps.
 */
public class ClickUtils {

    private static final long MIN_DELAY = 500;
    private static long lastClick;

    /** True when the click is allowed: long enough after the last allowed one. */
    public static boolean isFastClick() {
        long now = SystemClock.uptimeMillis();
        if (now - lastClick >= MIN_DELAY || now < lastClick || lastClick == 0) {
            lastClick = now;
            return true;
        }
        return false;
    }
}
