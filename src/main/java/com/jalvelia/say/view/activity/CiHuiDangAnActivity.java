/*
 * Offers the five vocabulary levels as rows. A tap passes the level's code to
 * ChoseWordTypeActivity.launch2, and the back row closes the screen.
 */
package com.jalvelia.say.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.jalvelia.say.R;
import com.jalvelia.say.base.BaseActivity;

/**
 * 词汇档案: the vocabulary levels 牢固/熟练/印象/模糊/遗忘, each opening the exercises on the user's
 * words of that level.
 */
public class CiHuiDangAnActivity extends BaseActivity {

    public static void launcher(Activity activity) {
        activity.startActivity(new Intent(activity, CiHuiDangAnActivity.class));
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_ci_hui_dang_an;
    }

    /**
     * Nothing needs setting up: all behaviour sits in onViewClicked, which the view binding wires
     * to the rows.
     */
    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
    }

    /**
     * Codes follow the row order: tv_laogu gives "1", tv_shulian "2", tv_yinxiang "3", tv_mohu "4"
     * and tv_yiwang "5".
     */
    @OnClick({R.id.tv_laogu, R.id.tv_shulian, R.id.tv_yinxiang, R.id.tv_mohu, R.id.tv_yiwang, R.id.ll_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_laogu:
                ChoseWordTypeActivity.launch2(this, "1");
                break;
            case R.id.tv_shulian:
                ChoseWordTypeActivity.launch2(this, "2");
                break;
            case R.id.tv_yinxiang:
                ChoseWordTypeActivity.launch2(this, "3");
                break;
            case R.id.tv_mohu:
                ChoseWordTypeActivity.launch2(this, "4");
                break;
            case R.id.tv_yiwang:
                ChoseWordTypeActivity.launch2(this, "5");
                break;
            case R.id.ll_back:
                finish();
                break;
        }
    }
}
