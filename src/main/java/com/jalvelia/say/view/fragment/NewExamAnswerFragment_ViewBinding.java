/*
 * Connects nine view fields of NewExamAnswerFragment to the views with matching ids in an inflated
 * layout, and releases them on unbind. The constructor assigns each field from source and fails if
 * any id is missing or has another view type. unbind nulls the target and every field, so a second
 * call throws.
 */
package com.jalvelia.say.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvelia.say.R;
import com.jalvelia.say.widegt.MyListview;
import com.jalvelia.say.widegt.MyWebView;

public class NewExamAnswerFragment_ViewBinding implements Unbinder {
  private NewExamAnswerFragment target;

  /**
   * source must be the root view that contains all nine ids. The fields are assigned directly from
   * this class, so the fragment cannot declare them private.
   */
  public NewExamAnswerFragment_ViewBinding(NewExamAnswerFragment target, View source) {
    this.target = target;

    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvTitleMiaoshu = Utils.findRequiredViewAsType(source, R.id.tv_title_miaoshu, "field 'tvTitleMiaoshu'", TextView.class);
    target.igDicpic = Utils.findRequiredViewAsType(source, R.id.ig_dicpic, "field 'igDicpic'", ImageView.class);
    // Both the xuanzeAnswer and tiankongAnswer ids must resolve to MyListview views, or the lookup
    // fails.
    target.xuanzeAnswer = Utils.findRequiredViewAsType(source, R.id.xuanze_answer, "field 'xuanzeAnswer'", MyListview.class);
    target.tiankongAnswer = Utils.findRequiredViewAsType(source, R.id.tiankong_answer, "field 'tiankongAnswer'", MyListview.class);
    // The webview field is bound to the id content_webview, whose name differs from the field
    // name.
    target.webview = Utils.findRequiredViewAsType(source, R.id.content_webview, "field 'webview'", MyWebView.class);
    target.llTopcontent = Utils.findRequiredViewAsType(source, R.id.ll_topcontent, "field 'llTopcontent'", LinearLayout.class);
    target.llBottomcontent = Utils.findRequiredViewAsType(source, R.id.ll_bottomcontent, "field 'llBottomcontent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewExamAnswerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the fragment outlive its views without holding references to them.
    target.llContent = null;
    target.tvTitleName = null;
    target.tvTitleMiaoshu = null;
    target.igDicpic = null;
    target.xuanzeAnswer = null;
    target.tiankongAnswer = null;
    target.webview = null;
    target.llTopcontent = null;
    target.llBottomcontent = null;
  }
}
