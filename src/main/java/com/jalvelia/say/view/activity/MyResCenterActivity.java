/*
 * Shows the user's commodities from GetMyResRequest in a three-column grid, with an empty notice
 * when none come back or the request fails. A tap fetches that commodity's catalogs, then opens
 * ResourceListActivity or MuLUResourseActivity depending on how many catalogs there are. Either
 * way it passes the commodity's title, type, prices and validity as extras. For a bought commodity
 * it also stores a flag in the default shared preferences.
 */
package com.jalvelia.say.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvelia.say.R;
import com.jalvelia.say.adapter.ShowTypeListAdapter;
import com.jalvelia.say.apputils.ViewUtils;
import com.jalvelia.say.base.BaseActivity;
import com.jalvelia.say.manager.ShuoBaUserManner;
import com.jalvelia.say.model.testdetails.ShopListBean;
import com.jalvelia.say.net.basenet.ResponseBase;
import com.jalvelia.say.net.request.GetCatalogByCommodityIdRequest;
import com.jalvelia.say.net.request.GetMyResRequest;
import com.jalvelia.say.net.response.MuluResponse;
import com.jalvelia.say.net.response.ShopListResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的资源: the commodities the user has, each opening its catalog as the ability tabs do.
 */
public class MyResCenterActivity extends BaseActivity {

    /**
     * One list is shared by the adapter and the tap listener, so a position indexes the same item
     * that is shown.
     */
    private final List<ShopListBean> mDatas = new ArrayList<>();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_centre_list;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText("我的资源");
        findViewById(R.id.ll_back).setOnClickListener(v -> finish());
        RecyclerView recyclerview = findViewById(R.id.recyclerview);
        TextView tvEmpty = findViewById(R.id.tv_empty);
        ShowTypeListAdapter adapter = new ShowTypeListAdapter(R.layout.word_list, mDatas);
        recyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> openCatalog(mDatas.get(position)));
        new GetMyResRequest(this) {
            @Override
            public void onSuccess(Object tag, ResponseBase response) {
                super.onSuccess(tag, response);
                List<ShopListBean> data = ((ShopListResponse) response).getData();
                if (data != null) {
                    // Appended to a list that starts empty; a null data list adds nothing.
                    mDatas.addAll(data);
                }
                adapter.setNewData(mDatas);
                // Checked after the append, so a success with no items also shows the notice.
                tvEmpty.setVisibility(mDatas.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Object error) {
                super.onFailure(error);
                tvEmpty.setVisibility(View.VISIBLE);
            }
        }.execute(this);
    }

    /** One catalog opens its resources, more open the catalog list; the user owns the commodity. */
    private void openCatalog(ShopListBean item) {
        new GetCatalogByCommodityIdRequest(this, item.getCommodityId() + "") {
            @Override
            public void onSuccess(Object tag, ResponseBase response) {
                super.onSuccess(tag, response);
                MuluResponse mulu = (MuluResponse) response;
                // A code other than 200, null data and an empty list all end here without opening
                // anything.
                if (mulu.getCode() != 200 || mulu.getData() == null || mulu.getData().isEmpty()) {
                    ViewUtils.showMessage("此资源无目录");
                    return;
                }
                // With exactly one catalog, say id 7, ResourceListActivity opens with muluid "7";
                // with two or more, the catalog list opens and sets muluid on each tap.
                Intent intent = new Intent(MyResCenterActivity.this, mulu.getData().size() == 1 ? ResourceListActivity.class : MuLUResourseActivity.class);
                if (mulu.getData().size() == 1) {
                    intent.putExtra("muluid", mulu.getData().get(0).getId() + "");
                }
                // MuLUResourseActivity copies these extras on to ResourceListActivity, reads
                // titleName for its title and reads commodityId with getIntExtra, so that extra
                // has to stay an int.
                intent.putExtra("titleName", item.getCommodityName());
                intent.putExtra("exampaperType", "" + item.getSrcType());
                intent.putExtra("isbuy", item.getIsBuy());
                intent.putExtra("commodityId", item.getCommodityId());
                intent.putExtra("freeTotal", item.getFreeTotal());
                intent.putExtra("salesPrice", item.getSalesPrice());
                intent.putExtra("serviceValidity", item.getServiceValidity());
                intent.putExtra("salesPriceThree", item.getSalesPriceThree());
                intent.putExtra("salesPriceTwo", item.getSalesPriceTwo());
                intent.putExtra("serviceValidityThree", item.getServiceValidityThree());
                intent.putExtra("serviceValidityTwo", item.getServiceValidityTwo());
                // Only isBuy equal to 1 writes the value 1, under a key built from the commodity
                // id and the current user id; other values leave any earlier entry untouched.
                if (1 == item.getIsBuy()) {
                    PreferenceManager.getDefaultSharedPreferences(mContext).edit()
                            .putInt(item.getCommodityId() + ShuoBaUserManner.getInstance().getUserId(), 1).apply();
                }
                startActivity(intent);
            }
        }.execute(this);
    }
}
