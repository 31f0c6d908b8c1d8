/*
 * Counts down on the main thread's looper: start() fixes an absolute stop time on the
 * elapsed-realtime clock and posts one message, and each handled message either calls onFinish
 * once that time has passed or calls onTick with the time left and posts itself again. Each delay
 * subtracts the time onTick itself took, so slow callbacks do not push later ticks back. cancel(),
 * start() and the handler share the cancelled flag under the object's lock, and the callbacks run
 * while that lock is held.
 */
package com.jalvelia.say.widegt;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

/**
 * android.os.CountDownTimer 的写法（API 26）：倒计时，每隔 interval 回调 onTick，到点回调 onFinish；
 * cancel() 之后不再回调。回调在主线程。
 */
public abstract class CountDownTimerCopyFromAPI26 {

    private static final int MSG = 1;
    private final long mMillisInFuture;
    private final long mCountdownInterval;
    private long mStopTimeInFuture;
    private boolean mCancelled = false;

    public CountDownTimerCopyFromAPI26(long millisInFuture, long countDownInterval) {
        mMillisInFuture = millisInFuture;
        mCountdownInterval = countDownInterval;
    }

    public synchronized final void cancel() {
        mCancelled = true;
        mHandler.removeMessages(MSG);
    }

    public synchronized final CountDownTimerCopyFromAPI26 start() {
        mCancelled = false;
        // A zero or negative length calls onFinish at once, synchronously on the caller's thread,
        // and never calls onTick.
        if (mMillisInFuture <= 0) {
            onFinish();
            return this;
        }
        mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisInFuture;
        mHandler.sendMessage(mHandler.obtainMessage(MSG));
        return this;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            synchronized (CountDownTimerCopyFromAPI26.this) {
                if (mCancelled) {
                    return;
                }
                final long millisLeft = mStopTimeInFuture - SystemClock.elapsedRealtime();
                if (millisLeft <= 0) {
                    onFinish();
                } else {
                    long lastTickStart = SystemClock.elapsedRealtime();
                    onTick(millisLeft);
                    long lastTickDuration = SystemClock.elapsedRealtime() - lastTickStart;
                    long delay;
                    // Example with a 1000 ms interval: 300 ms left and a 50 ms onTick give a 250
                    // ms delay, so the next message lands on the stop time and finishes. With 5000
                    // ms left and a 1200 ms onTick, -200 becomes 800, so one tick is skipped
                    // rather than posting a negative delay.
                    if (millisLeft < mCountdownInterval) {
                        delay = millisLeft - lastTickDuration;
                        if (delay < 0) delay = 0;
                    } else {
                        delay = mCountdownInterval - lastTickDuration;
                        while (delay < 0) delay += mCountdownInterval;
                    }
                    sendMessageDelayed(obtainMessage(MSG), delay);
                }
            }
        }
    };
}
