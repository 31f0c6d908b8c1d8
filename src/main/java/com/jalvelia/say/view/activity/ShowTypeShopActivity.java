/*
 * Shows a pull-to-refresh list of shop items for one resource category, chosen by the integer
 * extra "shoptype", and opens the catalog of a tapped item. initViewsAndEvents sets the title,
 * wires the refresh listener and the adapter, then loads the list. Category 5 loads through
 * getShopJPFromNet and every other category through getShopListFromNet; both fill the shared
 * mDatas list that the adapter shows. A tap calls getCatalogByCommodityId, which stores a per-user
 * purchase flag in the default SharedPreferences and then starts ResourceListActivity or
 * MuLUResourseActivity, depending on how many catalog entries come back.
 */
package com.jalvelia.say.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvelia.say.R;
import com.jalvelia.say.adapter.ShoplistAdapter;
import com.jalvelia.say.apputils.ViewUtils;
import com.jalvelia.say.base.BaseActivity;
import com.jalvelia.say.manager.ShuoBaUserManner;
import com.jalvelia.say.model.testdetails.ShopListBean;
import com.jalvelia.say.net.basenet.ResponseBase;
import com.jalvelia.say.net.request.GetCatalogByCommodityIdRequest;
import com.jalvelia.say.net.request.GetJPBoutiqueRequest;
import com.jalvelia.say.net.request.GetShopListByUserIdRequest;
import com.jalvelia.say.net.response.MuluResponse;
import com.jalvelia.say.net.response.ShopListResponse;
import com.jalvelia.say.widegt.LoadingDialog;
import com.jalvelia.say.widegt.refreshlayout.SwipeRefreshLayout;
import com.jalvelia.say.widegt.refreshlayout.SwipeRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.List;

public class ShowTypeShopActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_back)
    RelativeLayout llBack;
    @BindView(R.id.shop_recycler)
    RecyclerView recyclerview;
    @BindView(R.id.pull_layout)
    SwipeRefreshLayout pullLayout;
    @BindView(R.id.ll_notiku)
    LinearLayout llNotiku;
    /**
     * Last list response from either loader, overwritten on each success; it is read only inside
     * the callback that set it.
     */
    private ShopListResponse mShopListResponse;
    private ShoplistAdapter mAdapter;
    /**
     * The one list backing mAdapter: loaders clear and refill it in place, and item clicks index
     * into it by adapter position, so it must stay the same instance the adapter was built with.
     */
    private List<ShopListBean> mDatas;
    //精品资源（类型5）使用单独的请求
    private int shopType;

    /**
     * Default preferences that hold the per-user purchase flag, keyed by commodity id together
     * with the current user id; assigned first in initViewsAndEvents, before any click can use it.
     */
    private SharedPreferences sprefs;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_show_type_shop;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {

        sprefs = PreferenceManager.getDefaultSharedPreferences(mContext);

        // Defaults to 0 when the extra is missing, which gives the first title and the general
        // list request; a value outside 0 to 16 matches no case and leaves the title as set by the
        // layout.
        shopType = getIntent().getIntExtra("shoptype", 0);
        switch (shopType) {
            case 0:
                tvTitle.setText("同步学习");
                break;
            case 1:
                tvTitle.setText("听说模拟");
                break;
            case 2:
                tvTitle.setText("专项练习");
                break;
            case 3:
                tvTitle.setText("挑战名校");
                break;
            case 4:
                tvTitle.setText("中考真题");
                break;
            case 5:
                tvTitle.setText("精品资源");
                break;
            case 6:
                tvTitle.setText("短文一口练");
                break;
            case 7:
                tvTitle.setText("主题演讲");
                break;
            case 8:
                tvTitle.setText("难点突破");
                break;
            case 9:
                tvTitle.setText("高考真题");
                break;
            case 10:
                tvTitle.setText("模拟测试");
                break;
            case 11:
                tvTitle.setText("小升初真题");
                break;
            case 12:
                tvTitle.setText("阅读理解");
                break;
            case 13:
                tvTitle.setText("语法突破");
                break;
            case 14:
                tvTitle.setText("语法一口练");
                break;
            case 15:
                tvTitle.setText("常用短语");
                break;
            case 16:
                tvTitle.setText("口语作文");
                break;
        }

        // Must exist before the adapter is built below, because the adapter and the loaders share
        // this one instance.
        mDatas = new ArrayList<>();
        //数据下拉刷新
        pullLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        pullLayout.setDirection(SwipeRefreshLayoutDirection.TOP);
        // Only the top direction is enabled above, so the TOP check passes for every refresh; the
        // same type split as the first load is repeated so a refresh reloads the same source.
        pullLayout.setOnRefreshListener(direction -> {
            if (direction == SwipeRefreshLayoutDirection.TOP) {
                if (shopType == 5) {
                    getShopJPFromNet(true);
                } else {
                    // The type goes to the server as a decimal string, for example shopType 3
                    // becomes "3".
                    getShopListFromNet(true, shopType + "");
                }
            }
        });

        mAdapter = new ShoplistAdapter(mContext, R.layout.shoplist_kouyu, mDatas);
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerview.setAdapter(mAdapter);

        // Reads every field from the tapped item and passes them on as plain values, so the next
        // screen gets a copy of what this list showed at tap time.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {

            // The item's srcType becomes the exampaperType extra of the next screen, not this
            // screen's shopType.
            int examid = mDatas.get(position)
                    .getSrcType();
            getCatalogByCommodityId(mDatas.get(position)
                            .getCommodityId(), examid,
                    mDatas.get(position)
                            .getCommodityName(),
                    mDatas.get(position)
                            .getIsBuy(),
                    mDatas.get(position)
                            .getFreeTotal(),
                    mDatas.get(position)
                            .getSalesPrice(),
                    mDatas.get(position)
                            .getServiceValidity(),
                    mDatas.get(position)
                            .getSalesPriceThree(),
                    mDatas.get(position)
                            .getSalesPriceTwo(),
                    mDatas.get(position)
                            .getServiceValidityThree(),
                    mDatas.get(position)
                            .getServiceValidityTwo());


        });

        // First load; the refresh spinner is not running yet, so the loader also shows the modal
        // loading dialog.
        if (shopType == 5) {
            getShopJPFromNet(true);
        } else {
            getShopListFromNet(true, shopType + "");
        }


    }

    /**
     * When flag is true, a non-empty response replaces the contents of mDatas; when false, the
     * adapter is handed the list it already holds. Every call here passes true.
     */
    private void getShopJPFromNet(boolean flag) {
        new GetJPBoutiqueRequest(mContext, "1") {
            @Override
            public void onSuccess(Object o, ResponseBase responseBase) {
                super.onSuccess(o, responseBase);
                // The cast assumes this request always answers with a ShopListResponse.
                mShopListResponse = (ShopListResponse) responseBase;
                // The modal dialog is only shown when no pull refresh is running, so it is
                // dismissed under the same condition; during a pull refresh the swipe spinner is
                // the only indicator.
                if (!pullLayout.isRefreshing()) {
                    LoadingDialog.dismiss(ShowTypeShopActivity.this);
                }
                if (mShopListResponse != null) {

                    // A null or empty list is treated the same as a null response: the empty-state
                    // view replaces the list.
                    if (mShopListResponse.getData() != null && mShopListResponse.getData().size() > 0) {
                        llNotiku.setVisibility(View.GONE);
                        recyclerview.setVisibility(View.VISIBLE);
                        if (flag) {
                            mDatas.clear();
                            mDatas.addAll(mShopListResponse.getData());
                        }
                        // The same list instance is passed back, followed by an explicit change
                        // notice so the rows redraw.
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
            public void onFailure(Object o) {
                // On failure any old rows are hidden behind the empty-state view, though mDatas
                // itself is kept.
                super.onFailure(o);
                if (!pullLayout.isRefreshing()) {
                    LoadingDialog.dismiss(ShowTypeShopActivity.this);
                }
                pullLayout.setRefreshing(false);
                llNotiku.setVisibility(View.VISIBLE);
                recyclerview.setVisibility(View.GONE);
            }
        }.execute(this);
        // Shown after the request is started, and only when the swipe spinner is not already
        // showing progress.
        if (!pullLayout.isRefreshing()) {
            LoadingDialog.show(this, getString(R.string.loading));
        }
    }

    /**
     * Loads the catalog of one commodity and forwards the item's price and validity values
     * unchanged to the next screen. Entry count picks the screen: one entry leads straight to
     * ResourceListActivity with that entry's id, two or more go to MuLUResourseActivity to pick an
     * entry.
     */
    private void getCatalogByCommodityId(int id, int examid, String titlename
            , int isbuy, int freeTotal, double salesPrice, int serviceValidity
            , double salesPriceThree, double salesPriceTwo, int serviceValidityThree
            , int serviceValidityTwo) {
        new GetCatalogByCommodityIdRequest(this, id + "") {
            @Override
            public void onSuccess(Object o, ResponseBase responseBase) {
                super.onSuccess(o, responseBase);
                MuluResponse mMuluResponse = (MuluResponse) responseBase;
                // Only a code of 200 counts as success; any other code shows the same message as
                // an empty catalog.
                if (mMuluResponse.getCode() == 200) {

                    if (mMuluResponse.getData() != null && mMuluResponse.getData().size() > 0) {
                        // The size is already known to be at least 1 here, so this branch runs for
                        // exactly one entry; for example a catalog of one entry with id 42 opens
                        // ResourceListActivity with muluid "42".
                        if (mMuluResponse.getData().size() <= 1) {
                            Intent mIntent = new Intent(context, ResourceListActivity.class);
                            mIntent.putExtra("muluid", "" + mMuluResponse.getData().get(0).getId());
                            mIntent.putExtra("exampaperType", examid + "");
                            mIntent.putExtra("titleName", titlename);
                            mIntent.putExtra("isbuy", isbuy);
                            mIntent.putExtra("commodityId", id);
                            mIntent.putExtra("freeTotal", freeTotal);
                            mIntent.putExtra("salesPrice", salesPrice);
                            mIntent.putExtra("serviceValidity", serviceValidity);
                            mIntent.putExtra("salesPriceThree", salesPriceThree);
                            mIntent.putExtra("salesPriceTwo", salesPriceTwo);
                            mIntent.putExtra("serviceValidityThree", serviceValidityThree);
                            mIntent.putExtra("serviceValidityTwo", serviceValidityTwo);
                            //已购买则在SharedPreferences中将标记置1，否则沿用已保存的标记
                            if (1 == isbuy) {
                                sprefs.edit()
                                        .putInt(id + ShuoBaUserManner.getInstance().getUserId(), 1)
                                        .apply();
                            } else {
                                if (1 == sprefs.getInt(id + ShuoBaUserManner.getInstance().getUserId(), 0)){
                                    sprefs.edit()
                                            .putInt(id + ShuoBaUserManner.getInstance().getUserId(), 1)
                                            .apply();
                                }else {
                                    sprefs.edit()
                                            .putInt(id + ShuoBaUserManner.getInstance().getUserId(), 0)
                                            .apply();
                                }
                            }
                            // The flag is written with apply, which updates the in-memory
                            // preferences at once, so the started screen can read it even before
                            // the disk write ends.
                            context.startActivity(mIntent);
                        } else {
                            // The multi-entry screen gets no muluid; it receives only the
                            // commodity id and the sale values, along with the same flag update as
                            // the single-entry path.
                            Intent muluIntent = new Intent(ShowTypeShopActivity.this, MuLUResourseActivity.class);
                            muluIntent.putExtra("exampaperType", examid + "");
                            muluIntent.putExtra("commodityId", id);
                            muluIntent.putExtra("titleName", titlename);
                            muluIntent.putExtra("isbuy", isbuy);
                            muluIntent.putExtra("freeTotal", freeTotal);
                            muluIntent.putExtra("salesPrice", salesPrice);
                            muluIntent.putExtra("serviceValidity", serviceValidity);
                            muluIntent.putExtra("salesPriceThree", salesPriceThree);
                            muluIntent.putExtra("salesPriceTwo", salesPriceTwo);
                            muluIntent.putExtra("serviceValidityThree", serviceValidityThree);
                            muluIntent.putExtra("serviceValidityTwo", serviceValidityTwo);
                            //已购买则在SharedPreferences中将标记置1，否则沿用已保存的标记
                            if (1 == isbuy) {
                                sprefs.edit()
                                        .putInt(id + ShuoBaUserManner.getInstance().getUserId(), 1)
                                        .apply();
                            } else {
                                if (1 == sprefs.getInt(id + ShuoBaUserManner.getInstance().getUserId(), 0)){
                                    sprefs.edit()
                                            .putInt(id + ShuoBaUserManner.getInstance().getUserId(), 1)
                                            .apply();
                                }else {
                                    sprefs.edit()
                                            .putInt(id + ShuoBaUserManner.getInstance().getUserId(), 0)
                                            .apply();
                                }
                            }

                            ShowTypeShopActivity.this.startActivity(muluIntent);
                        }

                    } else {
                        // Also reached when the data list is null, not only when it is empty.
                        ViewUtils.showMessage("此资源无目录");
                    }

                } else {

                    ViewUtils.showMessage("此资源无目录");


                }

            }

            @Override
            public void onFailure(Object o) {
                // A failed catalog request gives no message here, and no dialog is shown for this
                // request.
                super.onFailure(o);
            }
        }.execute(this);
    }

    /**
     * Same flow as getShopJPFromNet, but the server filters by category: type is the shopType
     * written as a string, and the request also sends the fixed argument "1".
     */
    private void getShopListFromNet(boolean flag, String type) {
        new GetShopListByUserIdRequest(mContext, "1", type) {
            @Override
            public void onSuccess(Object o, ResponseBase responseBase) {
                super.onSuccess(o, responseBase);
                mShopListResponse = (ShopListResponse) responseBase;
                // Keeps the dialog and the swipe spinner from both being active, matching the
                // check where the dialog is shown.
                if (!pullLayout.isRefreshing()) {
                    LoadingDialog.dismiss(ShowTypeShopActivity.this);
                }
                if (mShopListResponse != null) {

                    if (mShopListResponse.getData() != null && mShopListResponse.getData().size() > 0) {
                        llNotiku.setVisibility(View.GONE);
                        recyclerview.setVisibility(View.VISIBLE);
                        if (flag) {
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
            public void onFailure(Object o) {
                super.onFailure(o);
                if (!pullLayout.isRefreshing()) {
                    LoadingDialog.dismiss(ShowTypeShopActivity.this);
                }
                pullLayout.setRefreshing(false);
                llNotiku.setVisibility(View.VISIBLE);
                recyclerview.setVisibility(View.GONE);
            }
        }.execute(this);
        // Same rule as the boutique loader: the modal dialog is used only for loads that were not
        // started by a pull.
        if (!pullLayout.isRefreshing()) {
            LoadingDialog.show(this, getString(R.string.loading));
        }
    }

    /**
     * Back button in the title bar; it just closes this screen.
     */
    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Entry point for other screens: the int passed here is the "shoptype" extra read in
     * initViewsAndEvents and picks both the title and which list request is made.
     */
    public static void launcher(Activity mContext, int shopType) {
        Intent mIntent = new Intent(mContext, ShowTypeShopActivity.class);
        mIntent.putExtra("shoptype", shopType);
        mContext.startActivity(mIntent);
    }
}
