/*
 * Connects the two views the fragment needs to its fields. The constructor looks up the
 * RecyclerView and the NestedScrollView by id in the inflated layout. unbind clears them again and
 * can only be called once.
 */
package com.jalvelia.say.view.fragment;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvelia.say.R;

public class WordBookFragment_ViewBinding implements Unbinder {
  private WordBookFragment target;

  public WordBookFragment_ViewBinding(WordBookFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field if the view is missing or has
    // another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.llNotongbu = Utils.findRequiredViewAsType(source, R.id.ne_notongbu, "field 'llNotongbu'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    WordBookFragment target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.llNotongbu = null;
  }
}
