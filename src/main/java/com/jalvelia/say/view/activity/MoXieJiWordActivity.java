package com.jalvelia.say.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jalvelia.say.base.BaseActivity;
import com.jalvelia.say.model.testdetails.AllShopTypeBean;

/**
 * 默写记单词: spelling a package's words.
 */
public class MoXieJiWordActivity extends BaseActivity {

    public static void launch(Activity activity, String resourceLibraryNum, String title, String homeworkId) {
        activity.startActivity(new Intent(activity, MoXieJiWordActivity.class)
                .putExtra("resourceLibraryNum", resourceLibraryNum)
                .putExtra("title", title)
                .putExtra("homeworkId", homeworkId));
    }

    public static void launch2(Activity activity, String wordType) {
        activity.startActivity(new Intent(activity, MoXieJiWordActivity.class).putExtra("wordType", wordType));
    }

    @Override
    protected int getContentViewLayoutID() {
        return 0;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
    }
}
