/*
 * Binds a list of purchasable resources, each row showing a title, a randomly chosen background
 * and exactly one of three actions: details, download or lock. The title comes from the item, or a
 * fallback chosen by the package type given to the constructor. The action depends on the resource
 * type, whether the whole package is bought (an int flag in default SharedPreferences), whether
 * the row falls within the first freeTotal free rows, and whether the resource is marked
 * downloaded in an ACache store. Taps on the three action views are routed through
 * BaseQuickAdapter's child click listener.
 */
package com.jalvelia.say.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jalvelia.say.R;
import com.jalvelia.say.apputils.ACache;
import com.jalvelia.say.manager.ShuoBaUserManner;
import com.jalvelia.say.model.testdetails.AllShopTypeBean;
import com.jalvelia.say.recyclerview.BaseQuickAdapter;
import com.jalvelia.say.recyclerview.BaseViewHolder;

import java.util.List;
import java.util.Random;

/**
 * 试卷
 */
public class ResListByMLidAdapter extends BaseQuickAdapter<AllShopTypeBean, BaseViewHolder> {
    private SharedPreferences spres;
    private ACache mCache;
    private int freeTotal;
    private String commodityId;
    /**
     * Package type code compared as a string ("0" to "9") to pick a fallback title.
     */
    private String mExampaperType;//资源包类型

    public ResListByMLidAdapter(Context mContext, int layoutResId, List<AllShopTypeBean> data,String mExampaperType,int freeTotal, String commodityId) {
        super(layoutResId, data);
        this.mContext =mContext;
        this.mExampaperType=mExampaperType;
        this.freeTotal=freeTotal;
        this.commodityId=commodityId;
        spres= PreferenceManager.getDefaultSharedPreferences(mContext);
        // Separate cache store "resource_down", which holds the string "true" under each
        // downloaded resource id.
        mCache= ACache.get(mContext,"resource_down");
    }

    @Override
    protected void convert(BaseViewHolder helper, AllShopTypeBean item) {
        // Six interchangeable backgrounds; one is picked at random on every bind, so a row may
        // change colour each time it is rebound.
        int[] res={R.drawable.icon_unit_bg1,R.drawable.icon_unit_bg2,R.drawable.icon_unit_bg3,R.drawable.icon_unit_bg4,R.drawable.icon_unit_bg5,R.drawable.icon_unit_bg6};
        String title;
        if(!TextUtils.isEmpty(item.getResourceBundleTitle())){
            title=item.getResourceBundleTitle();
        }else{
            // Fallback titles exist only for types "0", "6" and "7"; every other type, known or
            // not, gets an empty title.
            if("0".equals(mExampaperType)){
                title="同步学习";
            }else if("1".equals(mExampaperType)){
                title="";
            }else if("2".equals(mExampaperType)){
                title="";
            }else if("3".equals(mExampaperType)){
                title="";
            }else if("4".equals(mExampaperType)){
                title="";
            }else if("5".equals(mExampaperType)){
                title="";
            }else if("6".equals(mExampaperType)){
                title="一口练";
            }else if("7".equals(mExampaperType)){
                title="主题演讲";
            }else if("8".equals(mExampaperType)){
                title="";
            }else if("9".equals(mExampaperType)){
                title="";
            }else{
                title="";
            }
        }
        helper.setText(R.id.tv_name,title);
        int i= new Random().nextInt(6);
        RelativeLayout ll= helper.getView(R.id.ll_word_single);
        ll.setBackground(ContextCompat.getDrawable(mContext,res[i]));
        TextView title_test=helper.getView(R.id.test_title);
        title_test.setText(item.getResourceName());
        LinearLayout xiangqing=helper.getView(R.id.ll_xiangqing);
        LinearLayout xiazai=helper.getView(R.id.ll_xiazai);
        LinearLayout suo=helper.getView(R.id.ll_suo);
        //按是否购买、srcType类型、是否在免费数量内、是否已下载决定显示详情、下载还是锁
        if("sentence".equals(item.getSrcType())||"yanjiang".equals(item.getSrcType())||"vocabulary".equals(item.getSrcType())){//词汇字词句
            // The purchase flag is stored under commodityId followed by the current user id, so
            // each user has a separate flag; 1 means bought and a missing key reads as 0.
            if(1==spres.getInt(commodityId+ ShuoBaUserManner.getInstance().getUserId(),0)){//这个模块都买了
                xiazai.setVisibility(View.GONE);
                suo.setVisibility(View.GONE);
                xiangqing.setVisibility(View.VISIBLE);
            }else if( helper.getLayoutPosition()+1<=freeTotal){//是免费的
                xiazai.setVisibility(View.GONE);
                suo.setVisibility(View.GONE);
                xiangqing.setVisibility(View.VISIBLE);
            }else{
                xiazai.setVisibility(View.GONE);
                xiangqing.setVisibility(View.GONE);
                suo.setVisibility(View.VISIBLE);
            }


        }else if("exampaper".equals(item.getSrcType())||"englishText".equals(item.getSrcType())){//试卷或者全文
            if(1==spres.getInt(commodityId+ ShuoBaUserManner.getInstance().getUserId(),0)){//这个模块都买了
                if("true".equals(mCache.getAsString(item.getResourceId()))){//下载了
                    xiazai.setVisibility(View.GONE);
                    suo.setVisibility(View.GONE);
                    xiangqing.setVisibility(View.VISIBLE);
                }else{
                    xiazai.setVisibility(View.VISIBLE);
                    suo.setVisibility(View.GONE);
                    xiangqing.setVisibility(View.GONE);
                }
            }else{//此模块没买
                if( helper.getLayoutPosition()+1<=freeTotal){//是免费的，需要判断当前是否下载
                    if("true".equals(mCache.getAsString(item.getResourceId()))){//下载了
                        xiazai.setVisibility(View.GONE);
                        suo.setVisibility(View.GONE);
                        xiangqing.setVisibility(View.VISIBLE);
                    }else{
                        xiazai.setVisibility(View.VISIBLE);
                        xiangqing.setVisibility(View.GONE);
                        suo.setVisibility(View.GONE);
                    }
                }else{
                    xiazai.setVisibility(View.GONE);
                    xiangqing.setVisibility(View.GONE);
                    suo.setVisibility(View.VISIBLE);
                }

            }

        }
        // Registered on every bind, for all three views whether or not they are visible.
        helper.addOnClickListener(R.id.ll_xiangqing);
        helper.addOnClickListener(R.id.ll_xiazai);
        helper.addOnClickListener(R.id.ll_suo);
    }
}
