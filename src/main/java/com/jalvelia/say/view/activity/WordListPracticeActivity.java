package com.jalvelia.say.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jalvelia.say.base.BaseActivity;
import com.jalvelia.say.model.testdetails.AllShopTypeBean;

/**
 * 单词表练习: a workbook's words.
 */
public class WordListPracticeActivity extends BaseActivity {

    public static void launch(Activity activity, String bookName, String bookNum) {
        activity.startActivity(new Intent(activity, WordListPracticeActivity.class)
                .putExtra("work_title", bookName)
                .putExtra("work_book_id", bookNum));
    }

    @Override
    protected int getContentViewLayoutID() {
        return 0;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
    }
}
