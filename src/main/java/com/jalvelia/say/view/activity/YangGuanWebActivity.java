/*
 * Shows a server web page in a WebView. The page is the rate page when the int extra type is 2 and
 * the report page otherwise, and the current user's id is added as a query parameter. The back row
 * finishes the activity.
 */
package com.jalvelia.say.view.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalvelia.say.AppConstants;
import com.jalvelia.say.R;
import com.jalvelia.say.base.BaseActivity;
import com.jalvelia.say.manager.ShuoBaUserManner;

/**
 * A web page chosen by the int extra type (1 report, 2 rate).
 */
public class YangGuanWebActivity extends BaseActivity {

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_ad_web;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        // Any value other than 2 loads the report page. That includes a missing extra, which
        // defaults to 1.
        String page = getIntent().getIntExtra("type", 1) == 2 ? "web/rate.html" : "web/report.html";
        WebView webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // handing it to an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(AppConstants.BASE_URL + page + "?userId=" + ShuoBaUserManner.getInstance().getUserId());
        findViewById(R.id.ll_back).setOnClickListener(v -> finish());
    }
}
