/*
 * Binds a WordLXFragmnet to its inflated layout. Nine views are looked up by id and assigned to
 * the fragment's fields. Three more views get debounced listeners that pass the tapped view to the
 * fragment's onViewClicked. unbind clears fields and listeners once and refuses a repeated call.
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

public class WordLXFragmnet_ViewBinding implements Unbinder {
  private WordLXFragmnet target;

  /**
   * Held so unbind can remove the listener on the play-original-sound view; the two fields below
   * serve the follow-read views the same way.
   */
  private View view7f090207;

  private View view7f0901f6;

  private View view7f0901d6;

  /**
   * Every lookup throws if its id is absent under source or the view has another type, so the
   * layout must define all the ids used here.
   */
  public WordLXFragmnet_ViewBinding(final WordLXFragmnet target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPronunciation = Utils.findRequiredViewAsType(source, R.id.tv_pronunciation, "field 'tvPronunciation'", TextView.class);
    target.tvMeaning = Utils.findRequiredViewAsType(source, R.id.tv_meaning, "field 'tvMeaning'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvFenshu = Utils.findRequiredViewAsType(source, R.id.tv_fenshu, "field 'tvFenshu'", TextView.class);
    target.llFenshu = Utils.findRequiredViewAsType(source, R.id.ll_fenshu, "field 'llFenshu'", LinearLayout.class);
    // No cast is applied, so this field accepts whatever View the id resolves to.
    target.practicelayoutLiandu = Utils.findRequiredView(source, R.id.practice_view_liandu, "field 'practicelayoutLiandu'");
    target.igGaveup = Utils.findRequiredViewAsType(source, R.id.ig_gaveup, "field 'igGaveup'", ImageView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.word_content, "field 'llContent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_play_original_sound, "method 'onViewClicked'");
    view7f090207 = view;
    // A second tap that comes before the main thread processes the first is ignored by the
    // debouncing listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same method with the clicked view, which is what lets the
        // fragment tell them apart.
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
    WordLXFragmnet target = this.target;
    // Because target is cleared just below, only the first unbind gets past this check.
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

    // Each listener is removed before its field is cleared, so the views stop holding the
    // fragment.
    view7f090207.setOnClickListener(null);
    view7f090207 = null;
    view7f0901f6.setOnClickListener(null);
    view7f0901f6 = null;
    view7f0901d6.setOnClickListener(null);
    view7f0901d6 = null;
  }
}
