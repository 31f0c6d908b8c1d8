/*
 * Finds the ten views of KSNewTypeQuesFragment by id and assigns them to its fields: the choice
 * and fill-in answer lists, a MyWebView, an image, the title and description texts, and the top,
 * bottom, movable and content containers. unbind nulls them all and can run only once. It wires no
 * click handlers.
 */
package com.jalvelia.say.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvelia.say.R;
import com.jalvelia.say.widegt.MyWebView;

/**
 * Binds the views of an assessment page of a question paper.
 */
public class KSNewTypeQuesFragment_ViewBinding implements Unbinder {
  /**
   * Set to null on unbind; a null here means the bindings are already cleared.
   */
  private KSNewTypeQuesFragment target;

  /**
   * Every view is required, so a missing id or the wrong view type in the layout throws while
   * binding, with the field's name in the message.
   */
  public KSNewTypeQuesFragment_ViewBinding(KSNewTypeQuesFragment target, View source) {
    this.target = target;

    target.xuanzeAnswer = Utils.findRequiredViewAsType(source, R.id.xuanze_answer, "field 'xuanzeAnswer'", ListView.class);
    target.tiankongAnswer = Utils.findRequiredViewAsType(source, R.id.tiankong_answer, "field 'tiankongAnswer'", ListView.class);
    // The layout must declare the app's MyWebView class here, not a plain WebView, or the type
    // check fails.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", MyWebView.class);
    target.igDicpic = Utils.findRequiredViewAsType(source, R.id.ig_dicpic, "field 'igDicpic'", ImageView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvTitleMiaoshu = Utils.findRequiredViewAsType(source, R.id.tv_title_miaoshu, "field 'tvTitleMiaoshu'", TextView.class);
    // igMove is a LinearLayout despite its image-style prefix, so the layout's ig_move element has
    // to be a LinearLayout.
    target.igMove = Utils.findRequiredViewAsType(source, R.id.ig_move, "field 'igMove'", LinearLayout.class);
    target.llBottomcontent = Utils.findRequiredViewAsType(source, R.id.ll_bottomcontent, "field 'llBottomcontent'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", RelativeLayout.class);
    target.llTopcontent = Utils.findRequiredViewAsType(source, R.id.ll_topcontent, "field 'llTopcontent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Reading into a local and nulling the field first makes any second unbind throw instead of
    // running again.
    KSNewTypeQuesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here, so the fragment keeps no view
    // references after its view is gone.
    target.xuanzeAnswer = null;
    target.tiankongAnswer = null;
    target.webview = null;
    target.igDicpic = null;
    target.tvTitleName = null;
    target.tvTitleMiaoshu = null;
    target.igMove = null;
    target.llBottomcontent = null;
    target.llContent = null;
    target.llTopcontent = null;
  }
}
