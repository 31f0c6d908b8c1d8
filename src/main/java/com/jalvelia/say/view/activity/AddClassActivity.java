package com.jalvelia.say.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jalvelia.say.base.BaseActivity;
import com.jalvelia.say.model.testdetails.AllShopTypeBean;

/**
 * 加入班级: joins a class by its code.
 */
public class AddClassActivity extends BaseActivity {

    public static void launcher(Activity activity) {
        activity.startActivity(new Intent(activity, AddClassActivity.class));
    }

    @Override
    protected int getContentViewLayoutID() {
        return 0;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
    }
}
