/*
 * Signs a user in and sends them on, and also hosts dialogs for registering, asking for a password
 * reset and opening a scanned link. login() checks the typed name and password, sends
 * LoginRequest, and stores the returned user in ShuoBaUserManner and in the default shared
 * preferences. route() then fetches the profile, chooses SetUserInfoActivity or MainActivity, and
 * closes this screen. One loading dialog spans both requests: login() shows it, and it closes on a
 * failed login or when route()'s request returns.
 */
package com.jalvelia.say.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jalvelia.say.R;
import com.jalvelia.say.apputils.ViewUtils;
import com.jalvelia.say.base.BaseActivity;
import com.jalvelia.say.manager.ShuoBaUserManner;
import com.jalvelia.say.model.login.User;
import com.jalvelia.say.model.login.UserCenterInfo;
import com.jalvelia.say.model.login.UserInfo;
import com.jalvelia.say.net.basenet.ResponseBase;
import com.jalvelia.say.net.request.FindPasswordRequest;
import com.jalvelia.say.net.request.GetUserInfoRequest;
import com.jalvelia.say.net.request.LoginRequest;
import com.jalvelia.say.net.request.RegisterRequest;
import com.jalvelia.say.net.response.LoginShuoBaResponse;
import com.jalvelia.say.view.MainActivity;
import com.jalvelia.say.widegt.LoadingDialog;

/**
 * 登录页
 */
public class LoginActivity extends BaseActivity {

    TextView tvRegister;
    EditText etUsername;
    EditText etPassword;
    TextView btnSubmit;
    TextView tvFindPassword;
    ImageView imageTip;
    ImageView igCleanpsw;
    NestedScrollView netscroll;
    TextView saomadenglu;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_login;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        // Prefills the name saved by the last successful login, then syncs the button and clear
        // icon with it; while the password is empty the button stays disabled.
        etUsername.setText(ShuoBaUserManner.getInstance().getLatestUsername(this));
        inputChanged();
    }

    /**
     * The button is enabled only when both fields hold at least one character, spaces included,
     * and the clear icon shows only while the password has text; nothing updates until this runs
     * again.
     */
    void inputChanged() {
        btnSubmit.setEnabled(etUsername.length() > 0 && etPassword.length() > 0);
        igCleanpsw.setVisibility(etPassword.length() > 0 ? View.VISIBLE : View.GONE);
    }

    void cleanPassWord() {
        etPassword.setText("");
    }

    void login() {
        // The name is trimmed but the password is sent exactly as typed, so leading or trailing
        // spaces in a password count.
        String loginName = etUsername.getText().toString().trim();
        String password = etPassword.getText().toString();
        // Needed despite the button rule: a name of two spaces has length 2 and enables the
        // button, yet it trims to "" and lands here.
        if (TextUtils.isEmpty(loginName) || TextUtils.isEmpty(password)) {
            ViewUtils.showMessage("请输入用户名和密码");
            return;
        }
        new LoginRequest(this, loginName, password) {
            @Override
            public void onSuccess(Object tag, ResponseBase response) {
                super.onSuccess(tag, response);
                // A null response and a response without user info both count as a failed login;
                // the server's message is shown when there is a response, and a fixed text
                // otherwise.
                UserInfo user = response == null ? null : ((LoginShuoBaResponse) response).getUserInfo();
                if (user == null) {
                    // On the success path the dialog stays open until route() ends, so this branch
                    // has to close it itself.
                    LoadingDialog.dismiss(LoginActivity.this);
                    ViewUtils.showMessage(response == null ? "登录失败" : response.getMessage());
                    return;
                }
                ShuoBaUserManner.getInstance().setUserInfo(mContext, user);
                // Saved so that the next visit prefills this login name.
                ShuoBaUserManner.getInstance().setLatestUsername(mContext, user.getLoginName());
                // apply() queues the write without blocking; the answering flag is reset to false
                // on every login.
                PreferenceManager.getDefaultSharedPreferences(mContext).edit()
                        .putString("userName", user.getUserName())
                        .putString("loginName", user.getLoginName())
                        .putString("schoolId", user.getSchoolId())
                        .putBoolean("answering", false)
                        .apply();
                // Runs only once the user is stored; the loading dialog stays up through this
                // second request.
                route();
            }

            @Override
            public void onFailure(Object error) {
                super.onFailure(error);
                LoadingDialog.dismiss(LoginActivity.this);
                ViewUtils.showMessage("登录失败 " + error);
            }
        }.execute(this);
        // Shown after execute; every outcome reaches a dismiss, either in the failure branch of
        // onSuccess, in onFailure, or in route()'s callbacks.
        LoadingDialog.show(this, "正在登录...");
    }

    /** A user without a school fills in the profile first. */
    private void route() {
        new GetUserInfoRequest(this) {
            @Override
            public void onSuccess(Object tag, ResponseBase response) {
                super.onSuccess(tag, response);
                LoadingDialog.dismiss(LoginActivity.this);
                User user = response == null ? null : ((UserCenterInfo) response).getData();
                // Only a fetched user whose school name is null or empty goes to
                // SetUserInfoActivity; a null response, null data or any school name leads to
                // MainActivity.
                if (user != null && TextUtils.isEmpty(user.getSchoolName())) {
                    startActivity(new Intent(LoginActivity.this, SetUserInfoActivity.class));
                } else {
                    MainActivity.launch(LoginActivity.this);
                }
                // Finishing in both branches takes the login screen off the back stack, so Back
                // does not return to it.
                finish();
            }

            @Override
            public void onFailure(Object error) {
                super.onFailure(error);
                LoadingDialog.dismiss(LoginActivity.this);
                // A failed profile fetch still opens MainActivity, because the login has already
                // been saved.
                MainActivity.launch(LoginActivity.this);
                finish();
            }
        }.execute(this);
    }

    void register() {
        View form = getLayoutInflater().inflate(R.layout.dialog_register, null);
        EditText name = form.findViewById(R.id.et_register_name);
        EditText password = form.findViewById(R.id.et_register_password);
        // The fields are read when the positive button is pressed, not when the dialog opens; the
        // name is trimmed and the password is sent as typed.
        new MaterialDialog.Builder(this)
                .title("注册")
                .customView(form, false)
                .positiveText("注册")
                .negativeText("取消")
                .onPositive((dialog, which) -> new RegisterRequest(this, name.getText().toString().trim(), password.getText().toString()) {
                    @Override
                    public void onSuccess(Object tag, ResponseBase response) {
                        super.onSuccess(tag, response);
                        ViewUtils.showMessage(response.getMessage());
                        // Only a request reported as successful copies the new credentials into
                        // the login form; registering does not sign the user in.
                        if (response.isRequestSuccess()) {
                            etUsername.setText(name.getText().toString().trim());
                            etPassword.setText(password.getText().toString());
                        }
                    }

                    @Override
                    public void onFailure(Object error) {
                        super.onFailure(error);
                        ViewUtils.showMessage("注册失败 " + error);
                    }
                }.execute(this))
                .show();
    }

    void findPassWord() {
        // The input starts with the current login name, and with allowEmptyInput false the submit
        // button stays disabled while the field is empty.
        new MaterialDialog.Builder(this)
                .title("找回密码")
                .content("输入登录名，老师会为你重置密码")
                .input("登录名", etUsername.getText().toString(), false, (dialog, input) ->
                        new FindPasswordRequest(this, input.toString().trim()) {
                            @Override
                            public void onSuccess(Object tag, ResponseBase response) {
                                super.onSuccess(tag, response);
                                ViewUtils.showMessage(response.getMessage());
                            }

                            @Override
                            public void onFailure(Object error) {
                                super.onFailure(error);
                                ViewUtils.showMessage("提交失败 " + error);
                            }
                        }.execute(this))
                .positiveText("提交")
                .show();
    }

    /** The scanned code is a login link of the school platform, which JumpActivity opens. */
    void saomadenglu() {
        new MaterialDialog.Builder(this)
                .title("扫码登录")
                .input("二维码内容", "", false, (dialog, input) -> {
                    // setPackage limits the VIEW intent to this app's own activities; the trimmed
                    // text is parsed as a URI, and this screen then finishes.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(input.toString().trim())).setPackage(getPackageName()));
                    finish();
                })
                .positiveText("登录")
                .show();
    }
}
