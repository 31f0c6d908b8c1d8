/*
 * Shows the user's membership line and a list of boutique commodities. A tap on a commodity either
 * adds it for free or pays for it. The state line is first drawn from the user centre data cached
 * in ShuoBaUserManner, then redrawn by refreshState after a successful add or a confirmed payment.
 * A tap goes through buy, which picks the free path (addFree) or the paid path (aliPay, then
 * checkPaySucceed); both successful ends reload the list, refresh the state line and post message
 * 4198 on MessageBus.
 */
package com.jalvelia.say.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alipay.sdk.app.PayTask;
import com.jalvelia.say.R;
import com.jalvelia.say.adapter.ShoplistAdapter;
import com.jalvelia.say.apputils.ViewUtils;
import com.jalvelia.say.base.BaseActivity;
import com.jalvelia.say.manager.ShuoBaUserManner;
import com.jalvelia.say.messagebus.MessageBus;
import com.jalvelia.say.model.login.User;
import com.jalvelia.say.model.login.UserCenterInfo;
import com.jalvelia.say.model.payentity.AliPayEntity;
import com.jalvelia.say.model.payentity.PayResult;
import com.jalvelia.say.model.testdetails.ShopListBean;
import com.jalvelia.say.net.basenet.ResponseBase;
import com.jalvelia.say.net.request.AddResRequest;
import com.jalvelia.say.net.request.CheckPaySucceedRequest;
import com.jalvelia.say.net.request.GetAliPayRequest;
import com.jalvelia.say.net.request.GetJPBoutiqueRequest;
import com.jalvelia.say.net.request.GetUserInfoRequest;
import com.jalvelia.say.net.response.CheckResponse;
import com.jalvelia.say.net.response.ShopListResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 会员中心: the VIP state (the user has commodities) and the boutique commodities on sale: a free
 * one is added, the others are bought through Alipay.
 */
public class VipCenterActivity extends BaseActivity {

    /**
     * Backs the adapter directly, so loadList refills this same list instead of making a new one,
     * and item clicks index into it by position.
     */
    private final List<ShopListBean> mDatas = new ArrayList<>();
    /**
     * Bound to the main looper so the Alipay result, which is produced on a worker thread, is
     * handled on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ShoplistAdapter mAdapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_centre_list;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText("会员中心");
        findViewById(R.id.ll_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_vip_state).setVisibility(View.VISIBLE);
        // The first paint uses the locally cached user centre info, so the line shows before any
        // request returns.
        showState(ShuoBaUserManner.getInstance().getUserCenterInfo(this));
        RecyclerView recyclerview = findViewById(R.id.recyclerview);
        mAdapter = new ShoplistAdapter(this, R.layout.shoplist_kouyu, mDatas);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> buy(mDatas.get(position)));
        loadList();
    }

    private void showState(User user) {
        TextView tvVipState = findViewById(R.id.tv_vip_state);
        // Example: a user with 3 commodities gets "VIP会员：已开通3项资源"; a null user, a null list or an
        // empty list all give the free-member text.
        if (user != null && user.getCommodities() != null && user.getCommodities().size() > 0) {
            tvVipState.setText("VIP会员：已开通" + user.getCommodities().size() + "项资源");
        } else {
            tvVipState.setText("免费会员：开通下列资源即成为VIP会员");
        }
    }

    /** After an add or a payment: the state line from the user's commodities as the server now has them. */
    private void refreshState() {
        new GetUserInfoRequest(this) {
            @Override
            public void onSuccess(Object tag, ResponseBase response) {
                super.onSuccess(tag, response);
                if (response != null && response.isRequestSuccess()) {
                    // Stores the new info back in the manager before drawing, so later reads of
                    // the cached info see the same commodities.
                    ShuoBaUserManner.getInstance().setUserCenterInfo(mContext, ((UserCenterInfo) response).getData());
                    showState(((UserCenterInfo) response).getData());
                }
            }
        }.execute(this);
    }

    private void loadList() {
        new GetJPBoutiqueRequest(this, "1") {
            @Override
            public void onSuccess(Object tag, ResponseBase response) {
                super.onSuccess(tag, response);
                // Cleared first, so a reload after a purchase replaces the rows rather than
                // appending to them.
                mDatas.clear();
                if (((ShopListResponse) response).getData() != null) {
                    mDatas.addAll(((ShopListResponse) response).getData());
                }
                mAdapter.setNewData(mDatas);
                findViewById(R.id.tv_empty).setVisibility(mDatas.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Object error) {
                super.onFailure(error);
                // On failure the empty text is shown, but rows from an earlier load stay in
                // mDatas.
                findViewById(R.id.tv_empty).setVisibility(View.VISIBLE);
            }
        }.execute(this);
    }

    /**
     * The checks run in order: an item already bought only shows a message, a price of 0 is added
     * at once without a dialog, and any other price asks for confirmation before aliPay.
     */
    private void buy(ShopListBean item) {
        if (item.getIsBuy() == 1) {
            ViewUtils.showMessage("已开通");
            return;
        }
        if (item.getSalesPrice() == 0) {
            addFree(item);
            return;
        }
        new MaterialDialog.Builder(this)
                .title(item.getCommodityName())
                .content("支付宝支付 ¥" + item.getSalesPrice() + "，有效期" + item.getServiceValidity() + "天")
                .positiveText("开通")
                .negativeText("取消")
                .onPositive((dialog, which) -> aliPay(item))
                .show();
    }

    private void aliPay(ShopListBean item) {
        new GetAliPayRequest(this, item.getSalesPrice(), item.getCommodityId() + "", "0", "1") {
            @Override
            public void onSuccess(Object tag, ResponseBase response) {
                super.onSuccess(tag, response);
                AliPayEntity entity = (AliPayEntity) response;
                // A null response or any status other than 200 stops here, before the Alipay SDK
                // is called.
                if (entity == null || entity.getStatus() != 200) {
                    ViewUtils.showMessage("支付失败");
                    return;
                }
                // PayTask.payV2 blocks until the Alipay flow ends, so it runs on its own thread;
                // the outcome is posted back through mHandler because checkPaySucceed and the
                // messages touch the UI.
                new Thread(() -> {
                    Map<String, String> result = new PayTask(VipCenterActivity.this).payV2(entity.getPayString(), true);
                    mHandler.post(() -> {
                        // Only result status "9000" goes on to the server check; every other
                        // status shows the failure message and refreshes nothing.
                        if (TextUtils.equals(new PayResult(result).getResultStatus(), "9000")) {
                            checkPaySucceed(item);
                        } else {
                            ViewUtils.showMessage("支付失败");
                        }
                    });
                }).start();
            }

            @Override
            public void onFailure(Object error) {
                super.onFailure(error);
                ViewUtils.showMessage("支付失败 " + error);
            }
        }.execute(this);
    }

    private void addFree(ShopListBean item) {
        new AddResRequest(this, item.getCommodityId() + "") {
            @Override
            public void onSuccess(Object tag, ResponseBase response) {
                super.onSuccess(tag, response);
                // 200 means added and 406 that the resource is already there; every other code is
                // reported as a failure.
                ViewUtils.showMessage(response.getCode() == 200 ? "添加成功" : response.getCode() == 406 ? "资源已存在" : "添加失败");
                // Only on 200 do the list, the state line and the 4198 message refresh, the same
                // three steps that follow a confirmed payment.
                if (response.getCode() == 200) {
                    loadList();
                    refreshState();
                    MessageBus.getInstance().postMsgToUIModel(4198);
                }
            }
        }.execute(this);
    }

    /** The server decides whether the order was paid; on yes the list and the user centre refresh. */
    private void checkPaySucceed(ShopListBean item) {
        new CheckPaySucceedRequest(this, item.getCommodityId() + "") {
            @Override
            public void onSuccess(Object tag, ResponseBase response) {
                super.onSuccess(tag, response);
                // The success steps run only when the server's check returns status 200; the
                // client-side "9000" alone never refreshes anything.
                if (((CheckResponse) response).getStatus() == 200) {
                    ViewUtils.showMessage("支付成功");
                    loadList();
                    refreshState();
                    MessageBus.getInstance().postMsgToUIModel(4198);
                } else {
                    ViewUtils.showMessage("支付未完成");
                }
            }
        }.execute(this);
    }
}
