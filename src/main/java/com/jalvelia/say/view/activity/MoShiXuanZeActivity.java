/*
 * Lets the user choose between practice mode and assessment mode for one paper package. launch
 * packs the package bean, position, paper type and homework id into Intent extras.
 * initViewsAndEvents reads them back under the same keys. A tap on either mode passes them on to
 * NewTypeQuesActivity or ExaminationActivity, with mode 1 for practice and 2 for assessment.
 */
package com.jalvelia.say.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvelia.say.R;
import com.jalvelia.say.apputils.ClickUtils;
import com.jalvelia.say.apputils.StatusBarUtil;
import com.jalvelia.say.base.BaseActivity;
import com.jalvelia.say.model.testdetails.AllShopTypeBean;

public class MoShiXuanZeActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    RelativeLayout llBack;          //返回按钮
    @BindView(R.id.ll_lianxi)
    LinearLayout llLianxi;        //练习模式
    @BindView(R.id.ll_kaoshi)
    LinearLayout llKaoshi;        //测评模式

    private AllShopTypeBean mExampapersBean; //练习包对象


    private int mPosition;//第几套

    private String mExampaperType;

    private String mHomeworkid;
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_mo_shi_xuan_ze;
    }

    /**
     * 从Intent中读取传入的参数
     */
    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {

        // Falls back to 0 when the Intent carries no "position" extra.
        mPosition = getIntent().getIntExtra("position", 0);

        // Null when no "exampaperType" extra was supplied; it is forwarded as is to the next
        // screen.
        mExampaperType = getIntent().getStringExtra("exampaperType");

        mHomeworkid = getIntent().getStringExtra("homeworkid");

        // Needs the bean to be Serializable, as launch stores it with putExtra; both mode taps
        // read its answer type.
        mExampapersBean = (AllShopTypeBean) getIntent().getSerializableExtra("exampapersBean");
    }

    @Override
    protected void initTheme() {
        super.initTheme();
        // Called after the base theme setup so the transparent status bar is applied on top of it.
        StatusBarUtil.setTransparent(this);
    }

    /**
     * The extra keys here must match those read in initViewsAndEvents; the_number lands in
     * mPosition.
     */
    public static void launch(Activity activity, AllShopTypeBean exampapersBean, int the_number, String mExampaperType, String homeworkid){
        Intent intent = new Intent(activity, MoShiXuanZeActivity.class);
        intent.putExtra("exampapersBean", exampapersBean);
        intent.putExtra("position", the_number);
        intent.putExtra("exampaperType", mExampaperType);
        intent.putExtra("homeworkid", homeworkid);
        activity.startActivity(intent);
    }

    @OnClick({R.id.ll_lianxi, R.id.ll_kaoshi,R.id.ll_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_lianxi:
                // Leaves the handler without launching when ClickUtils.isFastClick() returns
                // false.
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                // Answer type "2" selects NewTypeQuesActivity; any other value, including null,
                // goes to ExaminationActivity. Writing "2".equals keeps a null answer type from
                // throwing.
                if("2".equals(mExampapersBean.getAnswerType())){
                    // The fifth argument 1 marks practice; the assessment branch below passes 2
                    // with otherwise identical arguments.
                    NewTypeQuesActivity.launcher(this, mExampapersBean, mPosition, "80", 1, mExampaperType,mHomeworkid);
                }else{
                    ExaminationActivity.launcher(this, mExampapersBean, mPosition, "80", 1, mExampaperType,mHomeworkid);
                }
                break;
            case R.id.ll_kaoshi:
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                if("2".equals(mExampapersBean.getAnswerType())){
                    NewTypeQuesActivity.launcher(this, mExampapersBean, mPosition, "80", 2, mExampaperType,mHomeworkid);
                }else{
                    ExaminationActivity.launcher(this, mExampapersBean, mPosition, "80", 2, mExampaperType,mHomeworkid);
                }
                break;
            case R.id.ll_back:
                // Back closes only this screen; no result is returned to the caller.
                finish();
                break;
        }
    }
}
