/*
 * Shows the items of one homework in a three-column grid, lets the student open each item or
 * download its media first, and submits the homework once every item meets its score threshold.
 * The list is fetched again on every resume, on pull-to-refresh and before a submit, and
 * setExamData rebuilds the shared shopTypeBeans list, which adapter positions index. A download
 * fetches the item's test data and queues one DownloadFileCallBack per audio or video file. When
 * all files of the current batch arrive, the item's resource id is cached, so later taps open it
 * directly.
 */
package com.jalvelia.say.view.activity;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.FileCallback;
import com.jalvelia.say.AppConstants;
import com.jalvelia.say.R;
import com.jalvelia.say.adapter.ZuoYeExamAdapter;
import com.jalvelia.say.apputils.ACache;
import com.jalvelia.say.apputils.ClickUtils;
import com.jalvelia.say.apputils.ViewUtils;
import com.jalvelia.say.apputils.logger.Logger;
import com.jalvelia.say.base.BaseActivity;
import com.jalvelia.say.model.testdetails.AllShopTypeBean;
import com.jalvelia.say.model.testdetails.TestDataResponse;
import com.jalvelia.say.model.testdetails.Testbody;
import com.jalvelia.say.net.basenet.ResponseBase;
import com.jalvelia.say.net.request.GetTestDataRequest;
import com.jalvelia.say.net.request.GetZuoYeExamRequest;
import com.jalvelia.say.net.request.SubmitHomeRequest;
import com.jalvelia.say.net.response.ZuoYeExamResponse;
import com.jalvelia.say.widegt.LoadingDialog;
import com.jalvelia.say.widegt.refreshlayout.SwipeRefreshLayout;
import com.jalvelia.say.widegt.refreshlayout.SwipeRefreshLayoutDirection;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ZuoYeExamListActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    RelativeLayout llBack;
    @BindView(R.id.myrecycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.submit_homework)
    TextView submitHomework;
    @BindView(R.id.ll_submit_homework)
    LinearLayout llSubmitHomework;
    @BindView(R.id.pull_layout)
    SwipeRefreshLayout pullLayout;
    @BindView(R.id.tv_downloadnum)
    TextView tvDownloadnum;
    @BindView(R.id.ll_downloadView)
    LinearLayout llDownloadView;
    /**
     * Built from the int extra "homeworkId", so a missing extra gives "0". It is sent with every
     * list and submit request and passed to each item screen that is opened.
     */
    private String mHomeworkId;
    private ZuoYeExamAdapter mAdapter;
    /**
     * The adapter is given this same instance, and setExamData clears and refills it in place.
     * Exam papers come first, then resource bundles, then vocabulary libraries, so a click
     * position indexes this list directly.
     */
    private List<AllShopTypeBean> shopTypeBeans;
    private String title;
    private RxPermissions mRxPermissions;
    /**
     * Default shared preferences, used here only to map each downloaded file's URL to its local
     * path.
     */
    private SharedPreferences sprefs;
    /**
     * Holds the test data of the latest download request; only its file URLs are read here.
     */
    private TestDataResponse mTestDataResponse;
    /**
     * count is raised as each file download is queued and succeed as each one finishes. The
     * download counts as done only when the two are equal. batch numbers the downloads: the files
     * of an earlier one, still running when the user downloads again, count no more.
     */
    private int count = 0, succeed = 0, batch = 0;
    /**
     * Cache named "resource_down" that holds "true" under each resource id whose files all
     * downloaded. Whole-cell taps on exam papers check it to choose between opening the item and
     * downloading it.
     */
    private ACache mCache;
    /**
     * Set once a download's test data arrives, and cleared when all its files finish, when one
     * fails or when the test data is missing. While it is set, taps that open items do nothing,
     * but the download button still works.
     */
    private boolean isDownloading = false;
    /**
     * Set only by isDataDabiao, each time from the current contents of shopTypeBeans.
     */
    private boolean isComplete = false;//作业是否完成了

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_zuo_ye_exam_list;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up completion rates that changed in a screen opened from
        // this list.
        getZuoYeExamList(true);
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        shopTypeBeans = new ArrayList<AllShopTypeBean>();
        mRxPermissions = new RxPermissions(this);
        sprefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        mCache = ACache.get(this, "resource_down");

        if (getIntent() != null) {
            mHomeworkId = getIntent().getIntExtra("homeworkId", 0) + "";
            title = getIntent().getStringExtra("homeworkName");
            tvTitle.setText(title);
        }

        pullLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        pullLayout.setDirection(SwipeRefreshLayoutDirection.TOP);
        // The layout pulls only from the top, so only that direction triggers a reload.
        pullLayout.setOnRefreshListener(direction -> {
            if (direction == SwipeRefreshLayoutDirection.TOP) {
                getZuoYeExamList(true);
            }
        });
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapter = new ZuoYeExamAdapter(this, R.layout.zuoyeexam_item, shopTypeBeans);
        mRecyclerView.setAdapter(mAdapter);
        //子项点击：详情或下载
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.ll_xiangqing:
                    // Unlike the whole-cell tap, this path opens an exam paper without checking
                    // the download cache, and it sends vocabulary items to ChoseWordTypeActivity2
                    // instead of WordHomeWorkActivity. "book" items do nothing. Any srcType not
                    // matched, including items that setExamData gave none, is opened as an exam
                    // paper.
                    if (!isDownloading)
                        if ("sentence".equals(shopTypeBeans.get(position).getSrcType())) {
                            Intent intent = new Intent(this, WordOneBiteActivity.class);
                            intent.putExtra("shopResourceId", shopTypeBeans.get(position).getResourceId());
                            intent.putExtra("shopResourceName", shopTypeBeans.get(position).getResourceName());
                            intent.putExtra("homeWorkId", mHomeworkId);
                            startActivity(intent);
                        } else if ("exampaper".equals(shopTypeBeans.get(position).getSrcType())) {
                            MoShiXuanZeActivity.launch(this, shopTypeBeans.get(position), position, "30", mHomeworkId);
                        } else if ("englishText".equals(shopTypeBeans.get(position).getSrcType())) {
                            Intent intent = new Intent(this, SentnceBookActivity.class);
                            intent.putExtra("shopResourceId", shopTypeBeans.get(position).getResourceId());
                            intent.putExtra("shopResourceName", shopTypeBeans.get(position).getResourceName());
                            intent.putExtra("homeWorkId", mHomeworkId);
                            startActivity(intent);
                        } else if ("yanjiang".equals(shopTypeBeans.get(position).getSrcType())) {
                            Intent intent = new Intent(this, YanJiangActivity.class);
                            intent.putExtra("shopResourceId", shopTypeBeans.get(position).getResourceId());
                            intent.putExtra("shopResourceName", shopTypeBeans.get(position).getResourceName());
                            intent.putExtra("homeWorkId", mHomeworkId);
                            startActivity(intent);
                        } else if ("book".equals(shopTypeBeans.get(position).getSrcType())) {
                        } else if ("word".equals(shopTypeBeans.get(position).getSrcType())) {
                            ChoseWordTypeActivity2.launch(this, shopTypeBeans.get(position).getResourceId(), shopTypeBeans.get(position).getResourceName(), mHomeworkId);
                        } else {//试卷
                            MoShiXuanZeActivity.launch(this, shopTypeBeans.get(position), position, "30", mHomeworkId);
                        }
                    break;
                case R.id.ll_xiazai:
                    // Both branches ask for permission and then download, whatever the srcType.
                    if ("exampaper".equals(shopTypeBeans.get(position).getSrcType())) {
                        requestPermissions(position);
                    } else {//不是试卷 是素材或者词汇 都去下载，再去做作业。
                        requestPermissions(position);
                    }
                    break;
            }
        });

        //item点击事件 开始作业或继续作业
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Sentence, englishText, yanjiang and word items open at once. An exam paper, or any
            // item with an unmatched srcType, opens only when the cache holds "true" for its
            // resource id. Otherwise the tap starts its download, and a second tap after the
            // download finishes opens it.
            if (!isDownloading)
                if ("sentence".equals(shopTypeBeans.get(position).getSrcType())) {
                    Intent intent = new Intent(this, WordOneBiteActivity.class);
                    intent.putExtra("shopResourceId", shopTypeBeans.get(position).getResourceId());
                    intent.putExtra("shopResourceName", shopTypeBeans.get(position).getResourceName());
                    intent.putExtra("homeWorkId", mHomeworkId);
                    startActivity(intent);
                } else if ("exampaper".equals(shopTypeBeans.get(position).getSrcType())) {
                    if ("true".equals(mCache.getAsString(shopTypeBeans.get(position).getResourceId())))
                        MoShiXuanZeActivity.launch(this, shopTypeBeans.get(position), position, "30", mHomeworkId);
                    else
                        requestPermissions(position);
                } else if ("englishText".equals(shopTypeBeans.get(position).getSrcType())) {
                    Intent intent = new Intent(this, SentnceBookActivity.class);
                    intent.putExtra("shopResourceId", shopTypeBeans.get(position).getResourceId());
                    intent.putExtra("shopResourceName", shopTypeBeans.get(position).getResourceName());
                    intent.putExtra("homeWorkId", mHomeworkId);
                    startActivity(intent);
                } else if ("yanjiang".equals(shopTypeBeans.get(position).getSrcType())) {
                    Intent intent = new Intent(this, YanJiangActivity.class);
                    intent.putExtra("shopResourceId", shopTypeBeans.get(position).getResourceId());
                    intent.putExtra("shopResourceName", shopTypeBeans.get(position).getResourceName());
                    intent.putExtra("homeWorkId", mHomeworkId);
                    startActivity(intent);
                } else if ("book".equals(shopTypeBeans.get(position).getSrcType())) {

                } else if ("word".equals(shopTypeBeans.get(position).getSrcType())) {
                    Intent intent = new Intent(this, WordHomeWorkActivity.class);
                    intent.putExtra("shopResourceId", shopTypeBeans.get(position).getResourceId());
                    intent.putExtra("shopResourceName", shopTypeBeans.get(position).getResourceName());
                    intent.putExtra("homeWorkId", mHomeworkId);
                    startActivity(intent);
                } else {
                    if ("true".equals(mCache.getAsString(shopTypeBeans.get(position).getResourceId())))
                        MoShiXuanZeActivity.launch(this, shopTypeBeans.get(position), position, "30", mHomeworkId);
                    else
                        requestPermissions(position);
                }
        });
    }

    //申请权限
    private void requestPermissions(int position) {
        // RxPermissions emits one boolean for both storage permissions, true only when both are
        // granted. In that case the item at position is downloaded; otherwise a dialog says the
        // download needs the permission, and nothing else happens.
        mRxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        getDOWNDataFromNet(position);
                    } else {
                        new MaterialDialog.Builder(this)
                                .title(getString(R.string.comm_lacks_permission_title))
                                .titleColor(Color.parseColor("#000000"))
                                .content(getString(R.string.comm_lacks_permission_msg_down))
                                .positiveText("确定")
                                .titleGravity(GravityEnum.CENTER)
                                .buttonsGravity(GravityEnum.START)
                                .cancelable(true)
                                .canceledOnTouchOutside(true)
                                .onPositive((dialog, which) -> dialog.dismiss())
                                .build()
                                .show();
                    }
                });
    }

    /**
     * The counters are reset and batch is raised before the test data request starts. Each
     * DownloadFileCallBack built from this response then records the new batch, while callbacks
     * still running from an earlier download see a different value.
     */
    private void getDOWNDataFromNet(int position) {
        count = 0;
        succeed = 0;
        batch++;
        new GetTestDataRequest(mContext, shopTypeBeans.get(position).getResourceId(), "80") {
            @Override
            public void onSuccess(Object o, ResponseBase response) {
                super.onSuccess(o, response);
                mTestDataResponse = ((TestDataResponse) response);
                // A null response ends the download at once and caches nothing.
                if (mTestDataResponse != null) {
                    isDownloading = true;
                    //获取成功后直接下载 并显示loading
                    if (llDownloadView != null) llDownloadView.setVisibility(View.VISIBLE);
                    List<Testbody> data = mTestDataResponse.getData();
                    // Each test body queues at most one file, its audio if present, else its
                    // video, and each of its questions does the same; a body with both queues only
                    // the audio. Example: a body with audio and two questions, one with video and
                    // one with neither, queues two files, and count becomes 2 as each callback is
                    // built.
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).getDirection_audio() != null) {
                            OkHttpUtils.get(data.get(i).getDirection_audio()).tag(this)
                                    .execute(new DownloadFileCallBack(position, data.get(i).getDirection_audio(), getFileDIRS(), getFileName(data.get(i).getDirection_audio())));
                        } else if (data.get(i).getDirection_video() != null) {
                            OkHttpUtils.get(data.get(i).getDirection_video()).tag(this)
                                    .execute(new DownloadFileCallBack(position, data.get(i).getDirection_video(), getFileDIRS(), getFileName(data.get(i).getDirection_video())));
                        }
                        for (int j = 0; j < data.get(i).getQuestions().size(); j++) {
                            if (data.get(i).getQuestions().get(j).getDirection_audio() != null) {
                                OkHttpUtils.get(data.get(i).getQuestions().get(j).getDirection_audio()).tag(this)
                                        .execute(new DownloadFileCallBack(position, data.get(i).getQuestions().get(j).getDirection_audio(), getFileDIRS(), getFileName(data.get(i).getQuestions().get(j).getDirection_audio())));
                            } else if (data.get(i).getQuestions().get(j).getDirection_video() != null) {
                                OkHttpUtils.get(data.get(i).getQuestions().get(j).getDirection_video()).tag(this)
                                        .execute(new DownloadFileCallBack(position, data.get(i).getQuestions().get(j).getDirection_video(), getFileDIRS(), getFileName(data.get(i).getQuestions().get(j).getDirection_video())));
                            }
                        }
                    }

                    // count rises only in the callback constructor, so after the loop it equals
                    // the number of files queued. Zero means the test data has no media, so the
                    // item is marked as downloaded right away, since no callback will ever do it.
                    if (count == 0 && succeed == 0) {
                        //没有需要下载的文件
                        isDownloading = false;
                        if (llDownloadView != null) llDownloadView.setVisibility(View.GONE);
                        String id = shopTypeBeans.get(position).getResourceId();
                        mCache.put(id, "true");//缓存已下载id
                        mAdapter.notifyDataSetChanged();
                    }
                } else {//mTestDataResponse为null
                    isDownloading = false;
                    //获取数据失败或者数据为空
                    if (llDownloadView != null) llDownloadView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Object o) {
                super.onFailure(o);
                Logger.e(o.toString());
                // A failed request ends the download state so taps open items again. Nothing is
                // cached, so the next whole-cell tap on an exam paper asks to download again.
                isDownloading = false;
                //获取数据失败或者数据为空
                if (llDownloadView != null) llDownloadView.setVisibility(View.GONE);
            }
        }.execute(this);
    }

    private String getFileDIRS() {
        // All downloads go to one shared directory, so files of different items are told apart
        // only by the name getFileName builds.
        return AppConstants.EXAMANDSENTENCE_PATH;
    }

    private String getFileName(String url) {
        // Joins the last two path segments with no separator: a URL ending in "/u7/intro.mp3"
        // gives "u7intro.mp3". This keeps apart files that share a name but sit in differently
        // named folders. A URL with no "/" splits into one element and throws
        // ArrayIndexOutOfBoundsException.
        String[] split = url.split("/");
        return split[split.length - 2] + split[split.length - 1];
    }

    @OnClick({R.id.ll_back, R.id.ll_submit_homework})
    public void onViewClicked(View view) {
        // The click goes through only when ClickUtils.isFastClick() returns true; otherwise it is
        // dropped.
        if (!ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_submit_homework:
                //判断作业是否完成
                submithomework();
                break;
        }
    }

    /**
     * Submitting first reloads the list from the server, so the threshold check in isDataDabiao
     * uses the current completion rates rather than the ones on screen.
     */
    private void submithomework() {
        new GetZuoYeExamRequest(this, mHomeworkId + "") {
            @Override
            public void onSuccess(Object o, ResponseBase response) {
                super.onSuccess(o, response);
                // Both callbacks dismiss the loading dialog that submithomework shows after
                // starting the request.
                LoadingDialog.dismiss(ZuoYeExamListActivity.this);
                ZuoYeExamResponse mExamResponse = ((ZuoYeExamResponse) response);
                if (mExamResponse != null) {
                    // setExamData has to run first, because isDataDabiao reads nothing but
                    // shopTypeBeans.
                    setExamData(mExamResponse);
                    isDataDabiao();
                } else {
                    ViewUtils.showMessage("当前没有可提交的作业");
                }
            }

            @Override
            public void onFailure(Object o) {
                super.onFailure(o);
                LoadingDialog.dismiss(ZuoYeExamListActivity.this);
                ViewUtils.showMessage("提交失败，请稍后重试...");
            }
        }.execute(this);
        // Shown after the request is handed off. Either callback dismisses it, and onDestroy also
        // dismisses it if the screen closes first.
        LoadingDialog.show(ZuoYeExamListActivity.this, "正在加载...");
    }

    /**
     * Decides from shopTypeBeans alone whether the homework may be submitted. It then shows either
     * a confirm dialog that sends SubmitHomeRequest or a notice that the homework can't be
     * submitted yet.
     */
    private void isDataDabiao() {
        //计算是否达标
        isComplete = !shopTypeBeans.isEmpty();
        for (int i = 0; i < shopTypeBeans.size(); i++) {
            // Every item must pass, and the rate must be strictly greater than the threshold: a
            // rate of 80 against a threshold of 80 does not count.
            if (shopTypeBeans.get(i).getCompleteRate() <= shopTypeBeans.get(i).getMoreThanScore())
                isComplete = false;
        }
        if (isComplete) {
            Logger.e("isComplete=" + isComplete);
            new MaterialDialog.Builder(this)
                    .title(getString(R.string.comm_lacks_permission_title))
                    .titleColor(Color.parseColor("#000000"))
                    .content("是否提交本次作业？")
                    .positiveText("确定").negativeText("取消")
                    .titleGravity(GravityEnum.CENTER)
                    .buttonsGravity(GravityEnum.START)
                    .contentGravity(GravityEnum.CENTER)
                    .negativeColor(getResources().getColor(R.color.text_color))
                    .positiveColor(getResources().getColor(R.color.text_color))
                    .cancelable(true)
                    .canceledOnTouchOutside(true)
                    .onNegative((dialog, which) -> dialog.dismiss())
                    .onPositive((dialog, which) -> {
                        new SubmitHomeRequest(ZuoYeExamListActivity.this, mHomeworkId + "") {
                            @Override
                            public void onSuccess(Object o, ResponseBase response) {
                                super.onSuccess(o, response);
                                // Only a response with code 200 counts as submitted; the dialog is
                                // then dismissed and this screen closes. Any other reply, or a
                                // failed request, shows a failure message and leaves the screen
                                // open.
                                if (response != null && response.getCode() == 200) {
                                    ViewUtils.showMessage("作业提交成功");
                                    dialog.dismiss();
                                    finish();
                                } else {
                                    ViewUtils.showMessage("作业提交失败");
                                }
                            }

                            @Override
                            public void onFailure(Object o) {
                                super.onFailure(o);
                                Logger.e(o.toString());
                                ViewUtils.showMessage("作业提交失败");
                            }
                        }.execute(this);
                    })
                    .build()
                    .show();
        } else {
            Logger.e("isComplete=" + isComplete);
            new MaterialDialog.Builder(this)
                    .title(getString(R.string.comm_lacks_permission_title))
                    .titleColor(Color.parseColor("#000000"))
                    .content("当前作业未完成，不能提交")
                    .positiveText("确定")
                    .titleGravity(GravityEnum.CENTER)
                    .buttonsGravity(GravityEnum.START)
                    .contentGravity(GravityEnum.CENTER)
                    .negativeColor(getResources().getColor(R.color.text_color))
                    .positiveColor(getResources().getColor(R.color.text_color))
                    .cancelable(true)
                    .canceledOnTouchOutside(true)
                    .onPositive((dialog, which) -> dialog.dismiss())
                    .build()
                    .show();
        }
    }

    /**
     * Reloads the homework's items and refreshes the grid. Every outcome stops the pull-to-refresh
     * spinner, and a null response leaves the current list as it is.
     */
    private void getZuoYeExamList(boolean flag) {
        new GetZuoYeExamRequest(this, mHomeworkId + "") {
            @Override
            public void onSuccess(Object o, ResponseBase response) {
                super.onSuccess(o, response);
                ZuoYeExamResponse mZuoYeExamResponse = ((ZuoYeExamResponse) response);
                if (mZuoYeExamResponse != null) {
                    setExamData(mZuoYeExamResponse);
                    mAdapter.setNewData(shopTypeBeans);
                    mAdapter.notifyDataSetChanged();
                    pullLayout.setRefreshing(false);
                } else {
                    pullLayout.setRefreshing(false);
                }
            }

            @Override
            public void onFailure(Object o) {
                super.onFailure(o);
                pullLayout.setRefreshing(false);
            }
        }.execute(this);
    }

    /**
     * A null or empty group adds nothing, so a response with all three groups empty leaves an
     * empty list. Each entry carries its completion rate and score threshold, which isDataDabiao
     * compares.
     */
    private void setExamData(ZuoYeExamResponse mExamResponse) {
        shopTypeBeans.clear();
        if (mExamResponse.getExampapers() != null && mExamResponse.getExampapers().size() > 0) {
            for (int i = 0; i < mExamResponse.getExampapers().size(); i++) {
                AllShopTypeBean allShopTypeBean = new AllShopTypeBean();
                allShopTypeBean.setResourceId(mExamResponse.getExampapers().get(i).getExampaperId());
                allShopTypeBean.setResourceName(mExamResponse.getExampapers().get(i).getTitle());
                // Only exam papers of type 0 get srcType "exampaper". Others get none here and
                // fall to the last branch of the click handlers, which also opens them as exam
                // papers.
                if (mExamResponse.getExampapers().get(i).getType() == 0)
                    allShopTypeBean.setSrcType("exampaper");
                allShopTypeBean.setAnswerType(mExamResponse.getExampapers().get(i).getAnswerType());
                allShopTypeBean.setCompleteRate(mExamResponse.getExampapers().get(i).getCompleteRate());
                allShopTypeBean.setIsCompleteAll(mExamResponse.getExampapers().get(i).getIsCompleteAll());
                allShopTypeBean.setMoreThanScore(mExamResponse.getExampapers().get(i).getMoreThanScore());
                shopTypeBeans.add(allShopTypeBean);
            }
        }
        if (mExamResponse.getResourceBundleList() != null && mExamResponse.getResourceBundleList().size() > 0) {
            for (int i = 0; i < mExamResponse.getResourceBundleList().size(); i++) {
                AllShopTypeBean allShopTypeBean = new AllShopTypeBean();
                allShopTypeBean.setResourceId(mExamResponse.getResourceBundleList().get(i).getResourceBundleId());
                allShopTypeBean.setResourceName(mExamResponse.getResourceBundleList().get(i).getResourceBundleName());
                // Bundle types 2, 3 and 4 map to the srcTypes that pick the sentence, englishText
                // and yanjiang screens. A bundle of any other type gets no srcType and is handled
                // as an exam paper.
                if (2 == mExamResponse.getResourceBundleList().get(i).getType()) {
                    allShopTypeBean.setSrcType("sentence");
                } else if (3 == mExamResponse.getResourceBundleList().get(i).getType()) {
                    allShopTypeBean.setSrcType("englishText");
                } else if (4 == mExamResponse.getResourceBundleList().get(i).getType()) {
                    allShopTypeBean.setSrcType("yanjiang");
                }
                allShopTypeBean.setResourceBundleTitle(mExamResponse.getResourceBundleList().get(i).getResourceBundleTitle());
                allShopTypeBean.setAnswerType("3");
                allShopTypeBean.setCompleteRate(mExamResponse.getResourceBundleList().get(i).getCompleteRate());
                allShopTypeBean.setIsCompleteAll(mExamResponse.getResourceBundleList().get(i).getIsCompleteAll());
                allShopTypeBean.setMoreThanScore(mExamResponse.getResourceBundleList().get(i).getMoreThanScore());
                shopTypeBeans.add(allShopTypeBean);
            }
        }

        if (mExamResponse.getVocabularyResourceLibraryList() != null && mExamResponse.getVocabularyResourceLibraryList().size() > 0) {
            for (int i = 0; i < mExamResponse.getVocabularyResourceLibraryList().size(); i++) {
                AllShopTypeBean allShopTypeBean = new AllShopTypeBean();
                // Vocabulary entries use the library number as their resource id, and that is what
                // the word screens receive as "shopResourceId".
                allShopTypeBean.setResourceId(mExamResponse.getVocabularyResourceLibraryList().get(i).getResourceLibraryNum());
                allShopTypeBean.setResourceName(mExamResponse.getVocabularyResourceLibraryList().get(i).getResourceLibraryName());
                allShopTypeBean.setSrcType("word");
                allShopTypeBean.setResourceBundleTitle(mExamResponse.getVocabularyResourceLibraryList().get(i).getResourceBundleTitle());
                allShopTypeBean.setAnswerType("3");
                allShopTypeBean.setCompleteRate(mExamResponse.getVocabularyResourceLibraryList().get(i).getCompleteRate());
                allShopTypeBean.setIsCompleteAll(mExamResponse.getVocabularyResourceLibraryList().get(i).getIsCompleteAll());
                allShopTypeBean.setMoreThanScore(mExamResponse.getVocabularyResourceLibraryList().get(i).getMoreThanScore());
                shopTypeBeans.add(allShopTypeBean);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed here so a loading dialog from submithomework doesn't outlive the activity when
        // the user leaves before the reply.
        LoadingDialog.dismiss(ZuoYeExamListActivity.this);//关闭加载对话框
    }

    /*
     * 音视频文件下载回调
     * */
    private class DownloadFileCallBack extends FileCallback {
        private String thisurl;
        private int position;
        /**
         * Read from the outer field when the callback is built, which getDOWNDataFromNet does
         * right after raising batch, so it names the download this file belongs to.
         */
        private final int thisbatch = batch;

        /**
         * Building the callback is what counts the file. The progress text shows succeed/count,
         * for example "0/3" once three files are queued and none has finished.
         */
        private DownloadFileCallBack(int position, String url, String destFileDir, String destFileName) {
            super(destFileDir, destFileName);
            thisurl = url;
            this.position = position;
            //下载之前计数
            count++;
            if (tvDownloadnum != null) tvDownloadnum.setText(succeed + "/" + count);
        }

        @Override
        public void onSuccess(File file, Call call, Response response) {//下载完成，保存URL对应的本地路径
            // The URL-to-path entry is saved before the batch check, so a file from an earlier
            // download is still recorded even though it no longer counts toward progress.
            sprefs.edit().putString(thisurl, file.getPath()).apply();
            if (thisbatch != batch) return;
            succeed++;
            if (tvDownloadnum != null) tvDownloadnum.setText(succeed + "/" + count);
            // When the last file lands, for example at "3/3", the item's resource id is cached as
            // "true". That lets a whole-cell tap on an exam paper open it instead of downloading
            // again. The item is read from shopTypeBeans at the captured position.
            if (count == succeed) {
                isDownloading = false;
                if (llDownloadView != null) llDownloadView.setVisibility(View.GONE);
                String id = shopTypeBeans.get(position).getResourceId();
                mCache.put(id, "true");//缓存已下载id
                mAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onError(Call call, Response response, Exception e) {
            super.onError(call, response, e);
            // One failed file in the current batch ends the download at once: the progress view
            // hides and taps open items again. The id is never cached, so the item has to be
            // downloaded again. Failures from earlier batches return here without effect.
            if (thisbatch != batch) return;
            isDownloading = false;
            if (llDownloadView != null) llDownloadView.setVisibility(View.GONE);
            LoadingDialog.dismiss(ZuoYeExamListActivity.this);
            ViewUtils.showMessage("下载失败,请返回重试...");
        }
    }
}
