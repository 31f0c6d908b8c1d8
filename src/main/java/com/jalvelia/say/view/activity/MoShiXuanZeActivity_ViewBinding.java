/*
 * Binds MoShiXuanZeActivity's back button and two mode rows to its fields, and sends a tap on any
 * of the three to its single onViewClicked handler. The constructor finds each required view under
 * the root and keeps each one so unbind can detach its listener. unbind clears the activity's
 * fields, then the listeners and references, and throws IllegalStateException if called a second
 * time.
 */
package com.jalvelia.say.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvelia.say.R;

@SuppressWarnings("UnusedAnnotation")
public class MoShiXuanZeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated call is detected.
   */
  private MoShiXuanZeActivity target;

  private View llBackView;
  private View llLianxiView;
  private View llKaoshiView;

  public MoShiXuanZeActivity_ViewBinding(MoShiXuanZeActivity target) {
    // The decor view is the search root, so the activity's layout must be in place or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public MoShiXuanZeActivity_ViewBinding(final MoShiXuanZeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", RelativeLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on, so onViewClicked dispatches on its id; the debouncing
        // listener drops a second tap arriving before its reset.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_lianxi, "field 'llLianxi' and method 'onViewClicked'");
    target.llLianxi = Utils.castView(view, R.id.ll_lianxi, "field 'llLianxi'", LinearLayout.class);
    llLianxiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_kaoshi, "field 'llKaoshi' and method 'onViewClicked'");
    target.llKaoshi = Utils.castView(view, R.id.ll_kaoshi, "field 'llKaoshi'", LinearLayout.class);
    llKaoshiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MoShiXuanZeActivity target = this.target;
    // Without this check a second unbind would dereference the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.llLianxi = null;
    target.llKaoshi = null;

    // Listeners are detached from the kept views so taps after unbinding no longer reach the
    // activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
    llLianxiView.setOnClickListener(null);
    llLianxiView = null;
    llKaoshiView.setOnClickListener(null);
    llKaoshiView = null;
  }
}
