package com.jalvelia.say.apputils;

import android.app.Activity;
import android.view.WindowManager;

public class UIUtils {

    /** Dims (alpha < 1) or restores (1) the screen behind a popup. */
    public static void setPingMuValue(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }
}
