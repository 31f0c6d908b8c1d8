/*
 * Hosts a tabbed pager of NLTSPagerFragment pages, one for each learning category.
 * initViewsAndEvents must run its set-up steps in order: initList creates the lists, setDataList
 * fills titles and indexs side by side, and initfragments builds one page per title, whose srctype
 * argument is the code at the same index. The adapter then receives the titles and pages, and the
 * tab layout follows the pager.
 */
package com.jalvelia.say.view.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.jalvelia.say.R;
import com.jalvelia.say.adapter.TongbuPagerAdpater;
import com.jalvelia.say.base.BaseLazyFragment;

import java.util.ArrayList;
import java.util.List;

public class NengLiTiShengFragment extends BaseLazyFragment {
    @BindView(R.id.ky_viewpager)
    ViewPager mViewpager;
    @BindView(R.id.nlts_tablayout)
    TabLayout tablayout;
    /**
     * Index of the selected page; it is only written by pagerlistener.
     */
    private int mIsposition;
    private List<Fragment> fragments;
    private List<String> titles;
    private List<Integer> indexs;
    private ViewPager.OnPageChangeListener pagerlistener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            mIsposition = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.ksandzhx_fragment;
    }

    @Override
    protected void initViewsAndEvents() {
        initList();
        setDataList();
        initfragments();
        TongbuPagerAdpater adpater = new TongbuPagerAdpater(getChildFragmentManager(), titles, fragments);
        mViewpager.setAdapter(adpater);
        // Starts on the first tab, whose category code is 13.
        mViewpager.setCurrentItem(0);
        mViewpager.addOnPageChangeListener(pagerlistener);
        tablayout.setupWithViewPager(mViewpager);
    }

    private void initfragments() {
        for (int i = 0; i < titles.size(); i++) {
            NLTSPagerFragment myfragment = new NLTSPagerFragment();
            Bundle args = new Bundle();
            // Stored as an Integer under "srctype"; NLTSPagerFragment reads it back with getInt
            // under the same key.
            args.putSerializable("srctype", indexs.get(i));
            myfragment.setArguments(args);
            fragments.add(myfragment);
        }
    }

    /**
     * Each title is added together with its code, so position i in titles matches position i in
     * indexs. The order of these seven pairs is the tab order.
     */
    private void setDataList() {
        titles.add("语法突破");
        indexs.add(13);

        titles.add("语法专练");
        indexs.add(14);

        titles.add("课文一口练");
        indexs.add(6);

        titles.add("阅读理解");
        indexs.add(12);

        titles.add("常用短语");
        indexs.add(15);

        titles.add("口语作文");
        indexs.add(16);

        titles.add("主题演讲");
        indexs.add(7);
    }

    private void initList() {
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        indexs = new ArrayList<>();
    }
}
