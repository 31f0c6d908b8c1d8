/*
 * Binds a WordPracticeFragment to its layout. Twelve fields are filled from views found by id
 * under source. The two play icons get debounced listeners that both pass the tapped view to the
 * fragment's onViewClicked. The record button is only stored, and unbind clears fields and
 * listeners and refuses a second call.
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

public class WordPracticeFragment_ViewBinding implements Unbinder {
  private WordPracticeFragment target;

  /**
   * View of the ig_playyuanyin icon, held so unbind can remove its listener; the next field does
   * the same for ig_play_luyin.
   */
  private View view7f090159;

  private View view7f090155;

  public WordPracticeFragment_ViewBinding(final WordPracticeFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws here, so the layout must define every id looked up
    // below.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPronunciation = Utils.findRequiredViewAsType(source, R.id.tv_pronunciation, "field 'tvPronunciation'", TextView.class);
    target.tvMeaning = Utils.findRequiredViewAsType(source, R.id.tv_meaning, "field 'tvMeaning'", TextView.class);
    target.tvFenshu = Utils.findRequiredViewAsType(source, R.id.tv_fenshu, "field 'tvFenshu'", TextView.class);
    target.llFenshu = Utils.findRequiredViewAsType(source, R.id.ll_fenshu, "field 'llFenshu'", LinearLayout.class);
    // The field is bound from the word_content id and typed as a RelativeLayout.
    target.llContent = Utils.findRequiredViewAsType(source, R.id.word_content, "field 'llContent'", RelativeLayout.class);
    // Looked up once, then cast to ImageView for the field and reused for the click binding.
    view = Utils.findRequiredView(source, R.id.ig_playyuanyin, "field 'igPlayyuanyin' and method 'onViewClicked'");
    target.igPlayyuanyin = Utils.castView(view, R.id.ig_playyuanyin, "field 'igPlayyuanyin'", ImageView.class);
    view7f090159 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both icons call the same method with the clicked view, so the fragment can tell them
        // apart by that argument.
        target.onViewClicked(p0);
      }
    });
    // No listener is attached to the record button in this binding.
    target.btnPressRecord = Utils.findRequiredViewAsType(source, R.id.btn_press_record, "field 'btnPressRecord'", Button.class);
    view = Utils.findRequiredView(source, R.id.ig_play_luyin, "field 'igPlayLuyin' and method 'onViewClicked'");
    target.igPlayLuyin = Utils.castView(view, R.id.ig_play_luyin, "field 'igPlayLuyin'", ImageView.class);
    view7f090155 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSentence = Utils.findRequiredViewAsType(source, R.id.tv_sentence, "field 'tvSentence'", TextView.class);
    target.tvSentenceMeaning = Utils.findRequiredViewAsType(source, R.id.tv_sentence_meaning, "field 'tvSentenceMeaning'", TextView.class);
    target.llLiju = Utils.findRequiredViewAsType(source, R.id.ll_liju, "field 'llLiju'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WordPracticeFragment target = this.target;
    // Guards against a second unbind, since target is nulled right after.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPronunciation = null;
    target.tvMeaning = null;
    target.tvFenshu = null;
    target.llFenshu = null;
    target.llContent = null;
    target.igPlayyuanyin = null;
    target.btnPressRecord = null;
    target.igPlayLuyin = null;
    target.tvSentence = null;
    target.tvSentenceMeaning = null;
    target.llLiju = null;

    // Listeners are removed so the views stop referencing the fragment through the anonymous
    // classes.
    view7f090159.setOnClickListener(null);
    view7f090159 = null;
    view7f090155.setOnClickListener(null);
    view7f090155 = null;
  }
}
