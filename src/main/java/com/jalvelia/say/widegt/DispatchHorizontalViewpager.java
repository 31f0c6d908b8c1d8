package com.jalvelia.say.widegt;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the homework text book's tabs: pages change with the tabs, and a horizontal swipe
 * inside a page's list also turns the page.
 */
public class DispatchHorizontalViewpager extends ViewPager {

    public DispatchHorizontalViewpager(Context context) {
        super(context);
    }

    public DispatchHorizontalViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
