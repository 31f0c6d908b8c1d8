/*
 * Shows an exam result page in a WebView. The URL is built from the "spokenid", "batchid" and
 * "kind" intent extras plus the current user's id and token. The WebViewClient switches between
 * the web view and a no-network panel and shows a loading dialog while a page loads. Pausing the
 * activity reloads the page, which fires onPageStarted again. The back view closes the screen.
 */
package com.jalvelia.say.view.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvelia.say.R;
import com.jalvelia.say.apputils.TimeUtils;
import com.jalvelia.say.apputils.logger.Logger;
import com.jalvelia.say.base.BaseActivity;
import com.jalvelia.say.manager.ShuoBaUserManner;
import com.jalvelia.say.widegt.LoadingDialog;

public class KaoshiResultActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    RelativeLayout llBack;
    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.rl_titleview)
    RelativeLayout rlTitleview;
    @BindView(R.id.loading_progress)
    ProgressBar loadingProgress;
    @BindView(R.id.tvLoad)
    TextView tvLoad;
    @BindView(R.id.rl_progress)
    RelativeLayout rlProgress;
    @BindView(R.id.ig_nonet)
    ImageView igNonet;
    @BindView(R.id.rl_nonet)
    RelativeLayout rlNonet;
    @BindView(R.id.ll_webview)
    RelativeLayout llWebview;

    /**
     * These defaults apply only without an intent. getStringExtra returns null for a missing
     * extra, and the null is concatenated into the URL as the text "null".
     */
    private String mSpokenid = "";
    private String mBatchid = "";
    private String mKind = "";

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        String userId = ShuoBaUserManner.getInstance().getUserId();

        if (getIntent() != null) {
            mSpokenid = getIntent().getStringExtra("spokenid");
            mBatchid = getIntent().getStringExtra("batchid");
            mKind = getIntent().getStringExtra("kind");
        }

        String token = ShuoBaUserManner.getInstance().getUserToken();
        // The value from TimeUtils.getTime() is appended as a bare parameter without a key.
        String url = "http://app.example/views/manfen/mfResult.html?userId=" + userId + "&spokenId=" + mSpokenid + "&batchId=" + mBatchid + "&kind=" + mKind + "&token=" + token + "&" + TimeUtils.getTime();
        // The log masks only the exact "&token=" plus token substring, so the rest of the URL is
        // printed as built.
        Logger.e(url.replace("&token=" + token, "&token=***"));
        // Settings are applied before the client is set and before loadUrl, so the first load
        // already uses them.
        setWebsetting();

        //加载webview
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书无效时不继续加载
                handler.cancel();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Each page start restores the web view and hides the no-network panel. A load
                // that follows an error therefore clears the error state.
                rlNonet.setVisibility(View.GONE);
                mWebView.setVisibility(View.VISIBLE);
                LoadingDialog.show(KaoshiResultActivity.this, "正在加载...");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                LoadingDialog.dismiss(KaoshiResultActivity.this);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Any failed resource request, not only the main page, swaps in the no-network
                // panel.
                Logger.e( "加载失败，请稍候再试");
                mWebView.setVisibility(View.GONE);
                rlNonet.setVisibility(View.VISIBLE);
            }
        });

        mWebView.loadUrl(url);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setWebsetting() {
        WebSettings mWebSettings = mWebView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        //设置滚动条方式：覆盖。
        //View.SCROLLBARS_INSIDE_OVERLAY表示滚动条占据控件内部的空间，不会增大控件的大小
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        //设置网页默认编码格式为utf-8
        mWebSettings.setDefaultTextEncodingName("UTF-8");
        //LOAD_NO_CACHE:不从本地加载，通知网络重新请求。
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //不显示内置缩放控件
        mWebSettings.setBuiltInZoomControls(false);
        //设置是否可以打开多个窗口
        mWebSettings.setSupportMultipleWindows(true);
        //优先使用广泛视图
        mWebSettings.setUseWideViewPort(true);
        //适应内容大小
        mWebSettings.setLoadWithOverviewMode(true);
        //设置此属性，不缩放网页，但视图也不会缩放
        mWebSettings.setSupportZoom(false);
        //允许混合内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setMixedContentMode exists only from Lollipop, hence the version check.
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        mWebSettings.setPluginState(WebSettings.PluginState.ON);  //设置支持插件
        mWebSettings.setDomStorageEnabled(true);

        //图片支持
        mWebSettings.setLoadsImagesAutomatically(true);
    }



    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_kaoshi_result;
    }


    /**
     * Only the back view is bound, so every other id falls to the empty default branch.
     */
    @OnClick({R.id.ll_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {

        // The reload happens on every pause. The next onPageStarted shows the loading dialog
        // again, and onPageFinished dismisses it.
        mWebView.reload();

        super.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
