package com.jalvelia.say.widegt;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager under the homework text book's tabs: a horizontal swipe turns the page, a vertical one
 * scrolls the page's list.
 */
public class DispatchHorizontalViewpager extends ViewPager {

    public DispatchHorizontalViewpager(Context context) {
        super(context);
    }

    public DispatchHorizontalViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
