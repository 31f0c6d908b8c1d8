/*
 * Shows one word per row and marks as selected the row whose layout position equals the stored
 * index.
 */
package com.jalvelia.say.adapter;

import com.jalvelia.say.R;
import com.jalvelia.say.recyclerview.BaseQuickAdapter;
import com.jalvelia.say.recyclerview.BaseViewHolder;

import java.util.List;

/**
 * The choices of the consolidation quiz: one word a row, the picked one marked.
 */
public class GongGuRecyclerAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * The index of the picked row; -1 means none, because no layout position is negative.
     */
    private int position = -1;

    public GongGuRecyclerAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    /**
     * Every row is redrawn, so the old pick loses its mark and the new one gains it.
     */
    public void setPosition(int position) {
        this.position = position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_word, item);
        helper.getView(R.id.tv_word).setSelected(helper.getLayoutPosition() == position);
    }
}
