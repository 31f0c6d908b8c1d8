package com.jalvelia.say.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jalvelia.say.base.BaseActivity;
import com.jalvelia.say.model.testdetails.AllShopTypeBean;

/**
 * 考试: the timed exam of a paper.
 */
public class ExaminationActivity extends BaseActivity {

    public static void launcher(Activity activity, AllShopTypeBean bean, int position, String moshiType, int type,
                                String exampaperType, String homeworkid) {
        activity.startActivity(new Intent(activity, ExaminationActivity.class)
                .putExtra("exampapersBean", bean)
                .putExtra("position", position)
                .putExtra("moshiType", moshiType)
                .putExtra("type", type)
                .putExtra("exampaperType", exampaperType)
                .putExtra("homeworkid", homeworkid));
    }

    @Override
    protected int getContentViewLayoutID() {
        return 0;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
    }
}
