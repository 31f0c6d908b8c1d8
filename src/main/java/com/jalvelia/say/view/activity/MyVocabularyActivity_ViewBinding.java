/*
 * Sets MyVocabularyActivity's four view fields directly, so those fields must stay non-private in
 * this package, and sends back-row clicks to onViewClicked through a debouncing listener.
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
 * Binds MyVocabularyActivity's views and its back row.
 */
public class MyVocabularyActivity_ViewBinding implements Unbinder {
  private MyVocabularyActivity target;

  private View llBackView;

  public MyVocabularyActivity_ViewBinding(final MyVocabularyActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.wordRecycler = Utils.findRequiredViewAsType(source, R.id.word_recycler, "field 'wordRecycler'", RecyclerView.class);
    target.btnStart = Utils.findRequiredViewAsType(source, R.id.btn_start, "field 'btnStart'", TextView.class);
    // The back row is bound only for its click; the activity has no field for it, so no cast is
    // made.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    // Kept so that unbind can detach the listener.
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MyVocabularyActivity target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    // The activity's request callbacks test tvEmpty for this null before touching any views.
    target.tvEmpty = null;
    target.wordRecycler = null;
    target.btnStart = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
