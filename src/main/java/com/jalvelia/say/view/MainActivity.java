package com.jalvelia.say.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.jalvelia.say.R;
import com.jalvelia.say.base.BaseActivity;

/**
 * 首页
 */
public class MainActivity extends BaseActivity {

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        TextView title = findViewById(R.id.tv_main_user);
        title.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("userName", ""));
    }
}
