/*
 * Turns ViewPager visibility hints into three callbacks. onFirstUserVisible fires the first time
 * the page is shown, onUserVisible on later showings, and onUserInvisible when a shown page is
 * hidden. Hints that arrive before the view exists are ignored. onViewCreated reads the current
 * hint instead, after the subclass's initViewsAndEvents has run. Message-bus registration is
 * optional in onCreate and undone in onDestroy.
 */
package com.jalvelia.say.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.jalvelia.say.eventbus.EventCenter;
import com.jalvelia.say.messagebus.MessageBus;

/**
 * Base of the app's pages. A page in a ViewPager learns that it is shown or hidden through
 * setUserVisibleHint; hasStarted is true while it is the page shown.
 */
public abstract class BaseLazyFragment extends Fragment {

    /**
     * Simple name of the runtime subclass, not of this base class.
     */
    protected String TAG = getClass().getSimpleName();
    protected Context mContext;
    protected Activity mActivity;
    protected boolean hasStarted;
    private boolean viewReady;
    private boolean firstVisible = true;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        mActivity = getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isBindEventBusHere()) {
            MessageBus.getInstance().register(this, this::onMessageComing);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutId = getContentViewLayoutID();
        return layoutId != 0 ? inflater.inflate(layoutId, container, false) : super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Captures a hint set before the view existed. The page shown when the pager opens gets
        // onFirstUserVisible here, after initViewsAndEvents, rather than from setUserVisibleHint.
        hasStarted = getUserVisibleHint();
        initViewsAndEvents();
        viewReady = true;
        if (hasStarted) {
            firstVisible = false;
            onFirstUserVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before onViewCreated the callbacks would touch unbound views, so the hint is only
        // recorded by the super call.
        if (!viewReady) {
            return;
        }
        if (isVisibleToUser) {
            hasStarted = true;
            if (firstVisible) {
                firstVisible = false;
                onFirstUserVisible();
            } else {
                onUserVisible();
            }
        } else if (hasStarted) {
            hasStarted = false;
            onUserInvisible();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MessageBus.getInstance().unregister(this);
    }

    protected abstract int getContentViewLayoutID();

    protected abstract void initViewsAndEvents();

    protected void onFirstUserVisible() {
    }

    protected void onUserVisible() {
    }

    protected void onUserInvisible() {
    }

    protected void onMessageComing(EventCenter eventCenter) {
    }

    protected boolean isBindEventBusHere() {
        return false;
    }
}
