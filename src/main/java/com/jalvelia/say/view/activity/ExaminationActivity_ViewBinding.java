/*
 * Looks up ExaminationActivity's four views by id and assigns them to its fields. It also wires
 * the submit button through a debouncing listener to onViewClicked, and unbind clears the fields
 * and the listener.
 */
package com.jalvelia.say.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvelia.say.R;
import com.jalvelia.say.widegt.NewTypeViewpaer;

/**
 * Binds ExaminationActivity's views and the hand-in click by id, and undoes it in unbind().
 */
public class ExaminationActivity_ViewBinding implements Unbinder {
  private ExaminationActivity target;

  private View tvSubmitView;

  /**
   * Without an explicit root, the search runs over the whole window's decor view.
   */
  public ExaminationActivity_ViewBinding(ExaminationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExaminationActivity_ViewBinding(final ExaminationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if an id is missing or the view has another type, so a layout
    // change fails at bind time rather than later.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTipPager = Utils.findRequiredViewAsType(source, R.id.tv_tip_pager, "field 'tvTipPager'", TextView.class);
    target.tvWaitingtime = Utils.findRequiredViewAsType(source, R.id.tv_waitingtime, "field 'tvWaitingtime'", TextView.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", NewTypeViewpaer.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExaminationActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are nulled so nothing reaches the views after unbind.
    target.tvTitle = null;
    target.tvTipPager = null;
    target.tvWaitingtime = null;
    target.vpContent = null;

    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
