/*
 * onCreate runs a fixed order. initTheme comes first, then the platform onCreate, then the layout
 * is inflated and bound when getContentViewLayoutID is non-zero. Next the screen is added to
 * BaseAppManager and, if the subclass asks, registered on the message bus. The subclass's
 * initViewsAndEvents runs last. onDestroy undoes the binding, the stack entry and the bus
 * registration.
 */
package com.jalvelia.say.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalvelia.say.eventbus.EventCenter;
import com.jalvelia.say.manager.BaseAppManager;
import com.jalvelia.say.messagebus.MessageBus;

/**
 * Base of the app's screens: theme, layout, bound views, the activity stack and the message bus.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;
    private Unbinder unbinder;
    private boolean active;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so that a theme set here is in place before any window
        // content is created.
        initTheme();
        super.onCreate(savedInstanceState);
        int layoutId = getContentViewLayoutID();
        // A zero id means the subclass builds its own content. unbinder then stays null, which
        // onDestroy checks.
        if (layoutId != 0) {
            setContentView(layoutId);
            unbinder = ButterKnife.bind(this);
        }
        mContext = this;
        BaseAppManager.getInstance().addActivity(this);
        if (isBindEventBusHere()) {
            MessageBus.getInstance().register(this, this::onMessageComing);
        }
        // Last, so subclasses can use bound views, mContext and the bus.
        initViewsAndEvents(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        active = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        active = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        BaseAppManager.getInstance().removeActivity(this);
        // Called whether or not isBindEventBusHere returned true.
        MessageBus.getInstance().unregister(this);
    }

    /** Called before the content view is set. */
    protected void initTheme() {
    }

    protected abstract int getContentViewLayoutID();

    protected abstract void initViewsAndEvents(Bundle savedInstanceState);

    protected void onMessageComing(EventCenter eventCenter) {
    }

    protected boolean isBindEventBusHere() {
        return false;
    }

    protected boolean activityIsActive() {
        // False while paused, and also once finish() has been called, even before onPause runs.
        return active && !isFinishing();
    }
}
