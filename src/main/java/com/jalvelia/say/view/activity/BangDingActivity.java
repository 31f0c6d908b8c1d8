/*
 * Binds the account the user types in to the platform identity passed in the launching intent,
 * then finishes the login. launcher stores ygUserId and ygName; the screen shows the name and
 * wires the bind button to bind(). bind checks the input and sends BindAccountRequest. On success
 * it stores the returned user and chains getUserInfo, which opens MainActivity or
 * SetUserInfoActivity and closes this screen. The loading dialog shown in bind is dismissed on
 * each path that ends either request.
 */
package com.jalvelia.say.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvelia.say.R;
import com.jalvelia.say.apputils.ViewUtils;
import com.jalvelia.say.base.BaseActivity;
import com.jalvelia.say.manager.ShuoBaUserManner;
import com.jalvelia.say.model.login.User;
import com.jalvelia.say.model.login.UserCenterInfo;
import com.jalvelia.say.model.login.UserInfo;
import com.jalvelia.say.net.basenet.ResponseBase;
import com.jalvelia.say.net.request.BindAccountRequest;
import com.jalvelia.say.net.request.GetUserInfoRequest;
import com.jalvelia.say.net.response.LoginShuoBaResponse;
import com.jalvelia.say.view.MainActivity;
import com.jalvelia.say.widegt.LoadingDialog;

/**
 * 绑定账号: binds a school-platform account to an app account, then logs in as a ticket login does.
 */
public class BangDingActivity extends BaseActivity {

    private EditText etUsername;
    private EditText etPassword;

    /**
     * The two extras are read back later: ygName for the title text and ygUserId as the first
     * argument of BindAccountRequest.
     */
    public static void launcher(Activity activity, String ygUserId, String ygName) {
        activity.startActivity(new Intent(activity, BangDingActivity.class)
                .putExtra("ygUserId", ygUserId)
                .putExtra("ygName", ygName));
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_bang_ding;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_yg_name)).setText("平台账号：" + getIntent().getStringExtra("ygName"));
        etUsername = findViewById(R.id.et_username);
        etPassword = findViewById(R.id.et_password);
        findViewById(R.id.btn_bind).setOnClickListener(v -> bind());
    }

    private void bind() {
        // Only the login name is trimmed, so a name of spaces counts as empty, while spaces in the
        // password are sent as typed.
        String loginName = etUsername.getText().toString().trim();
        String password = etPassword.getText().toString();
        if (TextUtils.isEmpty(loginName) || TextUtils.isEmpty(password)) {
            ViewUtils.showMessage("请输入用户名和密码");
            return;
        }
        // The dialog is shown right after the request is started; every callback path below
        // dismisses it, either directly or through getUserInfo.
        new BindAccountRequest(this, getIntent().getStringExtra("ygUserId"), loginName, password) {
            @Override
            public void onSuccess(Object tag, ResponseBase response) {
                super.onSuccess(tag, response);
                // A null response is handled like a missing user; a non-null response is assumed
                // to be a LoginShuoBaResponse for the cast.
                UserInfo user = response == null ? null : ((LoginShuoBaResponse) response).getUserInfo();
                if (user == null) {
                    LoadingDialog.dismiss(BangDingActivity.this);
                    ViewUtils.showMessage(response == null ? "绑定失败" : response.getMessage());
                    return;
                }
                // Only role "1" may continue; any other role, including null, stops here because
                // "1".equals(null) is false.
                if (!"1".equals(user.getUserRole())) {
                    LoadingDialog.dismiss(BangDingActivity.this);
                    ViewUtils.showMessage("教师账号请使用PC端登录");
                    return;
                }
                // The user, latest login name and three preference keys are saved before the
                // profile is fetched, so they stay stored even if getUserInfo then fails.
                ShuoBaUserManner.getInstance().setUserInfo(mContext, user);
                ShuoBaUserManner.getInstance().setLatestUsername(mContext, user.getLoginName());
                PreferenceManager.getDefaultSharedPreferences(mContext).edit()
                        .putString("userName", user.getUserName())
                        .putString("loginName", user.getLoginName())
                        .putString("schoolId", user.getSchoolId())
                        .apply();
                getUserInfo();
            }

            @Override
            public void onFailure(Object error) {
                super.onFailure(error);
                LoadingDialog.dismiss(BangDingActivity.this);
                ViewUtils.showMessage("绑定失败 " + error);
            }
        }.execute(this);
        LoadingDialog.show(this, "正在绑定...");
    }

    /** As after a ticket login: the main screen, or the profile first when the school is empty. */
    private void getUserInfo() {
        new GetUserInfoRequest(this) {
            @Override
            public void onSuccess(Object tag, ResponseBase response) {
                super.onSuccess(tag, response);
                LoadingDialog.dismiss(BangDingActivity.this);
                User user = response == null ? null : ((UserCenterInfo) response).getData();
                // A null user or an empty or null school name sends the user to
                // SetUserInfoActivity; both branches finish this screen.
                if (user != null && !TextUtils.isEmpty(user.getSchoolName())) {
                    MainActivity.launch(BangDingActivity.this);
                } else {
                    startActivity(new Intent(BangDingActivity.this, SetUserInfoActivity.class));
                }
                finish();
            }

            // On failure this screen stays open, although the bound user has already been saved.
            @Override
            public void onFailure(Object error) {
                super.onFailure(error);
                LoadingDialog.dismiss(BangDingActivity.this);
                ViewUtils.showMessage("获取个人信息失败 " + error);
            }
        }.execute(this);
    }
}
