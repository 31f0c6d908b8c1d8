/*
 * Shows a menu of word-practice modes and opens the chosen practice screen. It runs in one of two
 * modes, set by the extras its launch helpers put in the intent. launch supplies a resource
 * library number and a title; launch2 supplies a vocabulary-library type code. initViewsAndEvents
 * reads the extras once, sets the heading and shows or hides the pronunciation-training entry.
 * onViewClicked then uses wordType to call either launch or launch2 on each target screen. Views
 * and clicks are wired by ChoseWordTypeActivity_ViewBinding.
 */
package com.jalvelia.say.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvelia.say.R;
import com.jalvelia.say.base.BaseActivity;

public class ChoseWordTypeActivity extends BaseActivity {

    /**
     * Intent extra keys shared by the launch helpers and initViewsAndEvents; the names must match
     * for the extras to be read back.
     */
    private static final String RESOURCE_LIBRARY_NUM = "resourceLibraryNum";
    private static final String TITLENAME = "titlename";
    private static final String TYPE_NAME = "typename";

    @BindView(R.id.tv_unitname)
    TextView tvUnitname;
    @BindView(R.id.langdujidanci)
    TextView langdujidanci;
    @BindView(R.id.pinxiejidanci)
    TextView pinxiejidanci;
    @BindView(R.id.dancifayinxunlian)
    TextView dancifayinxunlian;
    @BindView(R.id.gonggujidanci)
    TextView gonggujidanci;
    @BindView(R.id.ig_pic)
    ImageView igPic;


    private String resourceLibraryNum;  // String	资源库编号
    private String resourceLibraryName; // String	标题

    /**
     * Empty means library mode. A non-empty value means type mode, and the code is passed on to
     * the practice screens unchanged.
     */
    private String wordType = "";  //   词汇库类型  1 牢固  2 熟练 3 印象   4 模糊    5  遗忘
    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        // getStringExtra returns null when the extra is absent, for example after launch. isEmpty
        // treats null and "" alike, so both select library mode.
        wordType = getIntent().getStringExtra(TYPE_NAME);
        if (TextUtils.isEmpty(wordType)) {
            dancifayinxunlian.setVisibility(View.VISIBLE);
            resourceLibraryNum = getIntent().getStringExtra(RESOURCE_LIBRARY_NUM);
            resourceLibraryName = getIntent().getStringExtra(TITLENAME);
            tvUnitname.setText(resourceLibraryName);
        } else {
            // In type mode no library number or title is read, so the entry that always needs them
            // is hidden. resourceLibraryNum and resourceLibraryName stay null.
            dancifayinxunlian.setVisibility(View.GONE);
            setType(wordType);
        }

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_chose_word_type;
    }

    /**
     * Maps the codes "1" to "5" to a heading. Any other code matches no case and leaves tvUnitname
     * with the text the layout gives it.
     */
    private void setType(String type) {
        switch (type) {
            case "1":
                tvUnitname.setText("牢固词汇库");
                break;
            case "2":
                tvUnitname.setText("熟练词汇库");
                break;
            case "3":
                tvUnitname.setText("印象词汇库");
                break;
            case "4":
                tvUnitname.setText("模糊词汇库");
                break;
            case "5":
                tvUnitname.setText("遗忘词汇库");
                break;
        }
    }

    /**
     * Library mode: stores both extras. TYPE_NAME is not set, so the new screen reads wordType as
     * null.
     */
    public static void launch(Activity activity, String resourceNum, String title) {
        Intent intent = new Intent(activity, ChoseWordTypeActivity.class);
        intent.putExtra(RESOURCE_LIBRARY_NUM, resourceNum);
        intent.putExtra(TITLENAME, title);
        activity.startActivity(intent);
    }

    /**
     * Type mode: sets only TYPE_NAME. For example, launch2(activity, "3") opens the screen with
     * the heading 印象词汇库.
     */
    public static void launch2(Activity activity, String typeName) {
        Intent intent = new Intent(activity, ChoseWordTypeActivity.class);
        intent.putExtra(TYPE_NAME, typeName);
        activity.startActivity(intent);
    }

    @OnClick({R.id.langdujidanci, R.id.pinxiejidanci, R.id.dancifayinxunlian, R.id.gonggujidanci, R.id.ll_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.langdujidanci:
                if (TextUtils.isEmpty(wordType)) {
                    WordReciteActivity.launch(this, resourceLibraryNum, resourceLibraryName, "");
                } else {
                    WordReciteActivity.launch2(this, wordType);
                }

                break;
            case R.id.pinxiejidanci:
                if (TextUtils.isEmpty(wordType)) {
                    MoXieJiWordActivity.launch(this, resourceLibraryNum, resourceLibraryName, "");
                } else {
                    MoXieJiWordActivity.launch2(this, wordType);
                }

                break;
            // Has no type-mode branch. It is reached only in library mode, the only mode in which
            // this view is visible.
            case R.id.dancifayinxunlian:
                WordShowPracticeActivity.launch(this, resourceLibraryNum, resourceLibraryName, "");
                break;
            case R.id.gonggujidanci:
                if (TextUtils.isEmpty(wordType)) {
                    GongGuJiWordActivity.launch(this, resourceLibraryNum, resourceLibraryName, "");
                } else {
                    GongGuJiWordActivity.launch2(this, wordType);
                }

                break;
            case R.id.zhihiujidanci:
                if (TextUtils.isEmpty(wordType)) {
                    ZhiHuiJiWordActivity.launch(this, resourceLibraryNum, resourceLibraryName, "");
                } else {
                    ZhiHuiJiWordActivity.launch2(this, wordType);
                }

                break;
            // Closes this menu screen.
            case R.id.ll_back:
                finish();
                break;
        }
    }

}
