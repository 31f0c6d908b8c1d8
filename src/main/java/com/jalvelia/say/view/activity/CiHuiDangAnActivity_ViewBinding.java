/*
 * Wires the six tappable rows of CiHuiDangAnActivity to its onViewClicked handler. The constructor
 * looks up each row by id in the given root view. It keeps the row in a field and sets a
 * debouncing listener that forwards the tapped view. unbind reverses this, and it may run only
 * once.
 */
package com.jalvelia.say.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvelia.say.R;

/**
 * Forwards taps on CiHuiDangAnActivity's level rows and back row to onViewClicked.
 */
public class CiHuiDangAnActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null to mark the bindings as
   * cleared.
   */
  private CiHuiDangAnActivity target;

  private View tvLaoguView;

  private View tvShulianView;

  private View tvYinxiangView;

  private View tvMohuView;

  private View tvYiwangView;

  private View llBackView;

  /**
   * source is the root searched for the ids. findRequiredView throws if an id is missing, and the
   * quoted text names the handler in that error.
   */
  public CiHuiDangAnActivity_ViewBinding(final CiHuiDangAnActivity target, View source) {
    this.target = target;

    // One local is reused for each lookup; the field copy of each row is what lets unbind reach it
    // later.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_laogu, "method 'onViewClicked'");
    tvLaoguView = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous one
    // has been handled, so a quick double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shulian, "method 'onViewClicked'");
    tvShulianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yinxiang, "method 'onViewClicked'");
    tvYinxiangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mohu, "method 'onViewClicked'");
    tvMohuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yiwang, "method 'onViewClicked'");
    tvYiwangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CiHuiDangAnActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing each listener drops the reference to the activity held by the anonymous listener,
    // so the rows no longer keep it alive.
    tvLaoguView.setOnClickListener(null);
    tvLaoguView = null;
    tvShulianView.setOnClickListener(null);
    tvShulianView = null;
    tvYinxiangView.setOnClickListener(null);
    tvYinxiangView = null;
    tvMohuView.setOnClickListener(null);
    tvMohuView = null;
    tvYiwangView.setOnClickListener(null);
    tvYiwangView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
