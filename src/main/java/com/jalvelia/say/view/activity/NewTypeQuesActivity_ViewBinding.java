/*
 * Fills fifteen of NewTypeQuesActivity's view fields by writing them directly, so those fields
 * must stay non-private in this package. unbind nulls every field, detaches the four listeners,
 * and may run only once.
 */
package com.jalvelia.say.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvelia.say.R;
import com.jalvelia.say.widegt.NewTypeViewpaer;

/**
 * Binds NewTypeQuesActivity's views; close, settings, answer card and submit call onViewClicked().
 */
@SuppressWarnings("UnusedAnnotation")
public class NewTypeQuesActivity_ViewBinding implements Unbinder {
  private NewTypeQuesActivity target;

  /**
   * These four are kept only so that unbind can detach their listeners; the activity's fields are
   * cleared separately.
   */
  private View igCloseView;
  private View igSettingView;
  private View tvCardView;
  private View tvSubmitView;

  public NewTypeQuesActivity_ViewBinding(NewTypeQuesActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public NewTypeQuesActivity_ViewBinding(final NewTypeQuesActivity target, View source) {
    this.target = target;

    // One local is reused for each clickable view before its reference is stored.
    View view;
    // The description names both the field and the method, and appears in the error thrown when
    // the view is missing from the layout.
    view = Utils.findRequiredView(source, R.id.ig_close, "field 'igClose' and method 'onViewClicked'");
    target.igClose = Utils.castView(view, R.id.ig_close, "field 'igClose'", ImageView.class);
    igCloseView = view;
    // Debounced, so a tap that comes right after another one is dropped rather than handled twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 lets the single handler tell which of the four views was tapped.
        target.onViewClicked(p0);
      }
    });
    target.llNotiku = Utils.findRequiredViewAsType(source, R.id.ll_notiku, "field 'llNotiku'", RelativeLayout.class);
    target.tvTipPager = Utils.findRequiredViewAsType(source, R.id.tv_tip_pager, "field 'tvTipPager'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ig_setting, "field 'igSetting' and method 'onViewClicked'");
    target.igSetting = Utils.castView(view, R.id.ig_setting, "field 'igSetting'", ImageView.class);
    igSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_card, "field 'tvCard' and method 'onViewClicked'");
    target.tvCard = Utils.castView(view, R.id.tv_card, "field 'tvCard'", TextView.class);
    tvCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", NewTypeViewpaer.class);
    // Bound as a plain View, with no type check.
    target.lineView = Utils.findRequiredView(source, R.id.line_view, "field 'lineView'");
    target.llPlayAudio = Utils.findRequiredViewAsType(source, R.id.ll_play_audio, "field 'llPlayAudio'", LinearLayout.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.playback_progress, "field 'mSeekBar'", SeekBar.class);
    target.tvPlayingTime = Utils.findRequiredViewAsType(source, R.id.tv_playing_time, "field 'tvPlayingTime'", TextView.class);
    target.videoview = Utils.findRequiredViewAsType(source, R.id.videoview, "field 'videoview'", VideoView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.igPlayandpause = Utils.findRequiredViewAsType(source, R.id.ig_playandpause, "field 'igPlayandpause'", ImageView.class);
    target.tvWaitingtime = Utils.findRequiredViewAsType(source, R.id.tv_waitingtime, "field 'tvWaitingtime'", TextView.class);
  }

  @Override
  public void unbind() {
    NewTypeQuesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a second call throws instead of nulling the
    // fields twice.
    this.target = null;

    target.igClose = null;
    target.llNotiku = null;
    target.tvTipPager = null;
    target.igSetting = null;
    target.tvCard = null;
    target.tvSubmit = null;
    target.vpContent = null;
    target.lineView = null;
    target.llPlayAudio = null;
    target.mSeekBar = null;
    target.tvPlayingTime = null;
    target.videoview = null;
    target.tvTitle = null;
    target.igPlayandpause = null;
    target.tvWaitingtime = null;

    // Detaching the listeners stops the views from holding the anonymous listeners, which keep a
    // reference to the activity.
    igCloseView.setOnClickListener(null);
    igCloseView = null;
    igSettingView.setOnClickListener(null);
    igSettingView = null;
    tvCardView.setOnClickListener(null);
    tvCardView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
