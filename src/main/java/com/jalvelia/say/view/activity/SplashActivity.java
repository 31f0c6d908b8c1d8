/*
 * Runs the app's start screen: it asks for storage, camera and microphone permissions, checks the
 * server for a newer version, then may show a cached ad image with a countdown before sending the
 * user on. Control passes from initViewsAndEvents to the permission result, then checkUpdate,
 * continueApp, jumpActivity and finally either the login screen or getUserInfo. getUserInfo picks
 * between profile setup and the main screen. The shared mCountDownTimer is cancelled before
 * leaving by skip or ad click, and again in onDestroy, so its onFinish cannot start a second
 * routing.
 */
package com.jalvelia.say.view.activity;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.squareup.picasso.Picasso;
import com.jalvelia.say.R;
import com.jalvelia.say.apputils.AppStatusManager;
import com.jalvelia.say.apputils.ClickUtils;
import com.jalvelia.say.apputils.FileUtils;
import com.jalvelia.say.apputils.NetworkUtil;
import com.jalvelia.say.apputils.ViewUtils;
import com.jalvelia.say.apputils.logger.Logger;
import com.jalvelia.say.base.BaseActivity;
import com.jalvelia.say.callback.CheckCallBack;
import com.jalvelia.say.manager.BaseAppManager;
import com.jalvelia.say.manager.ShuoBaUserManner;
import com.jalvelia.say.manager.UpdateManager;
import com.jalvelia.say.model.login.User;
import com.jalvelia.say.model.login.UserCenterInfo;
import com.jalvelia.say.model.usercenter.AdBean;
import com.jalvelia.say.net.basenet.ResponseBase;
import com.jalvelia.say.net.request.GetUserInfoRequest;
import com.jalvelia.say.view.MainActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 欢迎页
 */
public class SplashActivity extends BaseActivity {

	/**
	 * Assigned in initViewsAndEvents; continueApp and the ad click read it, so both rely on that
	 * method having run first.
	 */
	private SharedPreferences sprefs;


	@BindView(R.id.iv_splsh)
	ImageView ivSplsh;
	@BindView(R.id.iv_weimiao)
	ImageView ivWeimiao;
	@BindView(R.id.tv_splash_skip)
	TextView tvSplashSkip;

	List<AdBean> mAdBeans;
	/**
	 * The ad countdown. Its onFinish calls jumpActivity, so it must be cancelled on every other
	 * way out of this screen.
	 */
	private CountDownTimer mCountDownTimer;
	private UpdateManager mUpdateManager;
	/**
	 * Built once when the activity is constructed, from the user id at that moment, so the cached
	 * ad image path is stored per user; a user id of 42 gives the key ad_img_key42.
	 */
	private String imgKey = "ad_img_key"+ ShuoBaUserManner.getInstance().getUserId();

	@Override
	protected int getContentViewLayoutID() {
		//保持屏幕常亮
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		return R.layout.activity_splash;
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate, so the status is already 1 when the base setup runs.
		AppStatusManager.getInstance().setAppStatus(1);
		super.onCreate(savedInstanceState);
		// When this activity is not the root of its task, for example when the launcher opens an
		// app that is already running, it closes so the existing screens show instead of a second
		// splash.
		if (!isTaskRoot()) {
			finish();
		}
	}

	private boolean isOnTheTop(){
		// getLocalClassName drops the application package, so the comparison holds only when the
		// activity BaseAppManager reports as current is this splash class.
		if (TextUtils.equals(BaseAppManager.getInstance().currentActivity().getLocalClassName(),"view.activity.SplashActivity")){
			return true;
		}
		return false;
	}

	private void jumpWebActivity(String adUrl){
		if (mCountDownTimer!=null){
			mCountDownTimer.cancel();
		}
		// Finishing afterwards removes the splash, so leaving the web page does not come back here
		// or resume the countdown.
		Intent mIntent = new Intent(this, AdWebActivity.class);
		mIntent.putExtra("weburl",adUrl);
		startActivity(mIntent);
		finish();
	}

	@Override
	protected void initViewsAndEvents(Bundle savedInstanceState) {
		// A second guard: if another activity is current, close without requesting permissions.
		if (!isOnTheTop()){
			finish();
			return;
		}
		sprefs  = PreferenceManager.getDefaultSharedPreferences(mContext);
		mAdBeans = new ArrayList<>();


		// RxPermissions emits a single boolean for the whole request, true only when all four
		// permissions are granted; the update check runs either way.
		RxPermissions rxPermissions = new RxPermissions(this);
		rxPermissions
				.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
						Manifest.permission.READ_EXTERNAL_STORAGE,
						Manifest.permission.CAMERA,
						Manifest.permission.RECORD_AUDIO)

				.subscribe(granted -> {
					if (granted) {
						checkUpdate();
					} else {
						// The dialog cannot be dismissed by back or an outside tap, so its one
						// button is the only way on, and it continues exactly as the granted path
						// does.
						MaterialDialog mDialog = new MaterialDialog.Builder(this)
								.title(getString(R.string.comm_lacks_permission_title))
								.titleColor(Color.parseColor("#000000"))
								.content(getString(R.string.comm_lacks_permission_msg))
								.positiveText("确定")
								.titleGravity(GravityEnum.CENTER)
								.buttonsGravity(GravityEnum.START)
								.cancelable(false)
								.canceledOnTouchOutside(false)
								.onPositive((dialog, which) -> {
									checkUpdate();
									dialog.dismiss();
								}).build();

						mDialog.show();
					}
				});

	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 1010 with RESULT_OK installs the downloaded package; any other combination,
		// including unrelated request codes, only shows the install-failed message.
		if (requestCode == 1010 && resultCode == RESULT_OK) {
			mUpdateManager.installBellowApk();
		} else {
			ViewUtils.showMessage("安装失败,请打开安装未知来源应用的权限");
		}
	}


	@Override
	public void onResume() {
		super.onResume();
		// Umeng session tracking, paired with the call in onPause.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}


	private void checkUpdate(){
		// Kept in a field because onActivityResult uses the same instance to install. An error or
		// no update continues startup; an available update shows the update dialog and does not
		// continue from here.
		mUpdateManager = new UpdateManager(this);
		mUpdateManager.checkServerVersion(false, false,new CheckCallBack() {
			@Override
			public void onError(String message) {
				continueApp();
			}

			@Override
			public void onNext(boolean isUpdate) {
				if (isUpdate) {
					mUpdateManager.showDialog(isUpdate);
				} else {
					continueApp();
				}

			}

			@Override
			public void onNoUpdate(boolean isUpdate) {
				continueApp();
			}
		});
	}

	private void continueApp(){
		// An empty stored path, or a path whose file no longer exists, skips the ad and routes at
		// once.
		String imgPath = sprefs.getString(imgKey,"");
		if (!"".equals(imgPath)){
			if (FileUtils.fileIsExists(imgPath)){
				// The view fields are checked for null before each use.
				if (ivSplsh!=null){
					ivSplsh.setVisibility(View.VISIBLE);
					Picasso.with(this).load(new File(imgPath)).into(ivSplsh);
				}
				if (tvSplashSkip!=null){
					tvSplashSkip.setVisibility(View.VISIBLE);
				}
				// Cancels any earlier timer so a repeated continueApp cannot leave two countdowns
				// running.
				if (mCountDownTimer!=null){
					mCountDownTimer.cancel();
				}
				// The ticks arrive with about 3050, 2050 and 1050 ms left; (millis-1000)/1000 with
				// integer division labels them 2, 1 and 0 seconds, and onFinish follows about 50
				// ms after the last one.
				mCountDownTimer = new CountDownTimer(3050,1000) {
					@Override
					public void onTick(long millisUntilFinished) {
						if (tvSplashSkip!=null){
							tvSplashSkip.setText("跳过("+ String.valueOf((millisUntilFinished-1000)/1000)+"s)");
						}
					}

					@Override
					public void onFinish() {
						jumpActivity();
					}
				};
				mCountDownTimer.start();
			}else {
				jumpActivity();
			}
		}else {
			jumpActivity();
		}
	}

	private void getUserInfo() {
		// Without a network the tip dialog is shown and no routing happens, so the user stays on
		// the splash.
		if (!NetworkUtil.isConnected()) {
			ViewUtils.showNotNetTipDialog(this);
			return;
		}
		// The request routes the user: skip may not start a second one.
		if (tvSplashSkip!=null){
			tvSplashSkip.setEnabled(false);
		}

		new GetUserInfoRequest(this){
			@Override
			public void onSuccess(Object obj, ResponseBase base) {
				super.onSuccess(obj, base);
				UserCenterInfo centerInfo = (UserCenterInfo) base;
				// A null response, a code other than 1 or missing data still opens the main
				// screen; only the failure is logged.
				if (centerInfo == null || centerInfo.getCode() != 1 || centerInfo.getData() == null) {
					MainActivity.launch(SplashActivity.this);
					finish();
					Logger.e("获取个人信息失败");
					return;
				}
				User mUserCenterInfo = centerInfo.getData();
				if (mUserCenterInfo != null) {
					// A null or empty school name means the profile is incomplete, so the user is
					// sent to SetUserInfoActivity instead of the main screen.
					if (mUserCenterInfo.getSchoolName()==null||"".equals(mUserCenterInfo.getSchoolName())){
						Intent mIntent = new Intent(SplashActivity.this, SetUserInfoActivity.class);
						startActivity(mIntent);
						finish();
					}else {
						MainActivity.launch(SplashActivity.this);
						finish();
					}
				}else {
					Intent mIntent = new Intent(SplashActivity.this, SetUserInfoActivity.class);
					startActivity(mIntent);
					finish();
				}
			}

			@Override
			public void onFailure(Object obj) {
				super.onFailure(obj);
				// A request failure is logged and still leads to the main screen.
				Logger.e(obj.toString());
				MainActivity.launch(SplashActivity.this);
				finish();
			}
		}.execute(this);

	}

	private void jumpActivity(){
		// With no logged-in user, go straight to login; otherwise the profile request decides
		// between setup and the main screen.
		if (ShuoBaUserManner.getInstance().getLoginedUser(this)==null){
			LoginActivity.launch(this);
			finish();
		}else {
			//获取用户信息
			getUserInfo();
		}
	}



	@OnClick({R.id.iv_splsh, R.id.tv_splash_skip})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_splsh:
				String adUrl = sprefs.getString("adweburl","");
				// The ad opens only for a stored "adweburl" beginning with "http", which also
				// covers https; any other value leaves the click ignored and the countdown
				// running.
				if (!"".equals(adUrl) &&adUrl.startsWith("http")){

				 jumpWebActivity(adUrl);
				}
				break;
			case R.id.tv_splash_skip:
				// Proceeds only when ClickUtils.isFastClick returns true. The timer is cancelled
				// first so its onFinish cannot call jumpActivity a second time.
				if (ClickUtils.isFastClick()){
					if (mCountDownTimer!=null){
						mCountDownTimer.cancel();
					}
					jumpActivity();
				}
				break;
		}
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
		// Stops pending ticks and onFinish from firing after the activity is gone.
		if (mCountDownTimer!=null){
			mCountDownTimer.cancel();
		}

	}
}
