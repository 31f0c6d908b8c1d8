/*
 * Finds the fifteen views of NewTypeQuesFragment by id and assigns them to its fields. These are
 * the audio play/pause control, elapsed-time text, seek bar and play row, the title and
 * description texts, an image and a VideoView, the choice and fill-in answer lists, a MyWebView,
 * and the movable, top, bottom and content containers. unbind nulls every one and can run only
 * once. It sets no click handlers.
 */
package com.jalvelia.say.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvelia.say.R;
import com.jalvelia.say.widegt.MyWebView;

/**
 * Binds the views of a practice page of a question paper.
 */
public class NewTypeQuesFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; the null check there makes a second call fail.
   */
  private NewTypeQuesFragment target;

  /**
   * All lookups are required, so a layout missing any of these ids, or holding a different view
   * type under one, throws during binding with that field's name.
   */
  public NewTypeQuesFragment_ViewBinding(NewTypeQuesFragment target, View source) {
    this.target = target;

    // The audio controls are bound first. They are only assigned here, and any listeners on them
    // come from the fragment itself.
    target.igPlayandpause = Utils.findRequiredViewAsType(source, R.id.ig_playandpause, "field 'igPlayandpause'", ImageView.class);
    target.tvPlayingTime = Utils.findRequiredViewAsType(source, R.id.tv_playing_time, "field 'tvPlayingTime'", TextView.class);
    // The seek bar's layout id is playback_progress, which does not match the field name mSeekBar,
    // so renaming either side needs this line updated.
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.playback_progress, "field 'mSeekBar'", SeekBar.class);
    target.llPlayAudio = Utils.findRequiredViewAsType(source, R.id.ll_play_audio, "field 'llPlayAudio'", LinearLayout.class);
    target.tvTitleMiaoshu = Utils.findRequiredViewAsType(source, R.id.tv_title_miaoshu, "field 'tvTitleMiaoshu'", TextView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.igDicpic = Utils.findRequiredViewAsType(source, R.id.ig_dicpic, "field 'igDicpic'", ImageView.class);
    // The page has a VideoView as well as the audio controls, so the layout has to contain both
    // kinds of media view.
    target.videoview = Utils.findRequiredViewAsType(source, R.id.videoview, "field 'videoview'", VideoView.class);
    target.xuanzeAnswer = Utils.findRequiredViewAsType(source, R.id.xuanze_answer, "field 'xuanzeAnswer'", ListView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", MyWebView.class);
    target.tiankongAnswer = Utils.findRequiredViewAsType(source, R.id.tiankong_answer, "field 'tiankongAnswer'", ListView.class);
    // igMove is bound as a LinearLayout, not an ImageView, despite its prefix.
    target.igMove = Utils.findRequiredViewAsType(source, R.id.ig_move, "field 'igMove'", LinearLayout.class);
    target.llTopcontent = Utils.findRequiredViewAsType(source, R.id.ll_topcontent, "field 'llTopcontent'", LinearLayout.class);
    target.llBottomcontent = Utils.findRequiredViewAsType(source, R.id.ll_bottomcontent, "field 'llBottomcontent'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The local copy keeps the target usable for the nulling below after the field has been
    // cleared.
    NewTypeQuesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The nulls here mirror every assignment in the constructor, one for each of the fifteen
    // fields.
    target.igPlayandpause = null;
    target.tvPlayingTime = null;
    target.mSeekBar = null;
    target.llPlayAudio = null;
    target.tvTitleMiaoshu = null;
    target.tvTitleName = null;
    target.igDicpic = null;
    target.videoview = null;
    target.xuanzeAnswer = null;
    target.webview = null;
    target.tiankongAnswer = null;
    target.igMove = null;
    target.llTopcontent = null;
    target.llBottomcontent = null;
    target.llContent = null;
  }
}
