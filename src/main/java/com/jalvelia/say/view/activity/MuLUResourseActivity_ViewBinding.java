/*
 * Writes MuLUResourseActivity's view fields directly from the layout, so those fields must stay
 * non-private and in this package; a click on the back row reaches onViewClicked through a
 * debouncing listener.
 */
package com.jalvelia.say.view.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvelia.say.R;

/**
 * Assigns MuLUResourseActivity's bound views and wires the back button. unbind undoes both.
 */
public class MuLUResourseActivity_ViewBinding implements Unbinder {
  private MuLUResourseActivity target;

  private View llBackView;

  public MuLUResourseActivity_ViewBinding(MuLUResourseActivity target) {
    // Looks views up from the window's decor view, which holds the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  public MuLUResourseActivity_ViewBinding(final MuLUResourseActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", RelativeLayout.class);
    // Kept only so that unbind can remove the listener.
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mulu_recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MuLUResourseActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llBack = null;
    target.mRecyclerView = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
