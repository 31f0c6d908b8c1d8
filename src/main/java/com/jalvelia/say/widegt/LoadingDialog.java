/*
 * Keeps at most one progress dialog per activity in a static map weakly keyed by activity. show()
 * closes any dialog the activity already has before showing a new one, and skips activities that
 * are finishing. dismiss() removes the entry before closing the dialog.
 */
package com.jalvelia.say.widegt;

import android.app.Activity;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.WeakHashMap;

/**
 * One progress dialog per screen while it waits for the server.
 */
public class LoadingDialog {

    private static final WeakHashMap<Activity, MaterialDialog> DIALOGS = new WeakHashMap<>();

    public static void show(Activity activity, String msg) {
        if (activity.isFinishing()) {
            return;
        }
        dismiss(activity);
        DIALOGS.put(activity, new MaterialDialog.Builder(activity)
                .content(msg)
                .progress(true, 0)
                .cancelable(false)
                .show());
    }

    public static void dismiss(Activity activity) {
        MaterialDialog dialog = DIALOGS.remove(activity);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
