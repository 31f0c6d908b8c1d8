/*
 * A FrameLayout that adds its own spinner as a child and treats the first other child as the
 * scrolling content. When the direction is TOP and no refresh is running, onInterceptTouchEvent
 * takes over the gesture once the finger has moved down by more than the touch slop while the
 * content cannot scroll further up. onTouchEvent then shifts the content by half the drag and, on
 * release, springs it back and starts a refresh if the drag went far enough. The refreshing state
 * is cleared only by setRefreshing(false).
 */
package com.jalvelia.say.widegt.refreshlayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

/**
 * Pull-to-refresh around one scrolling child: pulling the child down from its top past a threshold
 * shows a spinner and calls the listener with the direction pulled, until setRefreshing(false).
 */
public class SwipeRefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh(SwipeRefreshLayoutDirection direction);
    }

    private final ProgressBar progress;
    private final int touchSlop;
    /**
     * Null until setDirection is called; any value other than TOP turns pulling off.
     */
    private SwipeRefreshLayoutDirection direction;
    private OnRefreshListener listener;
    private boolean refreshing;
    /**
     * Where the gesture started; it is reset, together with pulling, on each ACTION_DOWN.
     */
    private float downY;
    private boolean pulling;

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        progress = new ProgressBar(context);
        progress.setVisibility(GONE);
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        addView(progress, new LayoutParams(size, size, Gravity.CENTER_HORIZONTAL | Gravity.TOP));
    }

    public void setColorSchemeResources(int... colorResIds) {
        // Only the first colour is used, as a tint on the indeterminate spinner; an empty call
        // changes nothing.
        if (colorResIds.length > 0) {
            progress.setIndeterminateTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), colorResIds[0])));
        }
    }

    public void setDirection(SwipeRefreshLayoutDirection direction) {
        this.direction = direction;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        progress.setVisibility(refreshing ? VISIBLE : GONE);
        // Raises the spinner above content views that were added after it.
        progress.bringToFront();
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            // The spinner is skipped by identity, so the content is found whatever its child
            // index.
            if (getChildAt(i) != progress) {
                return getChildAt(i);
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        if (direction != SwipeRefreshLayoutDirection.TOP || refreshing || content == null) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pulling = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && ev.getY() - downY > touchSlop && !content.canScrollVertically(-1)) {
            pulling = true;
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = content();
        if (!pulling || content == null) {
            return super.onTouchEvent(ev);
        }
        // Halving the drag gives resistance: the content moves 1 px for every 2 px of drag, and
        // dragging above the start point counts as 0.
        float pulled = Math.max(0, ev.getY() - downY) / 2;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                content.setTranslationY(pulled);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                content.animate().translationY(0).start();
                // Example at density 2: the spinner is 80 px tall, so the drag must exceed 160 px
                // before a release refreshes. A cancel never refreshes.
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && pulled > progress.getLayoutParams().height && listener != null) {
                    setRefreshing(true);
                    listener.onRefresh(SwipeRefreshLayoutDirection.TOP);
                }
                break;
        }
        return true;
    }
}
