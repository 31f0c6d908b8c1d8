/*
 * Puts the two stored prefs into their radio group and switch and writes each change back at once.
 * The version line comes from the package info. An update check shows UpdateManager's dialog, and
 * the result for request 1010 goes back to that same manager to install. Logging out needs a
 * confirmation first.
 */
package com.jalvelia.say.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jalvelia.say.R;
import com.jalvelia.say.apputils.ViewUtils;
import com.jalvelia.say.base.BaseActivity;
import com.jalvelia.say.callback.CheckCallBack;
import com.jalvelia.say.manager.BaseAppManager;
import com.jalvelia.say.manager.ShuoBaUserManner;
import com.jalvelia.say.manager.UpdateManager;

/**
 * 设置: the speaking evaluation mode of the timed exam (pref "pingce_examFlag_state": 0 record and
 * upload, 1 SpeechEvaluator, 3 EngineManager), the translations of the text screens (pref
 * "showExplain"), the version check, and log out.
 */
public class SettingActivity extends BaseActivity {

    /**
     * Holds the manager from the latest check; onActivityResult calls it for request 1010.
     */
    private UpdateManager mUpdateManager;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, SettingActivity.class));
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        SharedPreferences sprefs = PreferenceManager.getDefaultSharedPreferences(this);
        RadioGroup rgPingce = findViewById(R.id.rg_pingce);
        // Defaults to 0 when the pref is unset. Any stored value other than 1 or 3 checks the
        // upload button, so 2 shows as upload.
        int examFlag = sprefs.getInt("pingce_examFlag_state", 0);
        rgPingce.check(examFlag == 1 ? R.id.rb_pingce_xf : examFlag == 3 ? R.id.rb_pingce_engine : R.id.rb_pingce_upload);
        // Stores 1, 3 or 0 for the checked button; apply() writes in the background without
        // blocking the click.
        rgPingce.setOnCheckedChangeListener((group, checkedId) -> sprefs.edit().putInt("pingce_examFlag_state",
                checkedId == R.id.rb_pingce_xf ? 1 : checkedId == R.id.rb_pingce_engine ? 3 : 0).apply());
        CompoundButton swExplain = findViewById(R.id.sw_show_explain);
        swExplain.setChecked(sprefs.getBoolean("showExplain", false));
        swExplain.setOnCheckedChangeListener((button, checked) -> sprefs.edit().putBoolean("showExplain", checked).apply());
        // getPackageInfo declares a checked exception; on any failure the version text is left
        // empty.
        try {
            ((TextView) findViewById(R.id.tv_version)).setText("当前版本 " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (Exception e) {
            ((TextView) findViewById(R.id.tv_version)).setText("");
        }
        findViewById(R.id.ll_back).setOnClickListener(v -> finish());
        findViewById(R.id.rl_check_update).setOnClickListener(v -> checkUpdate());
        findViewById(R.id.btn_logout).setOnClickListener(v -> new MaterialDialog.Builder(this)
                .content("确定退出登录吗？")
                .positiveText("确定")
                .negativeText("取消")
                .onPositive((dialog, which) -> logout())
                .show());
    }

    private void checkUpdate() {
        mUpdateManager = new UpdateManager(this);
        // A new manager is made for each check, replacing the one before it. onNoUpdate does
        // nothing, so no message appears when the check finds no update.
        mUpdateManager.checkServerVersion(true, false, new CheckCallBack() {
            @Override
            public void onError(String message) {
                ViewUtils.showMessage("检查更新失败");
            }

            @Override
            public void onNext(boolean isUpdate) {
                // The manager's dialog gets isUpdate and decides what to show.
                mUpdateManager.showDialog(isUpdate);
            }

            @Override
            public void onNoUpdate(boolean isUpdate) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1010 is handled. RESULT_OK installs through the latest manager; any other
        // result asks the user to allow installs from unknown sources.
        if (requestCode == 1010) {
            if (resultCode == RESULT_OK) {
                mUpdateManager.installBellowApk();
            } else {
                ViewUtils.showMessage("安装失败,请打开安装未知来源应用的权限");
            }
        }
    }

    /** Forgets the user and closes every screen for the login. */
    private void logout() {
        // The stored user is cleared and the login screen is started before the managed screens
        // are cleared.
        ShuoBaUserManner.getInstance().logout(this);
        LoginActivity.launch(this);
        BaseAppManager.getInstance().clear();
    }
}
