/*
 * Connects NLTSPagerFragment's four view fields to the views with matching ids in an inflated
 * layout, and clears those fields again on unbind.
 */
package com.jalvelia.say.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvelia.say.R;
import com.jalvelia.say.widegt.refreshlayout.SwipeRefreshLayout;

public class NLTSPagerFragment_ViewBinding implements Unbinder {
  private NLTSPagerFragment target;

  public NLTSPagerFragment_ViewBinding(NLTSPagerFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if an id is missing or the view has another type, so the layout
    // must supply all four views.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.pullLayout = Utils.findRequiredViewAsType(source, R.id.pull_layout, "field 'pullLayout'", SwipeRefreshLayout.class);
    target.tvAddtiku = Utils.findRequiredViewAsType(source, R.id.tv_addtiku, "field 'tvAddtiku'", TextView.class);
    target.llNotiku = Utils.findRequiredViewAsType(source, R.id.ll_notiku, "field 'llNotiku'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NLTSPagerFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the fragment no longer holds its views after unbinding.
    target.recyclerview = null;
    target.pullLayout = null;
    target.tvAddtiku = null;
    target.llNotiku = null;
  }
}
