/*
 * Binds each homework entry's name to the homeworkname text view of its row.
 */
package com.jalvelia.say.adapter;

import com.jalvelia.say.R;
import com.jalvelia.say.net.response.ZuoYeListResponse;
import com.jalvelia.say.recyclerview.BaseQuickAdapter;
import com.jalvelia.say.recyclerview.BaseViewHolder;

import java.util.List;

public class ZuoyelistAdapter extends BaseQuickAdapter<ZuoYeListResponse.WorksBean,BaseViewHolder>{


    public ZuoyelistAdapter(int layoutResId, List<ZuoYeListResponse.WorksBean> data) {
        super(layoutResId, data);
    }

    //绑定数据
    @Override
    protected void convert(BaseViewHolder helper, ZuoYeListResponse.WorksBean item) {
        // A null name falls back to a fixed default label; an empty string is shown as is.
        if(item.getHomework_name()!=null){
            helper.setText(R.id.homeworkname,item.getHomework_name());

        }else {
            helper.setText(R.id.homeworkname,"新作业");
        }
    }
}
