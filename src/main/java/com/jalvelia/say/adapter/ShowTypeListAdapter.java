/*
 * Binds each commodity to a grid cell that shows only its name.
 */
package com.jalvelia.say.adapter;

import com.jalvelia.say.R;
import com.jalvelia.say.model.testdetails.ShopListBean;
import com.jalvelia.say.recyclerview.BaseQuickAdapter;
import com.jalvelia.say.recyclerview.BaseViewHolder;

import java.util.List;

/**
 * A grid cell per commodity: its name.
 */
public class ShowTypeListAdapter extends BaseQuickAdapter<ShopListBean, BaseViewHolder> {

    /**
     * The caller picks the cell layout, which must contain tv_commodity_name for convert to fill.
     */
    public ShowTypeListAdapter(int layoutResId, List<ShopListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopListBean item) {
        helper.setText(R.id.tv_commodity_name, item.getCommodityName());
    }
}
