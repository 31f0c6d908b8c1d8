/*
 * Binds SentnceBookActivity's view fields to views found by id under a source view, and sends
 * clicks on the back and result views to the activity's onViewClicked. Each lookup is required, so
 * the binding must be built after the activity's layout is in place. unbind undoes this once: it
 * nulls every bound field and detaches both click listeners.
 */
package com.jalvelia.say.view.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvelia.say.R;
import com.jalvelia.say.widegt.DispatchHorizontalViewpager;

public class SentnceBookActivity_ViewBinding implements Unbinder {
  private SentnceBookActivity target;

  private View view7f0901c7;

  private View view7f090233;

  /**
   * Uses the window's decor view as the lookup root, so ids are searched across the whole activity
   * window.
   */
  public SentnceBookActivity_ViewBinding(SentnceBookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SentnceBookActivity_ViewBinding(final SentnceBookActivity target, View source) {
    this.target = target;

    target.rbDiandu = Utils.findRequiredViewAsType(source, R.id.rb_diandu, "field 'rbDiandu'", RadioButton.class);
    target.rbLiandu = Utils.findRequiredViewAsType(source, R.id.rb_liandu, "field 'rbLiandu'", RadioButton.class);
    target.rgMain = Utils.findRequiredViewAsType(source, R.id.rg_main, "field 'rgMain'", RadioGroup.class);
    View view;
    // The view is kept in a field so unbind can detach its listener later; the debouncing listener
    // ignores repeated clicks that arrive in quick succession.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'rlFinish' and method 'onViewClicked'");
    target.rlFinish = Utils.castView(view, R.id.ll_back, "field 'rlFinish'", RelativeLayout.class);
    view7f0901c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.dispatch_viewpager_lx, "field 'viewpager'", DispatchHorizontalViewpager.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.look_result, "field 'lookResult' and method 'onViewClicked'");
    target.lookResult = Utils.castView(view, R.id.look_result, "field 'lookResult'", TextView.class);
    view7f090233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rbDuihua = Utils.findRequiredViewAsType(source, R.id.rb_duihua, "field 'rbDuihua'", RadioButton.class);
  }

  @Override
  public void unbind() {
    SentnceBookActivity target = this.target;
    // Nulling target first means a second call throws here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbDiandu = null;
    target.rbLiandu = null;
    target.rgMain = null;
    target.rlFinish = null;
    target.viewpager = null;
    target.tvPosition = null;
    target.tvTitle = null;
    target.lookResult = null;
    target.rbDuihua = null;

    view7f0901c7.setOnClickListener(null);
    view7f0901c7 = null;
    view7f090233.setOnClickListener(null);
    view7f090233 = null;
  }
}
