/*
 * Adds no behaviour to ViewPager; both constructors pass straight through, so it can be created in
 * code or inflated from layout XML.
 */
package com.jalvelia.say.widegt;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of a question paper's pages.
 */
public class NewTypeViewpaer extends ViewPager {

    public NewTypeViewpaer(Context context) {
        super(context);
    }

    public NewTypeViewpaer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
