/*
 * Fills one row per commodity with its name, then its price or "免费" when the price is 0, then
 * "已拥有" when isBuy is 1 or otherwise its validity in days.
 */
package com.jalvelia.say.adapter;

import android.content.Context;

import com.jalvelia.say.R;
import com.jalvelia.say.model.testdetails.ShopListBean;
import com.jalvelia.say.recyclerview.BaseQuickAdapter;
import com.jalvelia.say.recyclerview.BaseViewHolder;

import java.util.List;

/**
 * The commodities of a shop category: name, price (or free) and whether the user has it.
 */
public class ShoplistAdapter extends BaseQuickAdapter<ShopListBean, BaseViewHolder> {

    public ShoplistAdapter(Context mContext, int layoutResId, List<ShopListBean> data) {
        super(layoutResId, data);
        // The context is stored in the base adapter's field rather than passed to super.
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopListBean item) {
        helper.setText(R.id.tv_shop_name, item.getCommodityName());
        // For example, a price of 0 shows "免费" and a price of 12 shows "¥12".
        helper.setText(R.id.tv_shop_price, item.getSalesPrice() == 0 ? "免费" : "¥" + item.getSalesPrice());
        helper.setText(R.id.tv_shop_isbuy, item.getIsBuy() == 1 ? "已拥有" : "有效期" + item.getServiceValidity() + "天");
    }
}
