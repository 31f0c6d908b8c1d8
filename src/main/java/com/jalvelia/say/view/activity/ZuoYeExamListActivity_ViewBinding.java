/*
 * Binds ZuoYeExamListActivity's list, title, submit label, pull-to-refresh layout and
 * download-count views. It also attaches debounced click listeners on the back and submit rows,
 * and both call the same onViewClicked(View). The one-argument constructor binds against the
 * activity's whole window. unbind nulls every field, detaches both listeners and can run only
 * once.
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

/**
 * Assigns ZuoYeExamListActivity's bound views and wires the back and submit buttons to
 * onViewClicked. unbind undoes both.
 */
public class ZuoYeExamListActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value makes a second unbind throw.
   */
  private ZuoYeExamListActivity target;

  /**
   * Both click views are held only so unbind can remove their listeners.
   */
  private View llBackView;
  private View llSubmitHomeworkView;

  /**
   * The decor view covers the whole window, so every id is searched across the full activity
   * layout. This has to run after the content view is set, otherwise the required lookups throw.
   */
  public ZuoYeExamListActivity_ViewBinding(ZuoYeExamListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ZuoYeExamListActivity_ViewBinding(final ZuoYeExamListActivity target, View source) {
    this.target = target;

    View view;
    // This view is both a field and a click target, so it is found once and then cast. The
    // description names both uses, so an error for a missing id reports both.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    // castView throws if the view with this id is not a RelativeLayout.
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", RelativeLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The back and submit rows share this handler, so onViewClicked has to tell them apart by
        // p0's id.
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.myrecycler, "field 'mRecyclerView'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.submitHomework = Utils.findRequiredViewAsType(source, R.id.submit_homework, "field 'submitHomework'", TextView.class);
    // The submit row is looked up and wired in the same way as the back row, but it is cast to
    // LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_submit_homework, "field 'llSubmitHomework' and method 'onViewClicked'");
    target.llSubmitHomework = Utils.castView(view, R.id.ll_submit_homework, "field 'llSubmitHomework'", LinearLayout.class);
    llSubmitHomeworkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the app's own SwipeRefreshLayout from widegt.refreshlayout, not the AndroidX class,
    // so the layout must declare that type or the cast fails.
    target.pullLayout = Utils.findRequiredViewAsType(source, R.id.pull_layout, "field 'pullLayout'", SwipeRefreshLayout.class);
    target.tvDownloadnum = Utils.findRequiredViewAsType(source, R.id.tv_downloadnum, "field 'tvDownloadnum'", TextView.class);
    target.llDownloadView = Utils.findRequiredViewAsType(source, R.id.ll_downloadView, "field 'llDownloadView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field is nulled first, so a repeated call fails at
    // the null check instead of clearing views twice.
    ZuoYeExamListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.mRecyclerView = null;
    target.tvTitle = null;
    target.submitHomework = null;
    target.llSubmitHomework = null;
    target.pullLayout = null;
    target.tvDownloadnum = null;
    target.llDownloadView = null;

    // Removing the listeners stops the anonymous listeners, which capture target, from calling
    // into a finished activity through views that are still alive.
    llBackView.setOnClickListener(null);
    llBackView = null;
    llSubmitHomeworkView.setOnClickListener(null);
    llSubmitHomeworkView = null;
  }
}
