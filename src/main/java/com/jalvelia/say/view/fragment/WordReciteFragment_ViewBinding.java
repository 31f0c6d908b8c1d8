/*
 * Binds a WordReciteFragment to its layout. Eleven fields are filled by id lookups under source.
 * The ig_play_luyin icon gets a debounced listener that calls the fragment's no-argument
 * onViewClicked. unbind clears everything once and throws if repeated.
 */
package com.jalvelia.say.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvelia.say.R;

public class WordReciteFragment_ViewBinding implements Unbinder {
  private WordReciteFragment target;

  /**
   * The ig_play_luyin view, kept only so unbind can detach its listener.
   */
  private View view7f090155;

  public WordReciteFragment_ViewBinding(final WordReciteFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view type differs, so binding fails early
    // instead of leaving null fields.
    target.tvMeaning = Utils.findRequiredViewAsType(source, R.id.tv_meaning, "field 'tvMeaning'", TextView.class);
    target.tvPronunciation = Utils.findRequiredViewAsType(source, R.id.tv_pronunciation, "field 'tvPronunciation'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvJieguo = Utils.findRequiredViewAsType(source, R.id.tv_jieguo, "field 'tvJieguo'", TextView.class);
    target.llFenshu = Utils.findRequiredViewAsType(source, R.id.ll_fenshu, "field 'llFenshu'", LinearLayout.class);
    // The record button gets no listener in this binding.
    target.btnPressRecord = Utils.findRequiredViewAsType(source, R.id.btn_press_record, "field 'btnPressRecord'", Button.class);
    // A single lookup is used both for the ImageView field and for the click binding.
    view = Utils.findRequiredView(source, R.id.ig_play_luyin, "field 'igPlayLuyin' and method 'onViewClicked'");
    target.igPlayLuyin = Utils.castView(view, R.id.ig_play_luyin, "field 'igPlayLuyin'", ImageView.class);
    view7f090155 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is not passed on, because the target method takes no arguments.
        target.onViewClicked();
      }
    });
    target.wordContent = Utils.findRequiredViewAsType(source, R.id.word_content, "field 'wordContent'", RelativeLayout.class);
    target.tvSentence = Utils.findRequiredViewAsType(source, R.id.tv_sentence, "field 'tvSentence'", TextView.class);
    target.tvSentenceMeaning = Utils.findRequiredViewAsType(source, R.id.tv_sentence_meaning, "field 'tvSentenceMeaning'", TextView.class);
    target.llLiju = Utils.findRequiredViewAsType(source, R.id.ll_liju, "field 'llLiju'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WordReciteFragment target = this.target;
    // target is cleared right after this check, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMeaning = null;
    target.tvPronunciation = null;
    target.tvName = null;
    target.tvJieguo = null;
    target.llFenshu = null;
    target.btnPressRecord = null;
    target.igPlayLuyin = null;
    target.wordContent = null;
    target.tvSentence = null;
    target.tvSentenceMeaning = null;
    target.llLiju = null;

    // Removing the listener ends the view's reference to the fragment held by the anonymous class.
    view7f090155.setOnClickListener(null);
    view7f090155 = null;
  }
}
