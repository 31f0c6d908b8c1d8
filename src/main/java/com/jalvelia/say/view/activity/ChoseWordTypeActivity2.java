/*
 * Shows the same practice menu as ChoseWordTypeActivity, but library mode also carries a homework
 * id that is forwarded to each practice screen. launch puts the library number, title and homework
 * id into the intent. When no type extra is present, initViewsAndEvents reads those three back.
 * Otherwise it shows the type heading and hides the pronunciation-training entry. onViewClicked
 * calls either launch or launch2 on each target, depending on whether wordType is empty. Views and
 * clicks are wired by ChoseWordTypeActivity2_ViewBinding.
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

public class ChoseWordTypeActivity2 extends BaseActivity {

    private static final String RESOURCE_LIBRARY_NUM = "resourceLibraryNum";
    private static final String TITLENAME = "titlename";
    private static final String TYPE_NAME = "typename";
    /**
     * Key for the homework id; it is read only in library mode.
     */
    private static final String HOMEWORK_ID = "homeworkId";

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
     * Stays "" in type mode, because only library mode overwrites it. After launch it holds the id
     * that was passed, which is null if null was passed.
     */
    private String homeworkId = "";  // 作业id

    private String wordType = "";  //   词汇库类型  1 牢固  2 熟练 3 印象   4 模糊    5  遗忘
    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        // A missing TYPE_NAME extra yields null, which isEmpty counts as empty, so library mode is
        // chosen.
        wordType = getIntent().getStringExtra(TYPE_NAME);
        if (TextUtils.isEmpty(wordType)) {
            dancifayinxunlian.setVisibility(View.VISIBLE);
            resourceLibraryNum = getIntent().getStringExtra(RESOURCE_LIBRARY_NUM);
            resourceLibraryName = getIntent().getStringExtra(TITLENAME);
            // Read together with the other library extras; launch supplies all three.
            homeworkId = getIntent().getStringExtra(HOMEWORK_ID);
            tvUnitname.setText(resourceLibraryName);
        } else {
            dancifayinxunlian.setVisibility(View.GONE);
            setType(wordType);
        }

    }

    @Override
    protected int getContentViewLayoutID() {
        // Uses its own layout, which must contain every id the binding class requires, or binding
        // throws.
        return R.layout.activity_chose_word_type2;
    }

    /**
     * Codes "1" to "5" select a heading. Any other code leaves the layout's text unchanged.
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
     * Puts all three library-mode extras and no TYPE_NAME, so the screen it starts runs in library
     * mode.
     */
    public static void launch(Activity activity, String resourceNum, String title, String homeWorkId) {
        Intent intent = new Intent(activity, ChoseWordTypeActivity2.class);
        intent.putExtra(RESOURCE_LIBRARY_NUM, resourceNum);
        intent.putExtra(TITLENAME, title);
        intent.putExtra(HOMEWORK_ID, homeWorkId);
        activity.startActivity(intent);
    }

    @OnClick({R.id.langdujidanci, R.id.pinxiejidanci, R.id.dancifayinxunlian, R.id.gonggujidanci, R.id.ll_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.langdujidanci:
                if (TextUtils.isEmpty(wordType)) {
                    WordReciteActivity.launch(this, resourceLibraryNum, resourceLibraryName, homeworkId);
                } else {
                    WordReciteActivity.launch2(this, wordType);
                }
                break;
            case R.id.pinxiejidanci:
                if (TextUtils.isEmpty(wordType)) {
                    MoXieJiWordActivity.launch(this, resourceLibraryNum, resourceLibraryName, homeworkId);
                } else {
                    MoXieJiWordActivity.launch2(this, wordType);
                }
                break;
            // Reached only in library mode, because the view is hidden in type mode.
            case R.id.dancifayinxunlian:
                WordShowPracticeActivity.launch(this, resourceLibraryNum, resourceLibraryName, homeworkId);
                break;
            case R.id.gonggujidanci:
                if (TextUtils.isEmpty(wordType)) {
                    GongGuJiWordActivity.launch(this, resourceLibraryNum, resourceLibraryName, homeworkId);
                } else {
                    GongGuJiWordActivity.launch2(this, wordType);
                }
                break;
            case R.id.ll_back:
                finish();
                break;
        }
    }

}
