/*
 * Lists exam papers by title with only the download action visible and the details action hidden;
 * taps on either action view are passed on as child clicks through BaseQuickAdapter.
 */
package com.jalvelia.say.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvelia.say.R;
import com.jalvelia.say.model.testdetails.ExampapersBean;
import com.jalvelia.say.recyclerview.BaseQuickAdapter;
import com.jalvelia.say.recyclerview.BaseViewHolder;

import java.util.List;

public class ResourceListAdapter extends BaseQuickAdapter<ExampapersBean, BaseViewHolder> {
    private Context mContext;
    public ResourceListAdapter(Context mContext, int layoutResId, List<ExampapersBean> data) {
        super(layoutResId, data);
        this.mContext =mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, ExampapersBean item) {
        TextView title_test=helper.getView(R.id.test_title);
        title_test.setText(item.getTitle());
        LinearLayout xiangqing=helper.getView(R.id.ll_xiangqing);
        LinearLayout xiazai=helper.getView(R.id.ll_xiazai);
        // Details stays hidden on every bind, whatever the item, so each row offers only the
        // download button.
        xiangqing.setVisibility(View.GONE);
        xiazai.setVisibility(View.VISIBLE);
        helper.addOnClickListener(R.id.ll_xiangqing);
        helper.addOnClickListener(R.id.ll_xiazai);
    }
}
