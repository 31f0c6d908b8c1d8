/*
 * Shows the user's profile page: name, school, membership level and avatar, from a server request
 * whose result is stored in ShuoBaUserManner and then read back for display. An update check runs
 * alongside it and only switches the settings icon. An event with code 4198 fetches the profile
 * again, and clicks on the rows open the related screens after a rapid-click check.
 */
package com.jalvelia.say.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvelia.say.R;
import com.jalvelia.say.apputils.CircleImageView;
import com.jalvelia.say.apputils.ClickUtils;
import com.jalvelia.say.apputils.NetworkUtil;
import com.jalvelia.say.apputils.PicassoUtils;
import com.jalvelia.say.apputils.StatusBarUtil;
import com.jalvelia.say.apputils.ViewUtils;
import com.jalvelia.say.apputils.logger.Logger;
import com.jalvelia.say.base.BaseActivity;
import com.jalvelia.say.callback.CheckCallBack;
import com.jalvelia.say.eventbus.EventCenter;
import com.jalvelia.say.manager.ShuoBaUserManner;
import com.jalvelia.say.manager.UpdateManager;
import com.jalvelia.say.model.login.User;
import com.jalvelia.say.model.login.UserCenterInfo;
import com.jalvelia.say.net.basenet.ResponseBase;
import com.jalvelia.say.net.request.GetUserInfoRequest;

public class UserCenterActivity extends BaseActivity {


    @BindView(R.id.ll_back)
    RelativeLayout llBack;
    @BindView(R.id.rl_mymessage_back)
    RelativeLayout rlMymessageBack;
    @BindView(R.id.center_image)
    CircleImageView centerImage;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_huiyuan)
    TextView tvHuiyuan;
    @BindView(R.id.rl_myclass)
    LinearLayout rlMyclass;
    @BindView(R.id.rl_mybook)
    LinearLayout rlMybook;
    @BindView(R.id.rl_mywordlist)
    LinearLayout rlMywordlist;
    @BindView(R.id.rl_cihuidangan)
    LinearLayout rlCihuidangan;
    @BindView(R.id.rl_myvip)
    RelativeLayout rlMyvip;
    @BindView(R.id.rl_myjihuocode)
    RelativeLayout rlMyjihuocode;

    @BindView(R.id.rl_usercenter)
    RelativeLayout rlUsercenter;

    @BindView(R.id.rl_myphone)
    RelativeLayout rlMyphone;
    @BindView(R.id.icon_ban)
    ImageView iconBan;
    @BindView(R.id.icon_banji)
    ImageView iconBanji;

    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.jiantou)
    ImageView jiantou;
    @BindView(R.id.icon_fankui)
    ImageView iconFankui;
    @BindView(R.id.icon_shezhi)
    ImageView iconShezhi;
    @BindView(R.id.ig_seting)
    ImageView igSeting;
    @BindView(R.id.ll_setting)
    RelativeLayout llSetting;
    @BindView(R.id.rl_titlebar)
    RelativeLayout rlTitlebar;

    private boolean mIsUpdata = false;//是否有更新
    /**
     * Shown as the name when the server returns none; empty until initViewsAndEvents reads it from
     * the default preferences.
     */
    private String loginName = "";

    private UpdateManager mUpdateManager;

    /**
     * Opens this screen with no extras.
     */
    public static void luncher(Activity mActivity) {
        Intent mIntent = new Intent(mActivity, UserCenterActivity.class);
        mActivity.startActivity(mIntent);
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        // Read before getUserInfo so that loadUserInfo already has this fallback name.
        loginName = PreferenceManager.getDefaultSharedPreferences(mContext).getString("loginName", "");
        // The plain settings icon stays until the update check answers.
        igSeting.setImageResource(R.drawable.icon_igsetting);
        getUserInfo();
        checkUpdate();
    }

    @Override
    protected void initTheme() {
        StatusBarUtil.setTranslucentForImageView(this, 0, rlTitlebar);
    }

    private void checkUpdate() {
        mUpdateManager = new UpdateManager(this);
        // onNext switches to the marked icon whatever isUpdate holds and stores that flag in
        // mIsUpdata; an error or no update keeps the plain icon.
        mUpdateManager.checkServerVersion(false,false, new CheckCallBack() {
            @Override
            public void onError(String message) {
                igSeting.setImageResource(R.drawable.icon_igsetting);
            }

            @Override
            public void onNext(boolean isUpdate) {
                igSeting.setImageResource(R.drawable.icon_igsetting_y);
                mIsUpdata = isUpdate;
            }

            @Override
            public void onNoUpdate(boolean isUpdate) {
                igSeting.setImageResource(R.drawable.icon_igsetting);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Unlike the splash screen, any result other than 1010 with RESULT_OK also closes this
        // screen after the message.
        if (requestCode == 1010 && resultCode == RESULT_OK) {
            mUpdateManager.installBellowApk();
        } else {
            ViewUtils.showMessage("安装失败,请打开安装未知来源应用的权限");
            finish();
        }
    }

    @Override
    protected void onMessageComing(EventCenter eventCenter) {
        super.onMessageComing(eventCenter);
        // Only code 4198 triggers a new fetch; other events are left to the base handler.
        if (eventCenter.getEventCode() == 4198) {
            //刷新用户信息
            getUserInfo();
        }
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_user_center;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    private void getUserInfo() {
        // Without a network only the tip dialog appears, and the labels keep their layout
        // defaults.
        if (!NetworkUtil.isConnected()) {
            ViewUtils.showNotNetTipDialog(this);
            return;
        }

        new GetUserInfoRequest(this) {

            @Override
            public void onSuccess(Object obj, ResponseBase base) {
                super.onSuccess(obj, base);
                UserCenterInfo centerInfo = (UserCenterInfo) base;
                // A null response or a code other than 1 shows the free-member label. The data
                // itself is not checked here; it is stored as returned.
                if (centerInfo == null || centerInfo.getCode() != 1) {
                    Logger.e("获取个人信息失败");
                    tvHuiyuan.setText("免费会员");
                    return;
                }
                // loadUserInfo reads the user back from ShuoBaUserManner instead of using
                // centerInfo directly, and renders nothing when that read yields null.
                ShuoBaUserManner.getInstance().setUserCenterInfo(UserCenterActivity.this.mContext, centerInfo.getData());
                loadUserInfo();
            }

            @Override
            public void onFailure(Object obj) {
                super.onFailure(obj);
                tvHuiyuan.setText("免费会员");
            }
        }.execute(this);
    }

    private void loadUserInfo() {
        User mUser = ShuoBaUserManner.getInstance().getUserCenterInfo(this);
        if (mUser != null) {
            if (!TextUtils.isEmpty(mUser.getSchoolName())) {
                tvAddress.setText(mUser.getSchoolName());
            } else {
                tvAddress.setText("");
            }
            // At least one commodity means VIP; a list with one item shows "VIP会员", while a null
            // or empty list shows "免费会员".
            if (mUser.getCommodities() != null && mUser.getCommodities().size() > 0) {
                tvHuiyuan.setText("VIP会员");
            } else {
                tvHuiyuan.setText("免费会员");
            }
            // An empty server name falls back to loginName, which may itself be empty.
            if (!TextUtils.isEmpty(mUser.getUserName())) {
                tvUsername.setText(mUser.getUserName());
            } else {
                tvUsername.setText(loginName);
            }

            PicassoUtils.loadHeadPortrait(this, mUser.getAvatar(), centerImage);
        }
    }

    @OnClick({R.id.rl_mybook, R.id.ll_setting, R.id.rl_myclass, R.id.rl_cihuidangan,
            R.id.rl_myvip, R.id.rl_myjihuocode, R.id.rl_mywordlist, R.id.ll_back,
            R.id.rl_mymessage_back, R.id.rl_user_jubao, R.id.rl_user_pj})
    public void onclckView(View view) {
        // Every click is dropped unless ClickUtils.isFastClick returns true.
        if (!ClickUtils.isFastClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.rl_mybook) {
            startActivity(new Intent(this, MyResCenterActivity.class));
        } else if (id == R.id.ll_setting) {
            SettingActivity.launch(this);
        } else if (id == R.id.rl_myclass) {
            AddClassActivity.launcher(this);
        } else if (id == R.id.rl_cihuidangan) {
            CiHuiDangAnActivity.launcher(this);
        } else if (id == R.id.rl_myvip) {
            startActivity(new Intent(this, VipCenterActivity.class));
        } else if (id == R.id.rl_myjihuocode) {
            startActivity(new Intent(this, ActivationCodeActivity.class));
        } else if (id == R.id.rl_mywordlist) {
            startActivity(new Intent(this, MyVocabularyActivity.class));
        } else if (id == R.id.ll_back) {
            finish();
        } else if (id == R.id.rl_mymessage_back) {
            startActivity(new Intent(this, MessageBackActivity.class));
        } else if (id == R.id.rl_user_jubao) {
            // Both report rows open the same web screen; the "type" extra, 1 here and 2 below, is
            // the only thing that tells them apart.
            startActivity(new Intent(this, YangGuanWebActivity.class).putExtra("type", 1));
        } else if (id == R.id.rl_user_pj) {
            startActivity(new Intent(this, YangGuanWebActivity.class).putExtra("type", 2));
        }
    }
}
