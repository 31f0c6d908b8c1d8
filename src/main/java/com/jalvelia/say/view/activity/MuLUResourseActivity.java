/*
 * Lists the catalogs of the commodity whose id arrives as the int extra commodityId, under the
 * titleName extra. The list, the adapter and the click listener all share mDatas.
 * GetCatalogByCommodityIdRequest fills that list while a loading dialog is up, and a tap forwards
 * a copy of this screen's intent.
 */
package com.jalvelia.say.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvelia.say.R;
import com.jalvelia.say.apputils.ViewUtils;
import com.jalvelia.say.base.BaseActivity;
import com.jalvelia.say.net.basenet.ResponseBase;
import com.jalvelia.say.net.request.GetCatalogByCommodityIdRequest;
import com.jalvelia.say.net.response.MuluResponse;
import com.jalvelia.say.recyclerview.BaseQuickAdapter;
import com.jalvelia.say.recyclerview.BaseViewHolder;
import com.jalvelia.say.widegt.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 目录: the catalogs of a commodity that has several. Each opens ResourceListActivity with the
 * commodity's extras (as the shop put them) and its "muluid".
 */
public class MuLUResourseActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_back)
    RelativeLayout llBack;
    @BindView(R.id.mulu_recycler)
    RecyclerView mRecyclerView;
    /**
     * Refilled in place rather than replaced, so the adapter built over it keeps seeing the
     * current items.
     */
    private List<MuluResponse.DataBean> mDatas = new ArrayList<>();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_mu_lu_resourse;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        tvTitle.setText(getIntent().getStringExtra("titleName"));
        BaseQuickAdapter<MuluResponse.DataBean, BaseViewHolder> adapter =
                new BaseQuickAdapter<MuluResponse.DataBean, BaseViewHolder>(R.layout.mulu_item, mDatas) {
                    @Override
                    protected void convert(BaseViewHolder helper, MuluResponse.DataBean item) {
                        helper.setText(R.id.tv_mulu_name, item.getName());
                    }
                };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            // Copying the incoming intent carries every extra the caller set; only the target
            // class changes, and muluid is added.
            Intent intent = new Intent(getIntent());
            intent.setClass(this, ResourceListActivity.class);
            // The id is concatenated into a String, so 12 becomes "12".
            intent.putExtra("muluid", "" + mDatas.get(position).getId());
            startActivity(intent);
        });
        // A missing commodityId reads as 0 and is sent as "0".
        new GetCatalogByCommodityIdRequest(this, getIntent().getIntExtra("commodityId", 0) + "") {
            @Override
            public void onSuccess(Object tag, ResponseBase responseObj) {
                super.onSuccess(tag, responseObj);
                LoadingDialog.dismiss(MuLUResourseActivity.this);
                MuluResponse response = (MuluResponse) responseObj;
                // Only code 200 with non-null data replaces the list, and clear() runs first so a
                // repeated fill does not duplicate rows; any other answer keeps the list and shows
                // the no-catalog message.
                if (response != null && response.getCode() == 200 && response.getData() != null) {
                    mDatas.clear();
                    mDatas.addAll(response.getData());
                    adapter.notifyDataSetChanged();
                } else {
                    ViewUtils.showMessage("此资源无目录");
                }
            }

            @Override
            public void onFailure(Object error) {
                super.onFailure(error);
                // A failure only closes the dialog; the list stays as it was and no message is
                // shown.
                LoadingDialog.dismiss(MuLUResourseActivity.this);
            }
        }.execute(this);
        LoadingDialog.show(this, getString(R.string.loading));
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }
}
