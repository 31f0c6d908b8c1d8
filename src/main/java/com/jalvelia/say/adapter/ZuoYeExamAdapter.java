/*
 * Binds homework resource entries to cards, choosing a title, a random background and which action
 * button to show. The title comes from the resource bundle title when present, otherwise from the
 * source type. Exam papers show a download button until the resource_down cache holds "true" under
 * their resource id, and a details button after that. Sentence, text, speech and word types always
 * show details. Clicks on all three buttons are forwarded through the base adapter's child-click
 * mechanism.
 */
package com.jalvelia.say.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jalvelia.say.R;
import com.jalvelia.say.apputils.ACache;
import com.jalvelia.say.model.testdetails.AllShopTypeBean;
import com.jalvelia.say.recyclerview.BaseQuickAdapter;
import com.jalvelia.say.recyclerview.BaseViewHolder;

import java.util.List;
import java.util.Random;

public class ZuoYeExamAdapter extends BaseQuickAdapter<AllShopTypeBean,BaseViewHolder>{

    private ACache mCache;

    public ZuoYeExamAdapter(Context context, int layoutResId, List<AllShopTypeBean> data)
    {
        super(layoutResId, data);
        mCache = ACache.get(context, "resource_down");
    }


    @Override
    protected void convert(BaseViewHolder helper, AllShopTypeBean item)
    {

        int[] bgResid = new int[] {
            R.drawable.icon_unit_bg1, R.drawable.icon_unit_bg2, R.drawable.icon_unit_bg3,
            R.drawable.icon_unit_bg4, R.drawable.icon_unit_bg5, R.drawable.icon_unit_bg6
        };

        // Stays empty when there is no bundle title and the source type matches none of the five
        // known values.
        String title = "";
        if(!TextUtils.isEmpty(item.getResourceBundleTitle())) {
            title = item.getResourceBundleTitle();
        }
        else if("exampaper".equals(item.getSrcType()))
        {
            title = "模拟考试";
        }
        else if("sentence".equals(item.getSrcType()))
        {
            title = "一口练";
        }
        else if("englishText".equals(item.getSrcType()))
        {
            title = "课文训练";
        }
        else if("yanjiang".equals(item.getSrcType()))
        {
            title = "主题演讲";
        }
        else if("word".equals(item.getSrcType()))
        {
            title = "单词训练";
        }
        helper.setText(R.id.tv_name,title);

        // A new random index from 0 to 5 is drawn on every bind, so the same card can change
        // background whenever it is rebound.
        Random random = new Random();
        int bgIndex = random.nextInt(6);

        RelativeLayout ll_word_single=helper.getView(R.id.ll_word_single);

        ll_word_single.setBackground(ContextCompat.getDrawable(mContext,bgResid[bgIndex]));
        TextView content = helper.getView(R.id.test_title);
        content.setText(item.getResourceName());

        LinearLayout ll_xiangqing = helper.getView(R.id.ll_xiangqing);
        LinearLayout ll_xiazai = helper.getView(R.id.ll_xiazai);
        LinearLayout ll_suo = helper.getView(R.id.ll_suo);

        // 句库、课文、演讲和单词
        if("sentence".equals(item.getSrcType())
            || "englishText".equals(item.getSrcType())
            || "yanjiang".equals(item.getSrcType())
            || "word".equals(item.getSrcType()))
        {
            // 行状态
            ll_xiazai.setVisibility(View.GONE);
            ll_suo.setVisibility(View.GONE);
            ll_xiangqing.setVisibility(View.VISIBLE);
        }
        // 模拟考试
        else if("exampaper".equals(item.getSrcType()))
        {
            // Looks up the download flag stored under the resource id; any value other than the
            // exact string true, including a missing entry, counts as not downloaded.
            String isDown = mCache.getAsString(item.getResourceId());
            // 下载好了
            if("true".equals(isDown))
            {
                ll_xiazai.setVisibility(View.GONE);
                ll_suo.setVisibility(View.GONE);
                ll_xiangqing.setVisibility(View.VISIBLE);
            }
            // 如果没有下载完成
            else
            {
                ll_xiazai.setVisibility(View.VISIBLE);
                ll_suo.setVisibility(View.GONE);
                ll_xiangqing.setVisibility(View.GONE);
            }
        }

        // 添加一个子按钮单击事件
        helper.addOnClickListener(R.id.ll_xiangqing);
        // Listeners are registered on every bind for all three buttons, whether visible or not;
        // for an unrecognised source type, none of the three visibilities is set in this method.
        helper.addOnClickListener(R.id.ll_xiazai);
        helper.addOnClickListener(R.id.ll_suo);
    }
}
