/*
 * Looks up WordPagerActivity's title, position, result and empty-state text views and its word
 * ViewPager in the source view, stores them in the activity's fields, and sends taps on the back
 * row to onViewClicked. unbind undoes this only once: it nulls the fields, removes the click
 * listener and drops the held back-row view, and a second call throws.
 */
package com.jalvelia.say.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvelia.say.R;

/**
 * Binds WordPagerActivity's views (for each word exercise screen) and its back row.
 */
public class WordPagerActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null here means the bindings were already cleared.
   */
  private WordPagerActivity target;

  /**
   * Kept only so unbind can remove the listener that the constructor set on it.
   */
  private View llBackView;

  public WordPagerActivity_ViewBinding(final WordPagerActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.word_viewpager, "field 'viewpager'", ViewPager.class);
    // findRequiredView throws an exception naming onViewClicked if ll_back is missing from the
    // layout, so the activity never ends up with a silently unwired back row.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    // The debouncing listener drops a second tap that comes while the first is still being
    // dispatched, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    WordPagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvPosition = null;
    target.tvResult = null;
    target.tvEmpty = null;
    target.viewpager = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
