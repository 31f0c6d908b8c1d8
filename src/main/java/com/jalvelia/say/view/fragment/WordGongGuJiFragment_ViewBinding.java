/*
 * Connects the ten views of the word-review screen to the fragment's fields, using the ids in the
 * layout. The constructor fills every field from the inflated layout, and unbind sets each one
 * back to null.
 */
package com.jalvelia.say.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvelia.say.R;

public class WordGongGuJiFragment_ViewBinding implements Unbinder {
  private WordGongGuJiFragment target;

  /**
   * Every lookup is required. A missing id or a view of the wrong type makes
   * findRequiredViewAsType throw and name the field, so the layout and the field types must stay
   * in step.
   */
  public WordGongGuJiFragment_ViewBinding(WordGongGuJiFragment target, View source) {
    this.target = target;

    target.tvMeaning = Utils.findRequiredViewAsType(source, R.id.tv_meaning, "field 'tvMeaning'", TextView.class);
    target.tvPronunciation = Utils.findRequiredViewAsType(source, R.id.tv_pronunciation, "field 'tvPronunciation'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvClazz = Utils.findRequiredViewAsType(source, R.id.tv_clazz, "field 'tvClazz'", TextView.class);
    target.tvSentence = Utils.findRequiredViewAsType(source, R.id.tv_sentence, "field 'tvSentence'", TextView.class);
    target.tvSentenceMeaning = Utils.findRequiredViewAsType(source, R.id.tv_sentence_meaning, "field 'tvSentenceMeaning'", TextView.class);
    target.llLiju = Utils.findRequiredViewAsType(source, R.id.ll_liju, "field 'llLiju'", LinearLayout.class);
    target.gongguRecycler = Utils.findRequiredViewAsType(source, R.id.gonggu_recycler, "field 'gongguRecycler'", RecyclerView.class);
    target.tvJieguo = Utils.findRequiredViewAsType(source, R.id.tv_jieguo, "field 'tvJieguo'", TextView.class);
    target.llFenshu = Utils.findRequiredViewAsType(source, R.id.ll_fenshu, "field 'llFenshu'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the stored reference is cleared first. A second unbind
    // then finds null and throws IllegalStateException instead of clearing fields twice.
    WordGongGuJiFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMeaning = null;
    target.tvPronunciation = null;
    target.tvName = null;
    target.tvClazz = null;
    target.tvSentence = null;
    target.tvSentenceMeaning = null;
    target.llLiju = null;
    target.gongguRecycler = null;
    target.tvJieguo = null;
    target.llFenshu = null;
  }
}
