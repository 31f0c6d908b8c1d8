/*
 * Finds twenty-two views under a root and stores them in UserCenterActivity's fields, and gives
 * eleven views debouncing click listeners that pass the tapped view on. Each listened view is also
 * kept in this binding, since two of them have no field and unbind() must reach all eleven.
 * unbind() nulls every field, detaches the listeners and marks the binding as used, so a second
 * call throws.
 */
package com.jalvelia.say.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvelia.say.R;
import com.jalvelia.say.apputils.CircleImageView;

/**
 * Binds UserCenterActivity's views. Every entry goes to one onclckView(), which tells them apart
 * by id; rl_user_jubao and rl_user_pj are bound for their clicks only.
 */
@SuppressWarnings("UnusedAnnotation")
public class UserCenterActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(); this is the marker that the guard checks.
   */
  private UserCenterActivity target;
  /**
   * One field per listened view, used only by unbind() to detach its listener.
   */
  private View llBackView;
  private View rlMymessageBackView;
  private View rlMyclassView;
  private View rlMybookView;
  private View rlMywordlistView;
  private View rlCihuidanganView;
  private View rlMyvipView;
  private View rlMyjihuocodeView;
  private View llSettingView;
  private View rlUserJubaoView;
  private View rlUserPjView;

  public UserCenterActivity_ViewBinding(UserCenterActivity target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public UserCenterActivity_ViewBinding(final UserCenterActivity target, View source) {
    this.target = target;

    View view;
    // Throws if ll_back is missing, naming both the field and onclckView in the message.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onclckView'");
    // castView also throws if the view is not a RelativeLayout, naming the field.
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", RelativeLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclckView(p0);
      }
    });
    // Each clickable entry follows the same four steps: find it, cast it, keep it, add its
    // listener.
    view = Utils.findRequiredView(source, R.id.rl_mymessage_back, "field 'rlMymessageBack' and method 'onclckView'");
    target.rlMymessageBack = Utils.castView(view, R.id.rl_mymessage_back, "field 'rlMymessageBack'", RelativeLayout.class);
    rlMymessageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclckView(p0);
      }
    });
    // Display views are found and cast in one step, with no listener.
    target.centerImage = Utils.findRequiredViewAsType(source, R.id.center_image, "field 'centerImage'", CircleImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvHuiyuan = Utils.findRequiredViewAsType(source, R.id.tv_huiyuan, "field 'tvHuiyuan'", TextView.class);
    // This entry and the next three are cast to LinearLayout while the others are RelativeLayout,
    // so their layout tags must match these types.
    view = Utils.findRequiredView(source, R.id.rl_myclass, "field 'rlMyclass' and method 'onclckView'");
    target.rlMyclass = Utils.castView(view, R.id.rl_myclass, "field 'rlMyclass'", LinearLayout.class);
    rlMyclassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclckView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mybook, "field 'rlMybook' and method 'onclckView'");
    target.rlMybook = Utils.castView(view, R.id.rl_mybook, "field 'rlMybook'", LinearLayout.class);
    rlMybookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclckView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mywordlist, "field 'rlMywordlist' and method 'onclckView'");
    target.rlMywordlist = Utils.castView(view, R.id.rl_mywordlist, "field 'rlMywordlist'", LinearLayout.class);
    rlMywordlistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclckView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cihuidangan, "field 'rlCihuidangan' and method 'onclckView'");
    target.rlCihuidangan = Utils.castView(view, R.id.rl_cihuidangan, "field 'rlCihuidangan'", LinearLayout.class);
    rlCihuidanganView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclckView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_myvip, "field 'rlMyvip' and method 'onclckView'");
    target.rlMyvip = Utils.castView(view, R.id.rl_myvip, "field 'rlMyvip'", RelativeLayout.class);
    rlMyvipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclckView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_myjihuocode, "field 'rlMyjihuocode' and method 'onclckView'");
    target.rlMyjihuocode = Utils.castView(view, R.id.rl_myjihuocode, "field 'rlMyjihuocode'", RelativeLayout.class);
    rlMyjihuocodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclckView(p0);
      }
    });
    // From here to igSeting, the views are found without a listener; rlTitlebar below is handled
    // the same way.
    target.rlUsercenter = Utils.findRequiredViewAsType(source, R.id.rl_usercenter, "field 'rlUsercenter'", RelativeLayout.class);
    target.rlMyphone = Utils.findRequiredViewAsType(source, R.id.rl_myphone, "field 'rlMyphone'", RelativeLayout.class);
    target.iconBan = Utils.findRequiredViewAsType(source, R.id.icon_ban, "field 'iconBan'", ImageView.class);
    target.iconBanji = Utils.findRequiredViewAsType(source, R.id.icon_banji, "field 'iconBanji'", ImageView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.jiantou = Utils.findRequiredViewAsType(source, R.id.jiantou, "field 'jiantou'", ImageView.class);
    target.iconFankui = Utils.findRequiredViewAsType(source, R.id.icon_fankui, "field 'iconFankui'", ImageView.class);
    target.iconShezhi = Utils.findRequiredViewAsType(source, R.id.icon_shezhi, "field 'iconShezhi'", ImageView.class);
    target.igSeting = Utils.findRequiredViewAsType(source, R.id.ig_seting, "field 'igSeting'", ImageView.class);
    // The settings entry uses the same onclckView as the others and is told apart by its id.
    view = Utils.findRequiredView(source, R.id.ll_setting, "field 'llSetting' and method 'onclckView'");
    target.llSetting = Utils.castView(view, R.id.ll_setting, "field 'llSetting'", RelativeLayout.class);
    llSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclckView(p0);
      }
    });
    target.rlTitlebar = Utils.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'rlTitlebar'", RelativeLayout.class);
    // This view has no field, so the reference kept here is the only one the binding holds.
    view = Utils.findRequiredView(source, R.id.rl_user_jubao, "method 'onclckView'");
    rlUserJubaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclckView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_pj, "method 'onclckView'");
    rlUserPjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclckView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserCenterActivity target = this.target;
    // The target is nulled on the first call, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are cleared, the activity holds none of these views, and any later use of them
    // sees null.
    target.llBack = null;
    target.rlMymessageBack = null;
    target.centerImage = null;
    target.tvUsername = null;
    target.tvHuiyuan = null;
    target.rlMyclass = null;
    target.rlMybook = null;
    target.rlMywordlist = null;
    target.rlCihuidangan = null;
    target.rlMyvip = null;
    target.rlMyjihuocode = null;
    target.rlUsercenter = null;
    target.rlMyphone = null;
    target.iconBan = null;
    target.iconBanji = null;
    target.tvAddress = null;
    target.jiantou = null;
    target.iconFankui = null;
    target.iconShezhi = null;
    target.igSeting = null;
    target.llSetting = null;
    target.rlTitlebar = null;

    // Listeners are detached through the views kept here, since the fields above are already null.
    llBackView.setOnClickListener(null);
    llBackView = null;
    rlMymessageBackView.setOnClickListener(null);
    rlMymessageBackView = null;
    rlMyclassView.setOnClickListener(null);
    rlMyclassView = null;
    rlMybookView.setOnClickListener(null);
    rlMybookView = null;
    rlMywordlistView.setOnClickListener(null);
    rlMywordlistView = null;
    rlCihuidanganView.setOnClickListener(null);
    rlCihuidanganView = null;
    rlMyvipView.setOnClickListener(null);
    rlMyvipView = null;
    rlMyjihuocodeView.setOnClickListener(null);
    rlMyjihuocodeView = null;
    llSettingView.setOnClickListener(null);
    llSettingView = null;
    // These two views are reachable only through this binding, so they are cleared last with it.
    rlUserJubaoView.setOnClickListener(null);
    rlUserJubaoView = null;
    rlUserPjView.setOnClickListener(null);
    rlUserPjView = null;
  }
}
