package com.jalvelia.say.apputils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;

/**
 * Lays the screen under a transparent status bar.
 */
public class StatusBarUtil {

    public static void setTransparent(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    /** needOffsetView, when given, keeps its content below the status bar. */
    public static void setTranslucentForImageView(Activity activity, int alpha, View needOffsetView) {
        setTransparent(activity);
        activity.getWindow().setStatusBarColor(Color.argb(alpha, 0, 0, 0));
        if (needOffsetView != null) {
            needOffsetView.setFitsSystemWindows(true);
        }
    }
}
