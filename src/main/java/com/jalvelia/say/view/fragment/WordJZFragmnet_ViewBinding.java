/*
 * Binds a WordJZFragmnet to its inflated layout. The constructor looks up nine views by id and
 * stores them in the fragment's fields. It then gives three more views debounced click listeners
 * that all forward to the fragment's onViewClicked. unbind undoes this once, and a second call
 * throws.
 */
package com.jalvelia.say.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvelia.say.R;

public class WordJZFragmnet_ViewBinding implements Unbinder {
  private WordJZFragmnet target;

  /**
   * Kept only so unbind can detach the listener from the play-original-sound view; the next two
   * fields do the same for the two follow-read views.
   */
  private View view7f090207;

  private View view7f0901f6;

  private View view7f0901d6;

  /**
   * Views are searched under source. A missing id or a view of the wrong type makes the lookup
   * throw, so construction fails instead of leaving a field null.
   */
  public WordJZFragmnet_ViewBinding(final WordJZFragmnet target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPronunciation = Utils.findRequiredViewAsType(source, R.id.tv_pronunciation, "field 'tvPronunciation'", TextView.class);
    target.tvMeaning = Utils.findRequiredViewAsType(source, R.id.tv_meaning, "field 'tvMeaning'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvFenshu = Utils.findRequiredViewAsType(source, R.id.tv_fenshu, "field 'tvFenshu'", TextView.class);
    target.llFenshu = Utils.findRequiredViewAsType(source, R.id.ll_fenshu, "field 'llFenshu'", LinearLayout.class);
    // Looked up without a type check, so any View subclass is accepted for this field.
    target.practicelayoutLiandu = Utils.findRequiredView(source, R.id.practice_view_liandu, "field 'practicelayoutLiandu'");
    target.igGaveup = Utils.findRequiredViewAsType(source, R.id.ig_gaveup, "field 'igGaveup'", ImageView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.word_content, "field 'llContent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_play_original_sound, "method 'onViewClicked'");
    view7f090207 = view;
    // The debouncing listener drops a further click that arrives before the main thread has
    // handled the first one, so a double tap produces one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so one fragment method serves all three click
        // targets.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_follow_read, "method 'onViewClicked'");
    view7f0901f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_click_follow_read, "method 'onViewClicked'");
    view7f0901d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WordJZFragmnet target = this.target;
    // target is nulled right after this check, so a second unbind throws here instead of touching
    // stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPronunciation = null;
    target.tvMeaning = null;
    target.tvTitle = null;
    target.tvFenshu = null;
    target.llFenshu = null;
    target.practicelayoutLiandu = null;
    target.igGaveup = null;
    target.llContent = null;

    // Removing the listeners ends the views' references to the fragment, which the anonymous
    // listener classes capture.
    view7f090207.setOnClickListener(null);
    view7f090207 = null;
    view7f0901f6.setOnClickListener(null);
    view7f0901f6 = null;
    view7f0901d6.setOnClickListener(null);
    view7f0901d6 = null;
  }
}
