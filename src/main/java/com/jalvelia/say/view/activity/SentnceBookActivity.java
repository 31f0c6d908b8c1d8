package com.jalvelia.say.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jalvelia.say.base.BaseActivity;
import com.jalvelia.say.model.testdetails.AllShopTypeBean;

/**
 * 作业课文: a homework text.
 */
public class SentnceBookActivity extends BaseActivity {

    @Override
    protected int getContentViewLayoutID() {
        return 0;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
    }
}
