/*
 * Shows the resources of one catalogue entry in a three-column grid and decides, for each tap,
 * whether to open the item, download its media first, or ask the user to unlock the whole
 * commodity. The list comes from one request and is flattened by setAllData into shopTypeBeans,
 * whose order decides which positions fall within freeTotal. Unlocking is stored per commodity and
 * user in default SharedPreferences, where the value 1 means unlocked. Finished downloads are
 * marked per resource id in an ACache store. Unlocking goes through a free add request, a WeChat
 * or Alipay payment confirmed by checkPaySucceed, or, for users whose getIsAppUser() is not 1, a
 * WeChat share or the activation-code screen. While files download, isDownloading makes every item
 * tap do nothing.
 */
package com.jalvelia.say.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alipay.sdk.app.PayTask;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.FileCallback;
import com.jalvelia.say.AppConstants;
import com.jalvelia.say.R;
import com.jalvelia.say.adapter.ResListByMLidAdapter;
import com.jalvelia.say.apputils.ACache;
import com.jalvelia.say.apputils.BitmapUtils;
import com.jalvelia.say.apputils.TimeUtils;
import com.jalvelia.say.apputils.ViewUtils;
import com.jalvelia.say.apputils.logger.Logger;
import com.jalvelia.say.base.BaseActivity;
import com.jalvelia.say.eventbus.EventCenter;
import com.jalvelia.say.manager.ShuoBaUserManner;
import com.jalvelia.say.model.payentity.AliPayEntity;
import com.jalvelia.say.model.payentity.PayResult;
import com.jalvelia.say.model.payentity.WeiXinPayEntity;
import com.jalvelia.say.model.testdetails.AllShopTypeBean;
import com.jalvelia.say.model.testdetails.TestDataResponse;
import com.jalvelia.say.model.testdetails.Testbody;
import com.jalvelia.say.model.word.SentenceBook;
import com.jalvelia.say.net.basenet.ResponseBase;
import com.jalvelia.say.net.request.AddResRequest;
import com.jalvelia.say.net.request.CheckPaySucceedRequest;
import com.jalvelia.say.net.request.DownTestDataRequest;
import com.jalvelia.say.net.request.GetAliPayRequest;
import com.jalvelia.say.net.request.GetEnglishTestByIdRequest;
import com.jalvelia.say.net.request.GetResListBymuluidRequest;
import com.jalvelia.say.net.request.GetWEXINPAYResquest;
import com.jalvelia.say.net.response.AddResResponse;
import com.jalvelia.say.net.response.CheckResponse;
import com.jalvelia.say.net.response.ResListByMuluIdResponse;
import com.jalvelia.say.net.response.SentenceBookEntity;
import com.jalvelia.say.widegt.LoadingDialog;
import com.jalvelia.say.widegt.refreshlayout.SwipeRefreshLayout;
import com.jalvelia.say.widegt.refreshlayout.SwipeRefreshLayoutDirection;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Builds on BaseActivity, which supplies mContext, the layout hook, activityIsActive and event
 * delivery through onMessageComing, all of which this screen relies on.
 */
public class ResourceListActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_back)
    RelativeLayout llBack;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.pull_layout)
    SwipeRefreshLayout pullLayout;
    /**
     * Catalogue id read from the "muluid" extra; it is the only id sent to
     * GetResListBymuluidRequest, on the first load and on every pull-to-refresh.
     */
    private String mMuluid;
    /**
     * Passed unchanged into the adapter and into every MoShiXuanZeActivity.launch call for exam
     * papers.
     */
    private String mExampaperType;
    /**
     * Ends up holding the "titleName" extra, because that read comes after the "homeworkName"
     * read; it is shown in the header, in both purchase popups and in the WeChat share message.
     */
    private String title = "";
    private ResListByMLidAdapter mAdapter;
    private RxPermissions mRxPermissions;
    private String userId;
    /**
     * Holds the latest exam download response; it is assigned and read only inside the
     * DownTestDataRequest success callback.
     */
    private TestDataResponse mTestDataResponse;
    /**
     * Number of DownloadFileCallBack objects created for the current download. Each constructor
     * adds one, and getDOWNDataFromNet sets it back to 0 before each request.
     */
    private int count = 0;
    /**
     * Number of files finished in the current download; when it reaches count, the resource is
     * marked as downloaded. The pair is shown as "succeed/count" in tvDownloadnum.
     */
    private int succeed = 0;
    @BindView(R.id.ll_downloadView)
    LinearLayout llDownloadView;
    @BindView(R.id.tv_downloadnum)
    TextView tvDownloadnum;
    /**
     * How many leading grid positions open without unlocking. For example, with freeTotal 2,
     * positions 0 and 1 pass the check position + 1 <= freeTotal and position 2 does not.
     */
    private int freeTotal = 0;
    /**
     * Tier-one price. A value of exactly 0 makes every locked tap show the free-add popup instead
     * of a payment popup, and makes a 600 download status call addRes directly.
     */
    private double salesPrice = 0.00;
    /**
     * Tier-two and tier-three prices; cPayPopWindow hides the matching row when the price is 0.00.
     */
    private double salesPriceTwo = 0.00;
    private double salesPriceThree = 0.00;
    /**
     * Validity in days for each tier. The free popup shows only the tier-one value.
     */
    private int serviceValidity = 0;
    private int serviceValidityThree = 0;
    private int serviceValidityTwo = 0;
    /**
     * Built from the int extra "commodityId" plus "", so a missing extra becomes "0". Together
     * with the user id it forms the unlock key in sprefs, and it is sent with the add, check and
     * pay requests.
     */
    private String commodityId = "";
    /**
     * Created and registered in initViewsAndEvents and detached in onDestroy; it is used both for
     * the parent-notify share and for payment requests.
     */
    private IWXAPI iwxapi;
    // IWXAPI 是第三方app和微信通信的openapi接口
    private static final int THUMB_SIZE = 150;
    /**
     * Reset to tier "1" each time cPayPopWindow opens and changed by the tier taps. These two
     * values are read only when the pay button is pressed.
     */
    private String priceType; // 所选价格档位 "1"、"2"、"3"
    private double price;  // 所选档位的价格
    /**
     * ACache store named "resource_down". A resource id mapped to "true" means its files are on
     * disk, so item taps open it instead of downloading again.
     */
    private ACache mCache;
    /**
     * This same list instance is given to the adapter and later to setNewData. setAllData clears
     * and refills it in place, so the positions passed to click listeners index into it directly.
     */
    private List<AllShopTypeBean> shopTypeBeans;
    @BindView(R.id.tv_wushuju)
    TextView tvWushuju;
    /**
     * Default preferences. They hold the int unlock flag under commodityId + userId, and
     * DownloadFileCallBack writes each file's local path under its remote url.
     */
    private SharedPreferences sprefs;
    /**
     * The what code the Alipay thread posts to mHandler; handleMessage reacts only to this value.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * True from the moment a download response with data is accepted until every file succeeds,
     * one fails, or the package turns out to have nothing to fetch. While it is true, item and
     * child taps are ignored.
     */
    private boolean isDownloading = false;

    /**
     * 支付宝支付结果回调
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        // mHandler is created during field initialisation on the activity's thread, so this method
        // runs on the UI thread even though the Alipay result is posted from a background thread.
        // That is why it can show toasts and start requests here.
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            // Messages with any other what value fall through to default and are ignored.
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();
                    // Only the exact status "9000" counts as success here; any other value,
                    // including a null status, takes the failure toast.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(ResourceListActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        // A local success toast does not unlock anything; the unlock flag is
                        // written only after the server check in checkPaySucceed.
                        checkPaySucceed();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(ResourceListActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_resource_mu_lu_id;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        mRxPermissions = new RxPermissions(this);
        shopTypeBeans = new ArrayList<>();
        userId = ShuoBaUserManner.getInstance().getUserId();
        // The same app id string is used to create and to register the API. Registration must
        // happen before weixinShare or setWeixinPay call sendReq.
        iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");

        iwxapi.registerApp("YOUR_WX_APP_ID");
        sprefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        // The store name must match wherever else downloaded state is read, since entries here
        // decide whether a tap opens or downloads.
        mCache = ACache.get(this, "resource_down");
        if (getIntent() != null) {
            mMuluid = getIntent().getStringExtra("muluid");
            title = getIntent().getStringExtra("homeworkName");
            mExampaperType = getIntent().getStringExtra("exampaperType");
            title = getIntent().getStringExtra("titleName");
            getIntent().getIntExtra("isbuy", 0);
            freeTotal = getIntent().getIntExtra("freeTotal", 0);
            salesPrice = getIntent().getDoubleExtra("salesPrice", 0.00);
            salesPriceTwo = getIntent().getDoubleExtra("salesPriceTwo", 0.00);
            salesPriceThree = getIntent().getDoubleExtra("salesPriceThree", 0.00);
            serviceValidity = getIntent().getIntExtra("serviceValidity", 0);
            serviceValidityThree = getIntent().getIntExtra("serviceValidityThree", 0);
            serviceValidityTwo = getIntent().getIntExtra("serviceValidityTwo", 0);
            // An int extra of 0 (or a missing one) becomes the string "0" here.
            commodityId = getIntent().getIntExtra("commodityId", 0) + "";
            tvTitle.setText(title);
        }
        pullLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // Only the top direction is enabled, and the listener also checks for it. A pull reloads
        // the whole list through getResourseListByidlist.
        pullLayout.setDirection(SwipeRefreshLayoutDirection.TOP);
        pullLayout.setOnRefreshListener(direction -> {
            if (direction == SwipeRefreshLayoutDirection.TOP) {
                getResourseListByidlist(true);

            }
        });
        // The adapter receives the live shopTypeBeans list, so later changes to it become visible
        // after notifyDataSetChanged.
        mAdapter = new ResListByMLidAdapter(mContext, R.layout.resbymuluid_item, shopTypeBeans, mExampaperType, freeTotal, commodityId + "");
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.setAdapter(mAdapter);
        // Child-view taps on a row. None of these branches check the unlock flag or freeTotal, and
        // all of them do nothing while isDownloading is true.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                // The details button picks the target screen from srcType and passes the resource
                // id and name.
                case R.id.ll_xiangqing:
                    if (!isDownloading) {
                        if ("sentence".equals(shopTypeBeans.get(position).getSrcType())) {
                            Intent intent = new Intent(ResourceListActivity.this, WordOneBiteActivity.class);
                            intent.putExtra("shopResourceId", shopTypeBeans.get(position).getResourceId());
                            intent.putExtra("shopResourceName", shopTypeBeans.get(position).getResourceName());
                            startActivity(intent);

                        } else if ("exampaper".equals(shopTypeBeans.get(position).getSrcType())) {
                            MoShiXuanZeActivity.launch(this, shopTypeBeans.get(position), position, mExampaperType, "0");

                        } else if ("englishText".equals(shopTypeBeans.get(position).getSrcType())) {
                            Intent intent = new Intent(ResourceListActivity.this, ChoseSentenceTypeActivity.class);
                            intent.putExtra("shopResourceId", shopTypeBeans.get(position).getResourceId());
                            intent.putExtra("shopResourceName", shopTypeBeans.get(position).getResourceName());
                            startActivity(intent);

                        } else if ("yanjiang".equals(shopTypeBeans.get(position).getSrcType())) {
                            Intent intent = new Intent(ResourceListActivity.this, YanJiangActivity.class);
                            intent.putExtra("shopResourceId", shopTypeBeans.get(position).getResourceId());
                            intent.putExtra("shopResourceName", shopTypeBeans.get(position).getResourceName());
                            startActivity(intent);

                        } else if ("book".equals(shopTypeBeans.get(position).getSrcType())) {

                        } else if ("vocabulary".equals(shopTypeBeans.get(position).getSrcType())) {
                            Intent intent = new Intent(ResourceListActivity.this, WordHomeWorkActivity.class);
                            intent.putExtra("shopResourceId", shopTypeBeans.get(position).getResourceId());
                            intent.putExtra("shopResourceName", shopTypeBeans.get(position).getResourceName());
                            intent.putExtra("homeWorkId", "");
                            startActivity(intent);

                        }
                    }

                    break;
                // The download button reacts only for exam papers (mode 1) and English texts (mode
                // 2); other types ignore the tap.
                case R.id.ll_xiazai:
                    if (!isDownloading) {
                        if ("exampaper".equals(shopTypeBeans.get(position).getSrcType())) {
                            requestPermissions(position, 1);

                        } else if ("englishText".equals(shopTypeBeans.get(position).getSrcType())) {
                            requestPermissions(position, 2);

                        }
                    }
                    break;
                // The lock icon opens the free-add popup when salesPrice is 0, otherwise the
                // payment popup.
                case R.id.ll_suo:
                    if (!isDownloading) {
                        if (salesPrice == 0) {
                            showMianfeiPopupwindow(view);
                        } else {
                            showZhifuPopupwindow(view);
                        }
                    }
                    break;
            }
        });
        // Whole-row taps. For each srcType, an unlocked commodity or a position inside freeTotal
        // opens the item. Exam papers and English texts first need a cached "true" for their
        // resource id, otherwise they start a download. Any other position shows the free or paid
        // purchase popup.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (!isDownloading) {
                if ("sentence".equals(shopTypeBeans.get(position).getSrcType())) {
                    // The unlock key is commodityId followed by the user id, e.g. "12" and "u7"
                    // give "12u7". It defaults to 0 when never written.
                    if (1 == sprefs.getInt(commodityId + ShuoBaUserManner.getInstance().getUserId(), 0)) {
                        Intent intent = new Intent(ResourceListActivity.this, WordOneBiteActivity.class);
                        intent.putExtra("shopResourceId", shopTypeBeans.get(position).getResourceId());
                        intent.putExtra("shopResourceName", shopTypeBeans.get(position).getResourceName());
                        startActivity(intent);

                    } else {
                        // Example: with freeTotal 3, positions 0 to 2 satisfy position + 1 <= 3
                        // and open, while position 3 falls to the purchase popup.
                        if (position + 1 <= freeTotal) {
                            Intent intent = new Intent(ResourceListActivity.this, WordOneBiteActivity.class);
                            intent.putExtra("shopResourceId", shopTypeBeans.get(position).getResourceId());
                            intent.putExtra("shopResourceName", shopTypeBeans.get(position).getResourceName());
                            startActivity(intent);

                        } else {
                            if (salesPrice == 0) {
                                showMianfeiPopupwindow(view);
                            } else {
                                showZhifuPopupwindow(view);
                            }
                        }
                    }

                } else if ("exampaper".equals(shopTypeBeans.get(position).getSrcType())) {
                    if (1 == sprefs.getInt(commodityId + ShuoBaUserManner.getInstance().getUserId(), 0)) {
                        // Only the exact string "true" counts as downloaded; a missing entry
                        // starts the permission request and download for mode 1.
                        if ("true".equals(mCache.getAsString(shopTypeBeans.get(position).getResourceId()))) {
                            MoShiXuanZeActivity.launch(this, shopTypeBeans.get(position), position, mExampaperType, "0");
                        } else {
                            requestPermissions(position, 1);
                        }
                    } else {
                        if (position + 1 <= freeTotal) {
                            if ("true".equals(mCache.getAsString(shopTypeBeans.get(position).getResourceId()))) {
                                MoShiXuanZeActivity.launch(this, shopTypeBeans.get(position), position, mExampaperType, "0");
                            } else {
                                requestPermissions(position, 1);
                            }
                        } else {
                            if (salesPrice == 0) {
                                showMianfeiPopupwindow(view);
                            } else {
                                showZhifuPopupwindow(view);
                            }

                        }
                    }

                } else if ("englishText".equals(shopTypeBeans.get(position).getSrcType())) {
                    if (1 == sprefs.getInt(commodityId + ShuoBaUserManner.getInstance().getUserId(), 0)) {
                        if ("true".equals(mCache.getAsString(shopTypeBeans.get(position).getResourceId()))) {
                            Intent intent = new Intent(ResourceListActivity.this, ChoseSentenceTypeActivity.class);
                            intent.putExtra("shopResourceId", shopTypeBeans.get(position).getResourceId());
                            intent.putExtra("shopResourceName", shopTypeBeans.get(position).getResourceName());
                            startActivity(intent);
                        } else {
                            requestPermissions(position, 2);
                        }
                    } else {
                        if (position + 1 <= freeTotal) {
                            if ("true".equals(mCache.getAsString(shopTypeBeans.get(position).getResourceId()))) {
                                Intent intent = new Intent(ResourceListActivity.this, ChoseSentenceTypeActivity.class);
                                intent.putExtra("shopResourceId", shopTypeBeans.get(position).getResourceId());
                                intent.putExtra("shopResourceName", shopTypeBeans.get(position).getResourceName());
                                startActivity(intent);
                            } else {
                                requestPermissions(position, 2);
                            }
                        } else {
                            if (salesPrice == 0) {
                                showMianfeiPopupwindow(view);
                            } else {
                                showZhifuPopupwindow(view);
                            }

                        }
                    }

                } else if ("yanjiang".equals(shopTypeBeans.get(position).getSrcType())) {
                    if (1 == sprefs.getInt(commodityId + ShuoBaUserManner.getInstance().getUserId(), 0)) {
                        Intent intent = new Intent(ResourceListActivity.this, YanJiangActivity.class);
                        intent.putExtra("shopResourceId", shopTypeBeans.get(position).getResourceId());
                        intent.putExtra("shopResourceName", shopTypeBeans.get(position).getResourceName());
                        startActivity(intent);
                    } else {
                        if (position + 1 <= freeTotal) {
                            Intent intent = new Intent(ResourceListActivity.this, YanJiangActivity.class);
                            intent.putExtra("shopResourceId", shopTypeBeans.get(position).getResourceId());
                            intent.putExtra("shopResourceName", shopTypeBeans.get(position).getResourceName());
                            startActivity(intent);
                        } else {
                            if (salesPrice == 0) {
                                showMianfeiPopupwindow(view);
                            } else {
                                showZhifuPopupwindow(view);
                            }

                        }
                    }

                } else if ("book".equals(shopTypeBeans.get(position).getSrcType())) {

                } else if ("vocabulary".equals(shopTypeBeans.get(position).getSrcType())) {
                    if (1 == sprefs.getInt(commodityId + ShuoBaUserManner.getInstance().getUserId(), 0)) {
                        Intent intent = new Intent(ResourceListActivity.this, WordHomeWorkActivity.class);
                        intent.putExtra("shopResourceId", shopTypeBeans.get(position).getResourceId());
                        intent.putExtra("shopResourceName", shopTypeBeans.get(position).getResourceName());
                        intent.putExtra("homeWorkId", "");
                        startActivity(intent);
                    } else {
                        if (position + 1 <= freeTotal) {
                            Intent intent = new Intent(ResourceListActivity.this, WordHomeWorkActivity.class);
                            intent.putExtra("shopResourceId", shopTypeBeans.get(position).getResourceId());
                            intent.putExtra("shopResourceName", shopTypeBeans.get(position).getResourceName());
                            intent.putExtra("homeWorkId", "");
                            startActivity(intent);
                        } else {
                            if (salesPrice == 0) {
                                showMianfeiPopupwindow(view);
                            } else {
                                showZhifuPopupwindow(view);
                            }

                        }
                    }

                }
            }
        });
        // Initial load; the grid stays empty until this request returns.
        getResourseListByidlist(true);
    }

    /**
     * 免费资源添加PopupWindow
     *
     * @param view 弹窗依附的视图
     */
    private void showMianfeiPopupwindow(View view) {
        setPingMuValue(0.7f);
        View shareView = LayoutInflater.from(this).inflate(R.layout.buy_empty, null);
        // The final true makes the popup focusable, so it takes touches and the back key until it
        // is dismissed.
        final PopupWindow popup = new PopupWindow(shareView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        ImageView ig_cha = (ImageView) shareView.findViewById(R.id.ig_cha);
        TextView tv_shopname = (TextView) shareView.findViewById(R.id.tv_shopname);
        TextView tv_shopprice = (TextView) shareView.findViewById(R.id.tv_shopprice);
        TextView tv_server_time = (TextView) shareView.findViewById(R.id.tv_server_time);
        TextView tv_pay = (TextView) shareView.findViewById(R.id.tv_pay);
        tv_shopname.setText(title);
        tv_shopprice.setText("免费");
        tv_server_time.setText("有效期" + serviceValidity + "天");
        // 点击添加免费资源
        tv_pay.setOnClickListener(v -> {
            addRes();
            popup.dismiss();
        });
        // 点击关闭PopupWindow
        ig_cha.setOnClickListener(v -> popup.dismiss());
        popup.setOnDismissListener(() -> setPingMuValue(1.0f));
        popup.setOutsideTouchable(true);
        popup.setTouchable(true);
        popup.setAnimationStyle(R.style.anim_paychose_select);
        popup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected void onMessageComing(EventCenter eventCenter) {
        super.onMessageComing(eventCenter);
        if (eventCenter.getEventCode() == 4247) {
            checkPaySucceed();
        }
    }

    /**
     * Asks the server about commodityId and rewrites the unlock flag. Status 200 stores 1; any
     * other status, or a request failure, stores 0. A null response leaves the flag as it was.
     * Each written value is followed by notifyDataSetChanged so the grid redraws.
     */
    private void checkPaySucceed() {
        new CheckPaySucceedRequest(this, commodityId) {
            @Override
            public void onSuccess(Object tag, ResponseBase responseObj) {
                super.onSuccess(tag, responseObj);
                CheckResponse response = (CheckResponse) responseObj;
                if (response != null) {
                    if (response.getStatus() == 200) {
                        sprefs.edit().putInt(commodityId + ShuoBaUserManner.getInstance().getUserId(), 1).apply();
                        mAdapter.notifyDataSetChanged();
                    } else if (response.getStatus() == 600) {
                        sprefs.edit().putInt(commodityId + ShuoBaUserManner.getInstance().getUserId(), 0).apply();
                        mAdapter.notifyDataSetChanged();
                    } else {
                        sprefs.edit().putInt(commodityId + ShuoBaUserManner.getInstance().getUserId(), 0).apply();
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Object error) {
                super.onFailure(error);
                sprefs.edit().putInt(commodityId + ShuoBaUserManner.getInstance().getUserId(), 0).apply();
                mAdapter.notifyDataSetChanged();
            }
        }.execute(this);
    }

    /**
     * 添加免费资源
     */
    private void addRes() {
        new AddResRequest(this, commodityId) {
            @Override
            public void onSuccess(Object tag, ResponseBase responseObj) {
                super.onSuccess(tag, responseObj);
                // Both callbacks dismiss the loading dialog that is shown after execute.
                LoadingDialog.dismiss(ResourceListActivity.this);
                AddResResponse response = (AddResResponse) responseObj;
                if (response != null) {
                    if (response.getCode() == 200) {
                        ViewUtils.showMessage("添加成功");
                        sprefs.edit().putInt(commodityId + ShuoBaUserManner.getInstance().getUserId(), 1).apply();
                        mAdapter.notifyDataSetChanged();
                    } else if (response.getCode() == 406) {
                        ViewUtils.showMessage("资源已存在,无需再次添加");
                    } else {
                        ViewUtils.showMessage("添加失败");
                    }
                }
            }

            @Override
            public void onFailure(Object error) {
                super.onFailure(error);
                sprefs.edit().putInt(commodityId + ShuoBaUserManner.getInstance().getUserId(), 0).apply();
                mAdapter.notifyDataSetChanged();
                LoadingDialog.dismiss(ResourceListActivity.this);
                ViewUtils.showMessage("添加失败");
            }
        }.execute(this);
        // Shown after execute is called; this works because the callbacks arrive later and dismiss
        // it.
        LoadingDialog.show(this, "正在加载...");

    }

    /**
     * 有价格资源的购买PopupWindow
     *
     * @param view 弹窗依附的视图
     */
    private void showZhifuPopupwindow(View view) {
        if (ShuoBaUserManner.getInstance().getIsAppUser() == 1) {
            cPayPopWindow(view);
        } else {
            bPayPopWindow(view);
        }

    }

    /**
     * B端购买支付PopupWindow
     *
     * @param view 弹窗依附的视图
     */
    private void bPayPopWindow(View view) {
        /**
         *  设置窗口背景半透明效果
         */
        setPingMuValue(0.7f);
        View shareView = LayoutInflater.from(this).inflate(R.layout.chose_bcpay_type, null);
        final PopupWindow popup = new PopupWindow(shareView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        ImageView ig_finish = (ImageView) shareView.findViewById(R.id.ig_finish);
        TextView tv_seljiazahng = (TextView) shareView.findViewById(R.id.tv_seljiazahng);
        TextView tv_seljihuoma = (TextView) shareView.findViewById(R.id.tv_seljihuoma);
        popup.setOnDismissListener(() -> //关闭的监听器
                setPingMuValue(1.0f));//关闭时设置为原来数值
        // 点击通知家长购买
        tv_seljiazahng.setOnClickListener(v -> {
            popup.dismiss();
            weixinShare();
        });
        // 点击输入激活码
        tv_seljihuoma.setOnClickListener(v -> {
            popup.dismiss();
            startActivity(new Intent(this, ActivationCodeActivity.class));
        });
        // 点击关闭PopupWindow
        ig_finish.setOnClickListener(v -> popup.dismiss());
        popup.setOutsideTouchable(true);
        popup.setTouchable(true);
        popup.setAnimationStyle(R.style.anim_paychose_select);
        popup.showAtLocation(view, Gravity.BOTTOM, 0, 0);

    }

    /**
     * 通知家长
     */
    private void weixinShare() {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = "http://pay.example/v20/mftsResourceWxPay.html?userId=" + userId + "&commodityId=" + commodityId + "&" + TimeUtils.getTime();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = "帮我开通学习" + title + "学习资源";

        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.send_img);

        // Scales the drawable to THUMB_SIZE on both sides; the filter flag smooths the downscale.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true);
        thumb.recycle();
        // The scaled bitmap is turned into bytes for thumbData.
        msg.thumbData = BitmapUtils.Bitmap2Bytes(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage_res");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        if (!iwxapi.isWXAppInstalled()) {
            ViewUtils.showMessage("请确认设备是否安装微信，或稍后再试");

            return;
        }
        iwxapi.sendReq(req);
    }

    /**
     * Appends the current time in milliseconds to the type, e.g. "webpage_res" followed by the
     * millisecond digits. A null type gives the digits alone.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    /**
     * C端购买支付PopupWindow
     *
     * @param view 弹窗依附的视图
     */
    private void cPayPopWindow(View view) {

        /**
         *  设置窗口背景半透明效果
         */
        setPingMuValue(0.7f);
        View shareView = LayoutInflater.from(this).inflate(R.layout.chose_pay_type, null);
        final PopupWindow popup = new PopupWindow(shareView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        ImageView ig_cha = (ImageView) shareView.findViewById(R.id.ig_cha);
        TextView tv_shopname = (TextView) shareView.findViewById(R.id.tv_shopname);
        TextView tv_pay = (TextView) shareView.findViewById(R.id.tv_pay);
        TextView tv_server_time_1 = (TextView) shareView.findViewById(R.id.tv_server_time_1);
        TextView tv_server_time_2 = (TextView) shareView.findViewById(R.id.tv_server_time_2);
        TextView tv_server_time_3 = (TextView) shareView.findViewById(R.id.tv_server_time_3);

        TextView tv_shopprice_1 = (TextView) shareView.findViewById(R.id.tv_shopprice_1);
        TextView tv_shopprice_2 = (TextView) shareView.findViewById(R.id.tv_shopprice_2);
        TextView tv_shopprice_3 = (TextView) shareView.findViewById(R.id.tv_shopprice_3);

        LinearLayout llOne = shareView.findViewById(R.id.ll_one);
        LinearLayout llTwo = shareView.findViewById(R.id.ll_two);
        LinearLayout llThree = shareView.findViewById(R.id.ll_three);
        llOne.setBackground(getResources().getDrawable(R.drawable.icon_pricetip_y));
        priceType = "1";
        price = salesPrice;
        if (salesPriceTwo == 0.00) {
            llTwo.setVisibility(View.GONE);
        } else {
            llTwo.setVisibility(View.VISIBLE);
        }
        if (salesPriceThree == 0.00) {
            llThree.setVisibility(View.GONE);

        } else {
            llThree.setVisibility(View.VISIBLE);

        }
        // Each tier tap sets priceType and price together and highlights only its own row, so the
        // two fields always describe the highlighted tier.
        llOne.setOnClickListener(v -> {//第一档
            priceType = "1";
            price = salesPrice;
            llOne.setBackground(getResources().getDrawable(R.drawable.icon_pricetip_y));
            llTwo.setBackground(getResources().getDrawable(R.drawable.icon_pricetip_n));
            llThree.setBackground(getResources().getDrawable(R.drawable.icon_pricetip_n));
        });
        llTwo.setOnClickListener(v -> {//第二档
            priceType = "2";
            price = salesPriceTwo;
            llOne.setBackground(getResources().getDrawable(R.drawable.icon_pricetip_n));
            llTwo.setBackground(getResources().getDrawable(R.drawable.icon_pricetip_y));
            llThree.setBackground(getResources().getDrawable(R.drawable.icon_pricetip_n));
        });
        llThree.setOnClickListener(v -> {//第三档
            priceType = "3";
            price = salesPriceThree;
            llOne.setBackground(getResources().getDrawable(R.drawable.icon_pricetip_n));
            llTwo.setBackground(getResources().getDrawable(R.drawable.icon_pricetip_n));
            llThree.setBackground(getResources().getDrawable(R.drawable.icon_pricetip_y));
        });
        RadioGroup rg_zhifu = shareView.findViewById(R.id.rg_zhifu);
        RadioButton weixin = shareView.findViewById(R.id.weixin);
        RadioButton zhifubao = shareView.findViewById(R.id.zhifubao);
        // Empty bitmap drawables replace the radio indicators, leaving only the button text or
        // background visible.
        weixin.setButtonDrawable(new BitmapDrawable((Bitmap) null));
        zhifubao.setButtonDrawable(new BitmapDrawable((Bitmap) null));

        tv_server_time_1.setText(serviceValidity + "天");
        tv_server_time_2.setText(serviceValidityTwo + "天");
        tv_server_time_3.setText(serviceValidityThree + "天");
        // The prices are shown as Java renders a double, e.g. 9.9 gives "9.9" and 10 gives "10.0".
        tv_shopprice_1.setText(salesPrice + "");
        tv_shopprice_2.setText(salesPriceTwo + "");
        tv_shopprice_3.setText(salesPriceThree + "");
        tv_shopname.setText(title);
        tv_pay.setOnClickListener(v -> {
            if (weixin.isChecked()) {
                // The literal "0" is passed in the userId slot for both payment methods.
                setWeixinPay(commodityId, price, "0", priceType);
                popup.dismiss();
            } else if (zhifubao.isChecked()) {
                setAliPay(commodityId, price, "0", priceType);
                popup.dismiss();
            }
        });
        ig_cha.setOnClickListener(v -> popup.dismiss());
        popup.setOnDismissListener(() -> //关闭的监听器
                setPingMuValue(1.0f));//关闭时设置为原来数值
        popup.setOutsideTouchable(true);
        popup.setTouchable(true);
        popup.setAnimationStyle(R.style.anim_paychose_select);
        popup.showAtLocation(view, Gravity.BOTTOM, 0, 0);

    }

    /**
     * 支付宝支付业务
     *
     * @param commodityId 商品id
     * @param payType     支付金额
     * @param userId
     * @param timeType    价格档位 "1"、"2"、"3"
     */
    private void setAliPay(String commodityId, double payType, String userId, String timeType) {
        new GetAliPayRequest(this, payType, commodityId, userId, timeType) {
            @Override
            public void onSuccess(Object tag, ResponseBase responseObj) {
                super.onSuccess(tag, responseObj);
                AliPayEntity aliPayEntity = (AliPayEntity) responseObj;
                if (aliPayEntity != null && aliPayEntity.getStatus() == 200) {
                    final String payString = aliPayEntity.getPayString();
                    Runnable payRunnable = new Runnable() {

                        @Override
                        public void run() {
                            // The activity is passed so the payment SDK can show its screens on
                            // top of it.
                            PayTask alipay = new PayTask(ResourceListActivity.this);
                            Map<String, String> result = alipay.payV2(payString,
                                    true);
                            Log.i("msp", result.toString());

                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            // Posting through mHandler moves the result back to the UI thread,
                            // where the toast and checkPaySucceed run.
                            mHandler.sendMessage(msg);
                        }
                    };
                    // 必须异步调用
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                } else {
                    ViewUtils.showMessage("支付失败");
                }
            }

            @Override
            public void onFailure(Object error) {
                super.onFailure(error);
            }
        }.execute(this);

    }

    /**
     * 微信支付业务
     *
     * @param commodityId 商品id
     * @param payType     支付金额
     * @param userId
     * @param timeType    价格档位 "1"、"2"、"3"
     */
    private void setWeixinPay(String commodityId, double payType, String userId, String timeType) {
        new GetWEXINPAYResquest(this, payType, commodityId, userId, timeType) {

            @Override
            public void onSuccess(Object tag, ResponseBase responseObj) {
                super.onSuccess(tag, responseObj);
                WeiXinPayEntity wxPayEntity = (WeiXinPayEntity) responseObj;
                if (wxPayEntity != null && wxPayEntity.getStatus() == 200) {
                    WeiXinPayEntity.WXPAYEntity appPayRequest = wxPayEntity.getAppPayResponse();
                    PayReq req = new PayReq();
                    req.appId = appPayRequest.getAppId();
                    req.partnerId = appPayRequest.getPartnerId();
                    req.prepayId = appPayRequest.getPrepayId();
                    req.nonceStr = appPayRequest.getNonceStr();
                    req.timeStamp = appPayRequest.getTimeStamp();
                    req.packageValue = "Sign=WXPay";
                    req.sign = appPayRequest.getPaySign();

                    // The install check runs after the order already exists on the server, so on a
                    // device without WeChat only the message appears.
                    if (!iwxapi.isWXAppInstalled()) {
                        ViewUtils.showMessage("支付失败，请确认设备是否安装微信，或稍后再试");
                        return;
                    }
                    iwxapi.sendReq(req);

                } else {
                    Logger.e(responseObj.getMessage());
                }
            }

            @Override
            public void onFailure(Object error) {
                super.onFailure(error);
                Logger.e(error.toString());
            }
        }.execute(this);
    }

    /**
     * 设置屏幕半透明
     *
     * @param bgAlpha float类型： 0.0~1.0 由透明到不透明
     */
    private void setPingMuValue(float bgAlpha) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = bgAlpha;
        window.setAttributes(lp);

    }

    /**
     * 申请权限
     */
    private void requestPermissions(int position, int isExampaper) {
        mRxPermissions.request(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) { // Always true pre-M
                        if (isExampaper == 1) {
                            getDOWNDataFromNet(position, 1);// 下载试卷
                        } else {
                            getDOWNDataFromNet(position, 2);// 英文文本和语音合成模式下载
                        }

                    } else {
                        // 提示拒绝权限
                        new MaterialDialog.Builder(this).title(getString(R.string.comm_lacks_permission_title))
                                .titleColor(Color.parseColor("#000000"))
                                .content(getString(R.string.comm_lacks_permission_msg_down))
                                .positiveText("确定")
                                .titleGravity(GravityEnum.CENTER)
                                .buttonsGravity(GravityEnum.START)
                                .cancelable(true)
                                .canceledOnTouchOutside(true)
                                .onPositive((dialog, which) -> dialog.dismiss()).build().show();
                    }
                });
    }

    /**
     * 下载试卷或英文文本的音视频文件
     *
     * @param position    资源在列表中的位置
     * @param isExampaper 1 为试卷，其他为英文文本
     */
    private void getDOWNDataFromNet(int position, int isExampaper) {
        if (isExampaper == 1) {
            count = 0;
            succeed = 0;
            new DownTestDataRequest(mContext, shopTypeBeans.get(position).getResourceId(), "80", commodityId) {
                @Override
                public void onSuccess(Object tag, ResponseBase responseObj) {
                    super.onSuccess(tag, responseObj);
                    mTestDataResponse = (TestDataResponse) responseObj;
                    if (mTestDataResponse != null) {
                        if (mTestDataResponse.getStatus() == 200) {
                            // Set before any download starts, so further taps are ignored while
                            // the requests below are queued.
                            isDownloading = true;
                            if (llDownloadView != null) {
                                llDownloadView.setVisibility(View.VISIBLE);
                            }

                            List<Testbody> testbodies = mTestDataResponse.getData();
                            for (int i = 0; i < testbodies.size(); i++) {
                                // Audio wins over video: a body with both downloads only its
                                // audio, and a body with neither downloads nothing.
                                if (testbodies.get(i).getDirection_audio() != null) {
                                    OkHttpUtils.get(testbodies.get(i).getDirection_audio())//
                                            .tag(this).execute(new DownloadFileCallBack(position,
                                            testbodies.get(i).getDirection_audio(), getFileDIRS(), getFileName(testbodies.get(i).getDirection_audio())));

                                } else if (testbodies.get(i).getDirection_video() != null) {
                                    OkHttpUtils.get(testbodies.get(i).getDirection_video())//
                                            .tag(this).execute(new DownloadFileCallBack(position, testbodies.get(i).getDirection_video(),
                                            getFileDIRS(), getFileName(testbodies.get(i).getDirection_video())));
                                }
                                // Each question follows the same audio-before-video rule. A body
                                // without questions is only logged and does not stop the loop.
                                if (testbodies.get(i).getQuestions() != null && testbodies.get(i).getQuestions().size() > 0) {
                                    for (int j = 0; j < testbodies.get(i).getQuestions().size(); j++) {
                                        if (testbodies.get(i).getQuestions().get(j).getDirection_audio() != null) {
                                            OkHttpUtils.get(testbodies.get(i).getQuestions().get(j).getDirection_audio())//
                                                    .tag(this)
                                                    .execute(
                                                            new DownloadFileCallBack(position, testbodies.get(i).getQuestions().get(j).getDirection_audio(),
                                                                    getFileDIRS(), getFileName(testbodies.get(i).getQuestions().get(j).getDirection_audio())));
                                        } else if (testbodies.get(i).getQuestions().get(j).getDirection_video() != null) {
                                            OkHttpUtils.get(testbodies.get(i).getQuestions().get(j).getDirection_video())//
                                                    .tag(this).execute(new DownloadFileCallBack(position,
                                                    testbodies.get(i).getQuestions().get(j).getDirection_video(),
                                                    getFileDIRS(), getFileName(testbodies.get(i).getQuestions().get(j).getDirection_video())));
                                        }
                                    }
                                } else {
                                    Logger.e("Questions为空");
                                }
                            }
                            // Every DownloadFileCallBack constructor raises count as soon as it is
                            // built, so count is still 0 here only if no url was found. In that
                            // case the resource is marked as downloaded at once; otherwise the
                            // last successful callback marks it.
                            if (count == 0 && succeed == 0) {
                                //说明这个资源包没有可下载的数据
                                {
                                    isDownloading = false;
                                    if (llDownloadView != null) {
                                        llDownloadView.setVisibility(View.GONE);
                                    }
                                    String shopResourceId = shopTypeBeans.get(position).getResourceId();
                                    mCache.put(shopResourceId, "true");
                                    mAdapter.notifyDataSetChanged();
                                }

                            }

                        } else {
                            // Status 600 clears the download state and turns into the unlock path:
                            // addRes when tier one is free, otherwise the payment popup anchored
                            // on the title view.
                            if (mTestDataResponse.getStatus() == 600) {
                                isDownloading = false;
                                if (llDownloadView != null) {
                                    llDownloadView.setVisibility(View.GONE);
                                }

                                if (salesPrice == 0) {
                                    addRes();
                                } else {
                                    showZhifuPopupwindow(tvTitle);
                                }
                            } else {
                                // Any other non-200 status hides the panel without a message.
                                isDownloading = false;
                                if (llDownloadView != null) {
                                    llDownloadView.setVisibility(View.GONE);
                                }
                            }
                        }
                    } else {
                        // A null response only shows a message; isDownloading was never set on
                        // this path.
                        ViewUtils.showMessage("暂无资源");
                    }
                }

                @Override
                public void onFailure(Object error) {
                    super.onFailure(error);
                    isDownloading = false;
                    if (llDownloadView != null) {
                        llDownloadView.setVisibility(View.GONE);
                    }
                    Logger.e(error.toString());
                }

            }.execute(this);
        } else {
            count = 0;
            succeed = 0;
            // English texts: only the audio path of each relation entry is downloaded. Entries
            // without a relation list, or with null paths, are skipped.
            new GetEnglishTestByIdRequest(this, shopTypeBeans.get(position).getResourceId()) {
                @Override
                public void onSuccess(Object tag, ResponseBase responseObj) {
                    super.onSuccess(tag, responseObj);
                    SentenceBookEntity sentenceBookEntity = (SentenceBookEntity) responseObj;
                    if (sentenceBookEntity != null) {
                        List<SentenceBook> data = sentenceBookEntity.getData();
                        // Null or empty data falls to the else branch, where code 600 starts the
                        // unlock path.
                        if (sentenceBookEntity.getData() != null && sentenceBookEntity.getData().size() > 0) {
                            isDownloading = true;
                            if (llDownloadView != null) {
                                llDownloadView.setVisibility(View.VISIBLE);
                            }
                            for (int i = 0; i < data.size(); i++) {
                                if (data.get(i).getRelationList() != null && data.get(i).getRelationList().size() > 0) {
                                    for (int j = 0; j < data.get(i).getRelationList().size(); j++) {
                                        if (data.get(i).getRelationList().get(j).getAudioPath() != null) {
                                            OkHttpUtils.get(data.get(i).getRelationList().get(j).getAudioPath())//
                                                    .tag(this).execute(new DownloadFileCallBack(position,
                                                    data.get(i).getRelationList().get(j).getAudioPath(), getFileDIRS(),
                                                    getFileName(data.get(i).getRelationList().get(j).getAudioPath())));

                                        }
                                    }

                                }
                            }

                            // Same rule as for exam papers: with zero callbacks built, the
                            // resource is marked as downloaded straight away.
                            if (count == 0 && succeed == 0) {
                                //说明这个资源包没有可下载的数据
                                isDownloading = false;
                                if (llDownloadView != null) {
                                    llDownloadView.setVisibility(View.GONE);
                                }
                                String shopResourceId = shopTypeBeans.get(position).getResourceId();
                                mCache.put(shopResourceId, "true");
                                mAdapter.notifyDataSetChanged();
                            }

                        } else {
                            // This branch reads getCode, while the exam branch reads getStatus;
                            // 600 leads to addRes or the payment popup in the same way.
                            if (sentenceBookEntity.getCode() == 600) {
                                isDownloading = false;
                                if (llDownloadView != null) {
                                    llDownloadView.setVisibility(View.GONE);
                                }

                                if (salesPrice == 0) {
                                    addRes();
                                } else {
                                    showZhifuPopupwindow(tvTitle);
                                }

                            } else {
                                isDownloading = false;
                                if (llDownloadView != null) {
                                    llDownloadView.setVisibility(View.GONE);
                                }

                            }
                        }
                    } else {
                        ViewUtils.showMessage("暂无资源信息");
                    }

                }

                @Override
                public void onFailure(Object error) {
                    super.onFailure(error);
                    isDownloading = false;
                    if (llDownloadView != null) {
                        llDownloadView.setVisibility(View.GONE);
                    }
                    Logger.e(error.toString());
                }
            }.execute(this);
        }


    }

    /**
     * 获取下载文件位置
     *
     * @return 文件路径
     */
    private String getFileDIRS() {
        return AppConstants.EXAMANDSENTENCE_PATH;
    }

    /**
     * 获取文件名称：取 url 最后两段拼接
     *
     * @param url 文件地址
     * @return 文件名
     */
    private String getFileName(String url) {
        String[] split = url.split("/");

        return split[split.length - 2] + split[split.length - 1];
    }

    /**
     * 文件下载回调，统计进度并在全部完成后标记资源已下载
     */
    private class DownloadFileCallBack extends FileCallback {
        private String thisurl;
        private int position;

        private DownloadFileCallBack(int position, String url, String destFileDir, String destFileName) {
            super(destFileDir, destFileName);
            this.thisurl = url;
            this.position = position;
            // Counting in the constructor means count already holds the total number of queued
            // files before any response arrives. This is what makes the count == 0 checks and the
            // count == succeed check work.
            count++;
            if (tvDownloadnum != null) {
                tvDownloadnum.setText(succeed + "/" + count);
            }
        }

        @Override
        public void onSuccess(File file, Call call, Response response) {
            // Records the local path under the remote url, so the same url maps to its file on
            // disk.
            sprefs.edit().putString(thisurl, file.getPath()).apply();

            succeed++;
            if (tvDownloadnum != null) {
                tvDownloadnum.setText(succeed + "/" + count);
            }
            // Example: with five files queued, the fifth success makes succeed equal count (5 ==
            // 5). Only then are the resource id and this last url written as "true" to the cache
            // and the grid redrawn.
            if (count == succeed) {
                isDownloading = false;
                if (llDownloadView != null) {
                    llDownloadView.setVisibility(View.GONE);
                }
                String shopResourceId = shopTypeBeans.get(position).getResourceId();
                mCache.put(shopResourceId, "true");
                mCache.put(thisurl, "true");
                mAdapter.notifyDataSetChanged();
            }

        }

        @Override
        public void onError(Call call, Response response, Exception e) {
            super.onError(call, response, e);
            // A single failed file clears isDownloading and hides the panel. The resource id is
            // not written to the cache, so the next tap on it downloads again. Requests already
            // queued are not cancelled here.
            isDownloading = false;
            if (llDownloadView != null) {
                llDownloadView.setVisibility(View.GONE);
            }
            Logger.e(e.getMessage() + String.valueOf(response));
            LoadingDialog.dismiss(ResourceListActivity.this);
            ViewUtils.showMessage("下载失败,请返回重试...");

        }
    }

    /**
     * 获取资源包内所有数据
     */
    private void getResourseListByidlist(boolean isofrashone) {

        new GetResListBymuluidRequest(this, mMuluid, "") {
            @Override
            public void onSuccess(Object tag, ResponseBase responseObj) {
                super.onSuccess(tag, responseObj);
                ResListByMuluIdResponse resListByMuluIdResponse = (ResListByMuluIdResponse) responseObj;
                if (resListByMuluIdResponse != null) {
                    if (resListByMuluIdResponse.getData() != null) {
                        LoadingDialog.dismiss(ResourceListActivity.this);
                        tvWushuju.setVisibility(View.GONE);
                        pullLayout.setVisibility(View.VISIBLE);
                        setAllData(resListByMuluIdResponse);
                        // setNewData receives the same list object that setAllData just refilled.
                        mAdapter.setNewData(shopTypeBeans);
                        mAdapter.notifyDataSetChanged();
                        pullLayout.setRefreshing(false);
                    } else {
                        LoadingDialog.dismiss(ResourceListActivity.this);
                        tvWushuju.setVisibility(View.VISIBLE);
                        pullLayout.setVisibility(View.GONE);
                    }
                } else {
                    LoadingDialog.dismiss(ResourceListActivity.this);
                    tvWushuju.setVisibility(View.VISIBLE);
                    pullLayout.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(Object error) {
                super.onFailure(error);
                LoadingDialog.dismiss(ResourceListActivity.this);
                tvWushuju.setVisibility(View.VISIBLE);
                pullLayout.setVisibility(View.GONE);
            }
        }.execute(this);
        if (activityIsActive()) LoadingDialog.show(this, getResources().getString(R.string.loading));

    }

    /**
     * Clears the list and appends the sections in a fixed order: exam papers, English texts,
     * sentences, speeches, vocabulary. That order decides grid positions, and therefore which
     * items fall within freeTotal. A null or empty section adds nothing.
     */
    private void setAllData(ResListByMuluIdResponse resListByMuluIdResponse) {
        shopTypeBeans.clear();
        if (resListByMuluIdResponse.getData().getExampapers() != null && resListByMuluIdResponse.getData().getExampapers().size() > 0) {
            for (int i = 0; i < resListByMuluIdResponse.getData().getExampapers().size(); i++) {
                AllShopTypeBean allShopTypeBean = new AllShopTypeBean();
                allShopTypeBean.setResourceId(resListByMuluIdResponse.getData().getExampapers().get(i).getExampaperId());
                allShopTypeBean.setResourceName(resListByMuluIdResponse.getData().getExampapers().get(i).getTitle());
                allShopTypeBean.setSrcType(resListByMuluIdResponse.getData().getExampapers().get(i).getSrcType());
                // Exam papers keep the answerType sent by the server.
                allShopTypeBean.setAnswerType(resListByMuluIdResponse.getData().getExampapers().get(i).getAnswerType());
                allShopTypeBean.setResourceBundleTitle(resListByMuluIdResponse.getData().getExampapers().get(i).getResourceBundleTitle());
                shopTypeBeans.add(allShopTypeBean);
            }
        }
        if (resListByMuluIdResponse.getData().getEnglishTextList() != null && resListByMuluIdResponse.getData().getEnglishTextList().size() > 0) {
            for (int i = 0; i < resListByMuluIdResponse.getData().getEnglishTextList().size(); i++) {
                AllShopTypeBean allShopTypeBean = new AllShopTypeBean();
                allShopTypeBean.setResourceId(resListByMuluIdResponse.getData().getEnglishTextList().get(i).getResourceBundleId());
                allShopTypeBean.setResourceName(resListByMuluIdResponse.getData().getEnglishTextList().get(i).getResourceBundleName());
                allShopTypeBean.setSrcType(resListByMuluIdResponse.getData().getEnglishTextList().get(i).getSrcType());
                allShopTypeBean.setResourceBundleTitle(resListByMuluIdResponse.getData().getEnglishTextList().get(i).getResourceBundleTitle());
                // Every section other than exam papers gets the fixed answerType "3".
                allShopTypeBean.setAnswerType("3");
                shopTypeBeans.add(allShopTypeBean);

            }
        }
        if (resListByMuluIdResponse.getData().getSentenceList() != null && resListByMuluIdResponse.getData().getSentenceList().size() > 0) {
            for (int i = 0; i < resListByMuluIdResponse.getData().getSentenceList().size(); i++) {
                AllShopTypeBean allShopTypeBean = new AllShopTypeBean();
                allShopTypeBean.setResourceId(resListByMuluIdResponse.getData().getSentenceList().get(i).getResourceBundleId());
                allShopTypeBean.setResourceName(resListByMuluIdResponse.getData().getSentenceList().get(i).getResourceBundleName());
                allShopTypeBean.setSrcType(resListByMuluIdResponse.getData().getSentenceList().get(i).getSrcType());
                allShopTypeBean.setAnswerType("3");
                allShopTypeBean.setResourceBundleTitle(resListByMuluIdResponse.getData().getSentenceList().get(i).getResourceBundleTitle());
                shopTypeBeans.add(allShopTypeBean);
            }
        }
        if (resListByMuluIdResponse.getData().getYanjiang() != null && resListByMuluIdResponse.getData().getYanjiang().size() > 0) {
            for (int i = 0; i < resListByMuluIdResponse.getData().getYanjiang().size(); i++) {
                AllShopTypeBean allShopTypeBean = new AllShopTypeBean();
                allShopTypeBean.setResourceId(resListByMuluIdResponse.getData().getYanjiang().get(i).getResourceBundleId());
                allShopTypeBean.setResourceName(resListByMuluIdResponse.getData().getYanjiang().get(i).getResourceBundleName());
                allShopTypeBean.setSrcType(resListByMuluIdResponse.getData().getYanjiang().get(i).getSrcType());
                allShopTypeBean.setAnswerType("3");
                allShopTypeBean.setResourceBundleTitle(resListByMuluIdResponse.getData().getYanjiang().get(i).getResourceBundleTitle());
                shopTypeBeans.add(allShopTypeBean);
            }
        }
        if (resListByMuluIdResponse.getData().getVocabularyResourceLibraryList() != null && resListByMuluIdResponse.getData().getVocabularyResourceLibraryList().size() > 0) {
            for (int i = 0; i < resListByMuluIdResponse.getData().getVocabularyResourceLibraryList().size(); i++) {
                AllShopTypeBean allShopTypeBean = new AllShopTypeBean();
                // Vocabulary items use the library number as their resource id, and that id
                // becomes their cache key and the shopResourceId extra.
                allShopTypeBean.setResourceId(resListByMuluIdResponse.getData().getVocabularyResourceLibraryList().get(i).getResourceLibraryNum());
                allShopTypeBean.setResourceName(resListByMuluIdResponse.getData().getVocabularyResourceLibraryList().get(i).getResourceLibraryName());
                allShopTypeBean.setSrcType(resListByMuluIdResponse.getData().getVocabularyResourceLibraryList().get(i).getSrcType());
                allShopTypeBean.setResourceBundleTitle(resListByMuluIdResponse.getData().getVocabularyResourceLibraryList().get(i).getResourceBundleTitle());
                allShopTypeBean.setAnswerType("3");
                shopTypeBeans.add(allShopTypeBean);
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        iwxapi.detach();
        LoadingDialog.dismiss(this);
    }


    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }
}
