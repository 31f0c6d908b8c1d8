/*
 * Looks up ResourceListActivity's views under a root view, stores seven of them in the activity's
 * fields, and sends clicks on ll_back to the activity's onViewClicked(). unbind() clears those
 * fields and that listener, and may run only once.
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
 * Assigns ResourceListActivity's bound views and wires the back button. unbind undoes both.
 */
public class ResourceListActivity_ViewBinding implements Unbinder {
  private ResourceListActivity target;

  private View llBackView;

  public ResourceListActivity_ViewBinding(ResourceListActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set,
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ResourceListActivity_ViewBinding(final ResourceListActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // findRequiredView throws when ll_back is absent, and the description string names both the
    // field and the method in that error.
    View view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", RelativeLayout.class);
    // Kept apart from the field so that unbind() can still reach the view to remove its listener.
    llBackView = view;
    // The debouncing listener drops a quick repeat tap, so a double tap calls onViewClicked()
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.pullLayout = Utils.findRequiredViewAsType(source, R.id.pull_layout, "field 'pullLayout'", SwipeRefreshLayout.class);
    target.llDownloadView = Utils.findRequiredViewAsType(source, R.id.ll_downloadView, "field 'llDownloadView'", LinearLayout.class);
    target.tvDownloadnum = Utils.findRequiredViewAsType(source, R.id.tv_downloadnum, "field 'tvDownloadnum'", TextView.class);
    target.tvWushuju = Utils.findRequiredViewAsType(source, R.id.tv_wushuju, "field 'tvWushuju'", TextView.class);
  }

  @Override
  public void unbind() {
    ResourceListActivity target = this.target;
    // The target is nulled on the first call, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llBack = null;
    target.mRecyclerView = null;
    target.pullLayout = null;
    target.llDownloadView = null;
    target.tvDownloadnum = null;
    target.tvWushuju = null;

    // The listener is removed before the reference is dropped, so a later tap cannot reach the
    // unbound activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
