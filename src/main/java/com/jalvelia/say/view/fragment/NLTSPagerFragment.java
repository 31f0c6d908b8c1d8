/*
 * Shows one category of shop items as a three-column grid that loads from the network and reloads
 * when the user pulls down from the top. initViewsAndEvents reads the category from the "srctype"
 * argument, wires the refresh listener and item clicks, then starts the first load.
 * getShopListFromNet fills mDatas, which is the same list the adapter displays, or shows the empty
 * placeholder instead. A tap on an item asks getCatalogByCommodityId for that item's catalog, and
 * the number of catalog entries returned decides which activity opens next, with the item's
 * purchase and pricing fields passed as extras.
 */
package com.jalvelia.say.view.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jalvelia.say.R;
import com.jalvelia.say.adapter.ShowTypeListAdapter;
import com.jalvelia.say.apputils.ViewUtils;
import com.jalvelia.say.base.BaseLazyFragment;
import com.jalvelia.say.manager.ShuoBaUserManner;
import com.jalvelia.say.model.testdetails.ShopListBean;
import com.jalvelia.say.net.basenet.ResponseBase;
import com.jalvelia.say.net.request.GetCatalogByCommodityIdRequest;
import com.jalvelia.say.net.request.GetShopListByUserIdRequest;
import com.jalvelia.say.net.response.MuluResponse;
import com.jalvelia.say.net.response.ShopListResponse;
import com.jalvelia.say.recyclerview.BaseQuickAdapter;
import com.jalvelia.say.view.activity.MuLUResourseActivity;
import com.jalvelia.say.view.activity.ResourceListActivity;
import com.jalvelia.say.widegt.LoadingDialog;
import com.jalvelia.say.widegt.refreshlayout.SwipeRefreshLayout;
import com.jalvelia.say.widegt.refreshlayout.SwipeRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.List;

/**
 * Needs a layout that contains recyclerview, pull_layout, tv_addtiku and ll_notiku, because the
 * matching binding class looks up all four by id.
 */
public class NLTSPagerFragment extends BaseLazyFragment {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.pull_layout)
    SwipeRefreshLayout pullLayout;
    @BindView(R.id.tv_addtiku)
    TextView tvAddtiku;
    /**
     * Placeholder shown in place of the grid when a load returns no items, returns a null response
     * or fails.
     */
    @BindView(R.id.ll_notiku)
    LinearLayout llNotiku;
    /**
     * Holds a purchase flag per commodity and user, written in getCatalogByCommodityId just before
     * the next screen opens.
     */
    private SharedPreferences sprefs;
    /**
     * The adapter is given this exact list and clicks index into it by position, so it is refilled
     * in place with clear and addAll rather than reassigned.
     */
    private List<ShopListBean> mDatas;
    private ShowTypeListAdapter mAdapter;
    /**
     * Category code sent with the list request; it stays 0 when the fragment has no arguments.
     */
    private int srcType = 0;
    /**
     * Last list response received; it is only read inside the success callback that stores it.
     */
    private ShopListResponse mShopListResponse;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.kouyukaoshi_fragment;
    }

    @Override
    protected void initViewsAndEvents() {
        if (getArguments() != null) {
            srcType = getArguments().getInt("srctype", 0);
        }
        mDatas = new ArrayList<>();
        sprefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        pullLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        pullLayout.setDirection(SwipeRefreshLayoutDirection.TOP);
        // Only a pull from the top reloads, and it always passes isFresh true, so the grid's
        // contents are replaced rather than added to.
        pullLayout.setOnRefreshListener(direction -> {
            if (direction == SwipeRefreshLayoutDirection.TOP) {
                getShopListFromNet(true, srcType);
            }
        });
        mAdapter = new ShowTypeListAdapter(R.layout.word_list, mDatas);
        recyclerview.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // The code forwarded to the next screen is the tapped item's own srcType, not this
                // fragment's srcType.
                int netType = mDatas.get(i).getSrcType();
                getCatalogByCommodityId(mDatas.get(i).getCommodityId(),
                        netType,
                        mDatas.get(i).getCommodityName(),
                        mDatas.get(i).getIsBuy(),
                        mDatas.get(i).getFreeTotal(),
                        mDatas.get(i).getSalesPrice(),
                        mDatas.get(i).getServiceValidity(),
                        mDatas.get(i).getSalesPriceThree(),
                        mDatas.get(i).getSalesPriceTwo(),
                        mDatas.get(i).getServiceValidityThree(),
                        mDatas.get(i).getServiceValidityTwo()
                );
            }
        });
        // The first load runs while the pull spinner is idle, so it also shows the loading dialog.
        getShopListFromNet(true, srcType);
    }

    /**
     * 查询该单元目录的id
     */
    private void getCatalogByCommodityId(final int commodityId,
                                         final int examid,
                                         final String commodityName,
                                         final int isbuy,
                                         final int freeTotal,
                                         final double salesPrice,
                                         final int serviceValidity,
                                         final double salesPriceThree,
                                         final double salesPriceTwo,
                                         final int serviceValidityThree,
                                         final int serviceValidityTwo) {
        // Opens ResourceListActivity with that entry's id as muluid when exactly one catalog entry
        // comes back, and MuLUResourseActivity without a muluid when there are two or more; examid
        // is sent as the string extra exampaperType.
        new GetCatalogByCommodityIdRequest(getActivity(), commodityId + "") {
            @Override
            public void onSuccess(Object tag, ResponseBase resultBase) {
                super.onSuccess(tag, resultBase);
                MuluResponse response = (MuluResponse) resultBase;
                // A non-200 code, null data and an empty list all end in the same no-catalog
                // message, and nothing is opened.
                if (response.getCode() == 200) {
                    if (response.getData() != null && response.getData().size() > 0) {
                        if (response.getData().size() == 1) {
                            Intent intent = new Intent(context, ResourceListActivity.class);
                            intent.putExtra("titleName", commodityName);
                            intent.putExtra("muluid", response.getData().get(0).getId() + "");
                            intent.putExtra("exampaperType", "" + examid);
                            intent.putExtra("isbuy", isbuy);
                            intent.putExtra("commodityId", commodityId);
                            intent.putExtra("freeTotal", freeTotal);
                            intent.putExtra("salesPrice", salesPrice);
                            intent.putExtra("serviceValidity", serviceValidity);
                            intent.putExtra("salesPriceThree", salesPriceThree);
                            intent.putExtra("salesPriceTwo", salesPriceTwo);
                            intent.putExtra("serviceValidityThree", serviceValidityThree);
                            intent.putExtra("serviceValidityTwo", serviceValidityTwo);
                            // The purchase flag only moves up: isbuy 1 stores 1, otherwise a
                            // stored 1 is kept and anything else becomes 0. For example, isbuy 0
                            // with a stored 1 leaves it at 1, and isbuy 0 with nothing stored
                            // writes 0.
                            if (1 == isbuy) {
                                sprefs.edit().putInt(commodityId + ShuoBaUserManner.getInstance().getUserId(), 1).apply();
                            } else {
                                if (1 == sprefs.getInt(commodityId + ShuoBaUserManner.getInstance().getUserId(), 0)) {
                                    sprefs.edit().putInt(commodityId + ShuoBaUserManner.getInstance().getUserId(), 1).apply();
                                } else {
                                    sprefs.edit().putInt(commodityId + ShuoBaUserManner.getInstance().getUserId(), 0).apply();
                                }
                            }
                            // The flag is written with apply before the activity starts, and apply
                            // updates the in-memory preferences at once, so the next screen reads
                            // the new value.
                            context.startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), MuLUResourseActivity.class);
                            intent.putExtra("commodityId", commodityId);
                            intent.putExtra("titleName", commodityName);
                            intent.putExtra("exampaperType", "" + examid);
                            intent.putExtra("isbuy", isbuy);
                            intent.putExtra("freeTotal", freeTotal);
                            intent.putExtra("salesPrice", salesPrice);
                            intent.putExtra("serviceValidity", serviceValidity);
                            intent.putExtra("salesPriceThree", salesPriceThree);
                            intent.putExtra("salesPriceTwo", salesPriceTwo);
                            intent.putExtra("serviceValidityThree", serviceValidityThree);
                            intent.putExtra("serviceValidityTwo", serviceValidityTwo);
                            // Same one-way purchase-flag rule as the single-entry branch.
                            if (1 == isbuy) {
                                sprefs.edit().putInt(commodityId + ShuoBaUserManner.getInstance().getUserId(), 1).apply();
                            } else {
                                if (1 == sprefs.getInt(commodityId + ShuoBaUserManner.getInstance().getUserId(), 0)) {
                                    sprefs.edit().putInt(commodityId + ShuoBaUserManner.getInstance().getUserId(), 1).apply();
                                } else {
                                    sprefs.edit().putInt(commodityId + ShuoBaUserManner.getInstance().getUserId(), 0).apply();
                                }
                            }
                            startActivity(intent);
                        }
                    } else {
                        ViewUtils.showMessage("此资源无目录");
                    }
                } else {
                    ViewUtils.showMessage("此资源无目录");
                }
            }

            // A failed catalog request adds nothing beyond the base handling: no message is shown
            // and no screen opens.
            @Override
            public void onFailure(Object tag) {
                super.onFailure(tag);
            }
        }.execute(this);
    }

    /**
     * With isFresh true the response replaces mDatas; with false mDatas is left as it is and only
     * redrawn. Either way, an empty or failed result switches to the placeholder.
     */
    private void getShopListFromNet(boolean isFresh, int srcType) {
        new GetShopListByUserIdRequest(mContext, "1", srcType + "") {
            @Override
            public void onSuccess(Object tag, ResponseBase resultBase) {
                super.onSuccess(tag, resultBase);
                mShopListResponse = (ShopListResponse) resultBase;
                // The loading dialog is only shown when the pull spinner is idle, so it is only
                // dismissed under the same condition; a pull refresh relies on the spinner alone.
                if (!pullLayout.isRefreshing()) {
                    LoadingDialog.dismiss(getActivity());
                }
                if (mShopListResponse != null) {
                    if (mShopListResponse.getData() != null && mShopListResponse.getData().size() > 0) {
                        llNotiku.setVisibility(View.GONE);
                        recyclerview.setVisibility(View.VISIBLE);
                        if (isFresh) {
                            // Clearing and refilling the same list keeps the adapter and the click
                            // listener pointing at the current items.
                            mDatas.clear();
                            mDatas.addAll(mShopListResponse.getData());
                        }
                        mAdapter.setNewData(mDatas);
                        mAdapter.notifyDataSetChanged();
                        pullLayout.setRefreshing(false);
                    } else {
                        pullLayout.setRefreshing(false);
                        llNotiku.setVisibility(View.VISIBLE);
                        recyclerview.setVisibility(View.GONE);
                    }
                } else {
                    pullLayout.setRefreshing(false);
                    llNotiku.setVisibility(View.VISIBLE);
                    recyclerview.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Object tag) {
                super.onFailure(tag);
                // Same dismiss rule as on success, followed by switching to the placeholder.
                if (!pullLayout.isRefreshing()) {
                    LoadingDialog.dismiss(getActivity());
                }
                pullLayout.setRefreshing(false);
                llNotiku.setVisibility(View.VISIBLE);
                recyclerview.setVisibility(View.GONE);
            }
        }.execute(this);

        // The dialog is shown after the request has been started, and it is skipped during a pull
        // refresh because the spinner already shows progress.
        if (!pullLayout.isRefreshing()) {
            LoadingDialog.show(getActivity(), getString(R.string.loading));
        }
    }
}
