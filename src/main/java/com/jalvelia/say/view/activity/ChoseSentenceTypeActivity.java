/*
 * Shows the name of a text and offers four exercises on its lines. Each row opens
 * KeWenXunLianActivity with the id and name from this screen's own intent, and each row passes a
 * different SentenceReader mode. The back row closes the screen.
 */
package com.jalvelia.say.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvelia.say.R;
import com.jalvelia.say.base.BaseActivity;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 课文: a text's menu; each row opens its exercise on the text's lines.
 */
public class ChoseSentenceTypeActivity extends BaseActivity {

    @BindView(R.id.tv_recoucename)
    TextView tvRecoucename;
    @BindView(R.id.ig_pic)
    ImageView igPic;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.yuanwenbofang)
    TextView yuanwenbofang;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.langduxunlian)
    TextView langduxunlian;
    @BindView(R.id.line3)
    View line3;
    @BindView(R.id.line4)
    View line4;
    @BindView(R.id.genduxuexi)
    TextView genduxuexi;
    @BindView(R.id.renjiduihua)
    TextView renjiduihua;

    private String shopResourceId;
    private String shopResourceName;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_chose_sentence_type;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        // Both extras come from the launching intent and are passed on unchanged to every exercise
        // opened here.
        shopResourceId = getIntent().getStringExtra("shopResourceId");
        shopResourceName = getIntent().getStringExtra("shopResourceName");
        tvRecoucename.setText(shopResourceName);
    }

    @OnClick({R.id.yuanwenbofang, R.id.langduxunlian, R.id.genduxuexi, R.id.renjiduihua, R.id.ll_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.yuanwenbofang:
                // The fourth argument fills KeWenXunLianActivity's homeWorkId extra with an empty
                // string. The four rows differ only in the mode constant: PLAY, READ, FOLLOW or
                // DIALOGUE.
                KeWenXunLianActivity.launch(this, shopResourceId, shopResourceName, "", SentenceReader.MODE_PLAY);
                break;
            case R.id.langduxunlian:
                KeWenXunLianActivity.launch(this, shopResourceId, shopResourceName, "", SentenceReader.MODE_READ);
                break;
            case R.id.genduxuexi:
                KeWenXunLianActivity.launch(this, shopResourceId, shopResourceName, "", SentenceReader.MODE_FOLLOW);
                break;
            case R.id.renjiduihua:
                KeWenXunLianActivity.launch(this, shopResourceId, shopResourceName, "", SentenceReader.MODE_DIALOGUE);
                break;
            case R.id.ll_back:
                finish();
                break;
        }
    }
}
