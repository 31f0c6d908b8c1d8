package com.jalvelia.say.widegt.listener;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Tells a single click from a double click: a second click within DOUBLE_TIME is a double click,
 * otherwise the single click is reported once that time has passed.
 */
public class DoubleClickListener implements View.OnClickListener {

    private static final long DOUBLE_TIME = 300;
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private final DoubleClickCallBack callBack;
    private Runnable pending;

    public interface DoubleClickCallBack {
        void oneClick(View v);

        void doubleClick(View v);
    }

    public DoubleClickListener(DoubleClickCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onClick(final View v) {
        if (pending != null) {
            HANDLER.removeCallbacks(pending);
            pending = null;
            callBack.doubleClick(v);
            return;
        }
        pending = () -> {
            pending = null;
            callBack.oneClick(v);
        };
        HANDLER.postDelayed(pending, DOUBLE_TIME);
    }
}
