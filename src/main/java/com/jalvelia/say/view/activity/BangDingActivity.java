package com.jalvelia.say.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jalvelia.say.base.BaseActivity;
import com.jalvelia.say.model.testdetails.AllShopTypeBean;

/**
 * 绑定账号: binds a school-platform account to an app account.
 */
public class BangDingActivity extends BaseActivity {

    public static void launcher(Activity activity, String ygUserId, String ygName) {
        activity.startActivity(new Intent(activity, BangDingActivity.class)
                .putExtra("ygUserId", ygUserId)
                .putExtra("ygName", ygName));
    }

    @Override
    protected int getContentViewLayoutID() {
        return 0;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
    }
}
