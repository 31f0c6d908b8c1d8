/*
 * Connects SplashActivity's three view fields to views in its layout, and routes clicks on the ad
 * image and the skip label to onViewClicked through debouncing listeners; unbind undoes all of
 * this.
 */
package com.jalvelia.say.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvelia.say.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View ivSplshView;
  private View tvSplashSkipView;

  public SplashActivity_ViewBinding(SplashActivity target) {
    // Uses the window's decor view as the root when the activity is given alone.
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and its message names both the field and the
    // click method that need the view.
    view = Utils.findRequiredView(source, R.id.iv_splsh, "field 'ivSplsh' and method 'onViewClicked'");
    target.ivSplsh = Utils.castView(view, R.id.iv_splsh, "field 'ivSplsh'", ImageView.class);
    ivSplshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only bound to a field; no click handler is attached to this view.
    target.ivWeimiao = Utils.findRequiredViewAsType(source, R.id.iv_weimiao, "field 'ivWeimiao'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_splash_skip, "field 'tvSplashSkip' and method 'onViewClicked'");
    target.tvSplashSkip = Utils.castView(view, R.id.tv_splash_skip, "field 'tvSplashSkip'", TextView.class);
    tvSplashSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // Bindings can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSplsh = null;
    target.ivWeimiao = null;
    target.tvSplashSkip = null;

    // Removes the listeners so the views no longer hold a reference to the activity.
    ivSplshView.setOnClickListener(null);
    ivSplshView = null;
    tvSplashSkipView.setOnClickListener(null);
    tvSplashSkipView = null;
  }
}
