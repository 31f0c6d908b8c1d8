/*
 * Connects ShowTypeShopActivity's annotated fields to their views through Butter Knife and routes
 * back-button clicks to onViewClicked. The constructor looks up each required view by id, and
 * unbind later clears those fields and the click listener.
 */
package com.jalvelia.say.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvelia.say.R;
import com.jalvelia.say.widegt.refreshlayout.SwipeRefreshLayout;

public class ShowTypeShopActivity_ViewBinding implements Unbinder {
  private ShowTypeShopActivity target;

  private View llBackView;

  public ShowTypeShopActivity_ViewBinding(ShowTypeShopActivity target) {
    // With no source view given, views are looked up in the whole window, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  public ShowTypeShopActivity_ViewBinding(final ShowTypeShopActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", RelativeLayout.class);
    llBackView = view;
    // The debouncing listener keeps a quick double tap from calling finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.shop_recycler, "field 'recyclerview'", RecyclerView.class);
    target.pullLayout = Utils.findRequiredViewAsType(source, R.id.pull_layout, "field 'pullLayout'", SwipeRefreshLayout.class);
    target.llNotiku = Utils.findRequiredViewAsType(source, R.id.ll_notiku, "field 'llNotiku'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShowTypeShopActivity target = this.target;
    // Calling unbind a second time throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llBack = null;
    target.recyclerview = null;
    target.pullLayout = null;
    target.llNotiku = null;

    // The listener is removed so the view no longer holds a reference to the activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
