/*
 * Routes an incoming ACTION_VIEW deep link by its URI path and opens the matching screen,
 * finishing itself once it has started the next activity. For "/login" it may first ask whether to
 * go on when the "answering" preference is true. intentMainActivity then picks either ticket
 * validation or a loginName/userKey login. A successful login writes user fields to
 * ShuoBaUserManner and the default SharedPreferences. A ticket login then calls getUserInfo, which
 * chooses between MainActivity and SetUserInfoActivity. Most failure paths show a message and open
 * LoginActivity. Intents that are not ACTION_VIEW, have no data, or carry an unmatched path launch
 * nothing from here.
 */
package com.jalvelia.say.view.activity;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jalvelia.say.R;
import com.jalvelia.say.apputils.SystemUtil;
import com.jalvelia.say.apputils.ViewUtils;
import com.jalvelia.say.apputils.logger.Logger;
import com.jalvelia.say.base.BaseActivity;
import com.jalvelia.say.manager.ShuoBaUserManner;
import com.jalvelia.say.model.login.User;
import com.jalvelia.say.model.login.UserCenterInfo;
import com.jalvelia.say.net.basenet.ResponseBase;
import com.jalvelia.say.net.request.GetUserInfoRequest;
import com.jalvelia.say.net.request.ValidateTicketRequest;
import com.jalvelia.say.net.request.loginShuobaRequest;
import com.jalvelia.say.net.response.LoginShuoBaResponse;
import com.jalvelia.say.net.response.ValidateTicketResponse;
import com.jalvelia.say.view.MainActivity;
import com.jalvelia.say.widegt.LoadingDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class JumpActivity extends BaseActivity {

    /**
     * Default shared preferences, assigned first thing in initViewsAndEvents. The "answering"
     * check and the request callbacks read or write it, and all of them run after that assignment.
     */
    private SharedPreferences sprefs;

    @Override
    protected void initTheme() {
        setTheme(R.style.NoTitleFullscreen);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_jump;
    }

    /**
     * 用登录名和userKey登录
     */
    private void loginShuoBa(String loginName, String userKey, String imei, String deviceModel) {
        // The anonymous subclass handles the login result. Every outcome dismisses the loading
        // dialog and finishes this activity. It goes to MainActivity only when the response
        // carries user info, and to LoginActivity otherwise.
        new loginShuobaRequest(mContext, loginName, userKey, imei, deviceModel) {
            @Override
            public void onSuccess(Object result, ResponseBase response) {
                super.onSuccess(result, response);
                // Dismissed before branching, so each of the three outcomes below closes the
                // dialog shown after execute.
                LoadingDialog.dismiss(JumpActivity.this);
                if (response != null) {
                    // The cast relies on this request delivering a LoginShuoBaResponse.
                    LoginShuoBaResponse loginResponse = (LoginShuoBaResponse) response;
                    if (loginResponse.getUserInfo() != null) {
                        ShuoBaUserManner.getInstance().setUserInfo(JumpActivity.this.mContext, loginResponse.getUserInfo());
                        ShuoBaUserManner.getInstance().setLatestUsername(JumpActivity.this.mContext, loginResponse.getUserInfo().getLoginName());
                        // Each key is written with its own edit and apply, so the writes are
                        // separate asynchronous commits rather than one batch.
                        sprefs.edit().putString("userName", loginResponse.getUserInfo().getUserName()).apply();
                        // The login name stored here is the one taken from the link, whereas the
                        // ticket path stores the name returned by the server.
                        sprefs.edit().putString("loginName", loginName).apply();
                        sprefs.edit().putString("schoolId", loginResponse.getUserInfo().getSchoolId()).apply();
                        // Clearing "answering" means a later "/login" link skips the
                        // unfinished-exam prompt in initViewsAndEvents.
                        sprefs.edit().putBoolean("answering", false).apply();
                        MainActivity.launch(JumpActivity.this);
                        finish();

                    } else {
                        // A response without user info is treated as a failed login, and the
                        // server's message is shown.
                        ViewUtils.showMessage(response.getMessage());
                        LoginActivity.launch(JumpActivity.this);
                        finish();
                    }
                } else {
                    ViewUtils.showMessage("登录失败 ");
                    LoginActivity.launch(JumpActivity.this);
                    finish();
                }
            }

            @Override
            public void onFailure(Object error) {
                super.onFailure(error);
                LoadingDialog.dismiss(JumpActivity.this);
                // The failure text includes error.toString(), so the error object is expected to
                // be non-null.
                ViewUtils.showMessage("登录失败 " + error.toString());
                LoginActivity.launch(JumpActivity.this);
                finish();
            }
        }.execute(JumpActivity.this);
        // The dialog is shown after execute is called, and both callbacks above dismiss it.
        LoadingDialog.show(JumpActivity.this, "正在加载...");
    }

    /**
     * 获取个人信息
     */
    private void getUserInfo() {
        // Runs only after a successful ticket login. It uses the profile's school name to decide
        // between the home screen and the school-setup screen.
        new GetUserInfoRequest(this) {
            @Override
            public void onSuccess(Object result, ResponseBase response) {
                super.onSuccess(result, response);
                UserCenterInfo userCenterInfo = (UserCenterInfo) response;
                // Success requires a non-null response, a code of exactly 1 and non-null data. Any
                // other result goes to SetUserInfoActivity and logs the failure.
                if (userCenterInfo != null && userCenterInfo.getCode() == 1 && userCenterInfo.getData() != null) {
                    User user = userCenterInfo.getData();
                    if (user != null) {
                        // A null school name and an empty one both count as missing. For example,
                        // "" leads to SetUserInfoActivity, while any non-empty name leads to
                        // MainActivity.
                        if (user.getSchoolName() != null && !"".equals(user.getSchoolName())) {
                            // 跳转首页
                            MainActivity.launch(JumpActivity.this);
                        } else {
                            // 跳转到设置学校界面
                            Intent setSchoolIntent = new Intent(JumpActivity.this, SetUserInfoActivity.class);
                            startActivity(setSchoolIntent);
                        }
                        // finish is called once after either launch, so this activity leaves the
                        // back stack whichever screen opens.
                        finish();

                    } else {
                        // 跳转到设置学校界面
                        Intent setSchoolIntent = new Intent(JumpActivity.this, SetUserInfoActivity.class);
                        startActivity(setSchoolIntent);
                        finish();
                    }
                } else {
                    // 跳转到设置学校界面
                    Intent setSchoolIntent = new Intent(JumpActivity.this, SetUserInfoActivity.class);
                    startActivity(setSchoolIntent);
                    finish();
                    // The log call still runs after finish, because finish only schedules the
                    // activity to close.
                    Logger.e("获取个人信息失败");
                }
            }

            @Override
            public void onFailure(Object error) {
                super.onFailure(error);
                Logger.e(error.toString());
                // logged in already: the main screen, as the splash goes when this request fails
                MainActivity.launch(JumpActivity.this);
                finish();
            }
        }.execute(JumpActivity.this);
    }


    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        Logger.e("initViewsAndEvents");
        // This must be set before any branch below, since intentMainActivity and its callbacks
        // write through sprefs.
        sprefs = PreferenceManager.getDefaultSharedPreferences(this);
        if (getIntent() != null) {
            // Only links opened with ACTION_VIEW are routed. A launch by any other action does
            // nothing here.
            if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
                // 获得scheme的内容
                Uri uri = getIntent().getData();
                if (uri != null) {
                    ViewUtils.showMessage("正在跳转");
                    // TextUtils.equals accepts a null path, which simply matches none of the four
                    // routes.
                    if (TextUtils.equals(uri.getPath(), "/login")) {
                        // When an exam is marked as in progress, the user must confirm before
                        // logging in again. The dialog cannot be cancelled, so one of its two
                        // buttons decides.
                        if (sprefs.getBoolean("answering", false)) {
                            Logger.e("正在答题...");
                            new MaterialDialog.Builder(this)
                                    .title(getString(R.string.comm_lacks_permission_title))
                                    .titleColor(Color.parseColor("#000000"))
                                    .content("当前有未完成的考试，是否重新打开应用。")
                                    .positiveText("确定")
                                    .negativeText("取消")
                                    .titleGravity(GravityEnum.CENTER)
                                    .buttonsGravity(GravityEnum.START)
                                    .cancelable(false)
                                    .canceledOnTouchOutside(false)
                                    .onNegative((dialog, which) -> {
                                        dialog.dismiss();
                                        // Declining closes this activity without logging in.
                                        finish();
                                    })
                                    .onPositive((dialog, which) -> {
                                        dialog.dismiss();
                                        intentMainActivity(uri);
                                    })
                                    .build()
                                    .show();
                        } else {
                            intentMainActivity(uri);
                        }
                    } else if (TextUtils.equals(uri.getPath(), "/homework")) {
                        // Query values are null when the link lacks them.
                        String id = uri.getQueryParameter("homeworkId");
                        String name = uri.getQueryParameter("homeworkName");
                        Intent i = new Intent(this, ZuoYeExamListActivity.class);
                        // Only an all-digit id is parsed. "12" gives 12, while "abc", "-3" or a
                        // missing id gives 0.
                        i.putExtra("homeworkId", id != null && id.matches("\\d+") ? Integer.parseInt(id) : 0);
                        i.putExtra("homeworkName", name);
                        startActivity(i);
                        finish();
                    } else if (TextUtils.equals(uri.getPath(), "/resourseList")) {
                        String id = uri.getQueryParameter("id");
                        Intent i = new Intent(this, ResourceListActivity.class);
                        // This id is passed on as a raw string, possibly null, unlike the homework
                        // id, which is turned into an int.
                        i.putExtra("muluid", id);
                        i.putExtra("titleName", "作业");
                        startActivity(i);
                        finish();
                    } else if (TextUtils.equals(uri.getPath(), "/wordListpractice")) {
                        String id = uri.getQueryParameter("workbookId");
                        String name = uri.getQueryParameter("workbookName");
                        Intent i = new Intent(this, WordListPracticeActivity.class);
                        i.putExtra("work_book_id", id);
                        i.putExtra("work_title", name);
                        startActivity(i);
                        finish();
                    }
                }
            }
        }
    }

    /**
     * 只有ticket时验证ticket登录，否则用loginName和userKey登录
     */
    private void intentMainActivity(Uri uri) {
        // For example, "?ticket=abc" takes the ticket path, while "?ticket=abc&loginName=x" falls
        // through to the credential login, because that path needs loginName and userKey both
        // empty.
        String ticket = uri.getQueryParameter("ticket");
        String loginName = uri.getQueryParameter("loginName");
        String userKey = uri.getQueryParameter("userKey");
        // Only whether a ticket is present is logged; its value is masked.
        Logger.e("ticket=" + (TextUtils.isEmpty(ticket) ? "" : "***"));

        if (!TextUtils.isEmpty(ticket) && TextUtils.isEmpty(loginName) && TextUtils.isEmpty(userKey)) {
            new ValidateTicketRequest(JumpActivity.this, ticket) {
                @Override
                public void onSuccess(Object result, ResponseBase response) {
                    // Every branch below ends in another activity and finish. The exception is
                    // role "1", where getUserInfo later does both.
                    super.onSuccess(result, response);

                    ValidateTicketResponse ticketResponse = (ValidateTicketResponse) response;
                    if (ticketResponse != null) {
                        // Code 600104 with complete data is the only route to a stored login. A
                        // null data or user info shows "验证失败" and returns to LoginActivity.
                        if (ticketResponse.getCode() == 600104) {
                            if (ticketResponse.getData() != null) {
                                if (ticketResponse.getData().getUserInfo() != null) {
                                    // Only role "1" is logged in here. Any other role gets a
                                    // dialog that cannot be cancelled, and its single button opens
                                    // LoginActivity.
                                    if ("1".equals(ticketResponse.getData().getUserInfo().getUserRole())) {
                                        ShuoBaUserManner.getInstance().setUserInfo(JumpActivity.this, ticketResponse.getData().getUserInfo());
                                        ShuoBaUserManner.getInstance().setLatestUsername(JumpActivity.this, ticketResponse.getData().getUserInfo().getLoginName());
                                        // Unlike loginShuoBa, this path leaves the "answering"
                                        // flag as it is.
                                        sprefs.edit().putString("userName", ticketResponse.getData().getUserInfo().getUserName()).apply();
                                        sprefs.edit().putString("loginName", ticketResponse.getData().getUserInfo().getLoginName()).apply();
                                        sprefs.edit().putString("schoolId", ticketResponse.getData().getUserInfo().getSchoolId()).apply();
                                        Logger.e("getUserInfo=");
                                        // Navigation and finish for this case happen in
                                        // getUserInfo's callbacks.
                                        JumpActivity.this.getUserInfo();
                                    } else {
                                        new MaterialDialog.Builder(JumpActivity.this)
                                                .title(getString(R.string.comm_lacks_permission_title))
                                                .titleColor(Color.parseColor("#000000"))
                                                .content("教师账号请使用PC端登录")
                                                .positiveText("确定")
                                                .titleGravity(GravityEnum.CENTER)
                                                .buttonsGravity(GravityEnum.CENTER)
                                                .cancelable(false)
                                                .canceledOnTouchOutside(false)
                                                .onPositive((dialog, which) -> {
                                                    dialog.dismiss();
                                                    Logger.e("请使用PC端教师版登录");
                                                    LoginActivity.launch(JumpActivity.this);
                                                    finish();
                                                })
                                                .build()
                                                .show();

                                    }
                                } else {
                                    Logger.e("验证失败");
                                    ViewUtils.showMessage("验证失败");
                                    LoginActivity.launch(JumpActivity.this);
                                    finish();
                                }

                            } else {
                                Logger.e("验证失败");
                                ViewUtils.showMessage("验证失败");
                                LoginActivity.launch(JumpActivity.this);
                                finish();
                            }
                        } else if (ticketResponse.getCode() == 600103) {
                            // Code 600103 needs a non-empty YgUserId. The id and YgName are handed
                            // to BangDingActivity.
                            if (ticketResponse.getData() != null && !TextUtils.isEmpty(ticketResponse.getData().getYgUserId())) {
                                Logger.e("跳转到綁定頁面");
                                BangDingActivity.launcher(JumpActivity.this, ticketResponse.getData().getYgUserId(), ticketResponse.getData().getYgName());
                                finish();
                            } else {
                                Logger.e("账号id为空");
                                ViewUtils.showMessage("账号id为空");
                                LoginActivity.launch(JumpActivity.this);
                                finish();
                            }
                        } else {
                            // Any other code shows the server's getMsg text appended to the
                            // failure message.
                            Logger.e("验证失败 " + ticketResponse.getMsg());
                            ViewUtils.showMessage("验证失败 " + ticketResponse.getMsg());
                            LoginActivity.launch(JumpActivity.this);
                            finish();
                        }
                    } else {
                        Logger.e("验证失败 ");
                        ViewUtils.showMessage("验证失败 ");
                        LoginActivity.launch(JumpActivity.this);
                        finish();
                    }

                }

                @Override
                public void onFailure(Object error) {
                    super.onFailure(error);
                    Logger.e(error.toString());
                    ViewUtils.showMessage("验证失败");
                    LoginActivity.launch(JumpActivity.this);
                    finish();
                }
            }.execute(JumpActivity.this);

        } else {
            Logger.e("设备Id");
            // The device values are computed before the permission request, so the granted and
            // denied branches send the same IMEI and brand+model string.
            String deviceId = SystemUtil.getIMEI(JumpActivity.this);
            String deviceModel = SystemUtil.getDeviceBrand() + SystemUtil.getSystemModel();
            // RxPermissions emits a single boolean that is true only when all four permissions are
            // granted.
            new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO)
                    .subscribe(granted -> {
                        if (granted) {
                            //执行业务
                            loginShuoBa(loginName, userKey, deviceId, deviceModel);
                        } else {
                            // The dialog cannot be dismissed by the back key or an outside touch,
                            // so the positive button is its only exit.
                            new MaterialDialog.Builder(this)
                                    .title(getString(R.string.comm_lacks_permission_title))
                                    .titleColor(Color.parseColor("#000000"))
                                    .content(getString(R.string.comm_lacks_permission_msg))
                                    .positiveText("确定")
                                    .titleGravity(GravityEnum.CENTER)
                                    .buttonsGravity(GravityEnum.START)
                                    .cancelable(false)
                                    .canceledOnTouchOutside(false)
                                    .onPositive((dialog, which) -> {
                                        dialog.dismiss();
                                        loginShuoBa(loginName, userKey, deviceId, deviceModel);
                                    })
                                    .build()
                                    .show();
                            // 权限被拒绝时提示后仍继续登录
                        }
                    });
        }
    }
}
