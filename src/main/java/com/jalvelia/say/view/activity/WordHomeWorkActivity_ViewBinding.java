/*
 * Looks up the three views of WordHomeWorkActivity in the source view and assigns them to its
 * fields. It also makes both the start button and the back row call onViewClicked, which tells
 * them apart by view id. unbind reverses all of this and may be called only once.
 */
package com.jalvelia.say.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvelia.say.R;

/**
 * Binds WordHomeWorkActivity's views and forwards taps on the start button and the back row to onViewClicked.
 */
public class WordHomeWorkActivity_ViewBinding implements Unbinder {
  private WordHomeWorkActivity target;

  private View btnStartView;

  private View llBackView;

  public WordHomeWorkActivity_ViewBinding(final WordHomeWorkActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the string
    // names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.wordRecycler = Utils.findRequiredViewAsType(source, R.id.word_recycler, "field 'wordRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_start, "method 'onViewClicked'");
    btnStartView = view;
    // DebouncingOnClickListener ignores a quick second tap, so a double tap starts the exercise
    // once.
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
    WordHomeWorkActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, which is why WordHomeWorkActivity checks
    // tvEmpty before using it.
    target.tvTitle = null;
    target.tvEmpty = null;
    target.wordRecycler = null;

    btnStartView.setOnClickListener(null);
    btnStartView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
