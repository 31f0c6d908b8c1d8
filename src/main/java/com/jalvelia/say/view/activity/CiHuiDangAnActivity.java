package com.jalvelia.say.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jalvelia.say.base.BaseActivity;
import com.jalvelia.say.model.testdetails.AllShopTypeBean;

/**
 * 词汇档案: the vocabulary levels.
 */
public class CiHuiDangAnActivity extends BaseActivity {

    public static void launcher(Activity activity) {
        activity.startActivity(new Intent(activity, CiHuiDangAnActivity.class));
    }

    @Override
    protected int getContentViewLayoutID() {
        return 0;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
    }
}
