/*
 * Connects a WordPinXieFragment to its layout. The constructor fills thirteen view fields by id.
 * The commit button also gets a debounced listener that calls the fragment's no-argument
 * onViewClicked. unbind clears every field and the listener once, and throws if called again.
 */
package com.jalvelia.say.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvelia.say.R;
import com.jalvelia.say.widegt.PasswordInputView;

public class WordPinXieFragment_ViewBinding implements Unbinder {
  private WordPinXieFragment target;

  /**
   * The commit button, kept so unbind can remove its listener.
   */
  private View view7f09006b;

  /**
   * Each lookup throws if the id is absent under source or the view has another type, so the
   * layout must contain all thirteen ids.
   */
  public WordPinXieFragment_ViewBinding(final WordPinXieFragment target, View source) {
    this.target = target;

    View view;
    target.tvMeaning = Utils.findRequiredViewAsType(source, R.id.tv_meaning, "field 'tvMeaning'", TextView.class);
    target.tvPronunciation = Utils.findRequiredViewAsType(source, R.id.tv_pronunciation, "field 'tvPronunciation'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvJieguo = Utils.findRequiredViewAsType(source, R.id.tv_jieguo, "field 'tvJieguo'", TextView.class);
    target.llFenshu = Utils.findRequiredViewAsType(source, R.id.ll_fenshu, "field 'llFenshu'", LinearLayout.class);
    target.llLiju = Utils.findRequiredViewAsType(source, R.id.ll_liju, "field 'llLiju'", LinearLayout.class);
    target.passwordView = Utils.findRequiredViewAsType(source, R.id.password_view, "field 'passwordView'", PasswordInputView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvSentence = Utils.findRequiredViewAsType(source, R.id.tv_sentence, "field 'tvSentence'", TextView.class);
    target.tvSentenceMeaning = Utils.findRequiredViewAsType(source, R.id.tv_sentence_meaning, "field 'tvSentenceMeaning'", TextView.class);
    // One lookup serves both the field and the click binding, and castView then checks that the
    // view is a Button.
    view = Utils.findRequiredView(source, R.id.btn_press_commit, "field 'btnPressCommit' and method 'onViewClicked'");
    target.btnPressCommit = Utils.castView(view, R.id.btn_press_commit, "field 'btnPressCommit'", Button.class);
    view7f09006b = view;
    // Debounced: a second tap before the main thread handles the first is dropped, so one double
    // tap does not run comitResult twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is discarded because the fragment method takes no arguments.
        target.onViewClicked();
      }
    });
    target.wordContent = Utils.findRequiredViewAsType(source, R.id.word_content, "field 'wordContent'", LinearLayout.class);
    target.llTopempty = Utils.findRequiredViewAsType(source, R.id.ll_topempty, "field 'llTopempty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WordPinXieFragment target = this.target;
    // target is set to null just after this check, so only the first unbind gets past it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMeaning = null;
    target.tvPronunciation = null;
    target.tvName = null;
    target.tvJieguo = null;
    target.llFenshu = null;
    target.llLiju = null;
    target.passwordView = null;
    target.tvTip = null;
    target.tvSentence = null;
    target.tvSentenceMeaning = null;
    target.btnPressCommit = null;
    target.wordContent = null;
    target.llTopempty = null;

    // Detaching the listener drops the anonymous class's reference to the fragment.
    view7f09006b.setOnClickListener(null);
    view7f09006b = null;
  }
}
