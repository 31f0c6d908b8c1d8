package com.jalvelia.say.view.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalvelia.say.R;
import com.jalvelia.say.base.BaseActivity;
import com.jalvelia.say.manager.ShuoBaUserManner;
import com.jalvelia.say.view.MainActivity;

/**
 * The splash ad's page (extra "weburl").
 */
public class AdWebActivity extends BaseActivity {

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_ad_web;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        WebView webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("weburl"));
        findViewById(R.id.ll_back).setOnClickListener(v -> onBackPressed());
    }

    /** Leaving the ad goes on as the splash would have: to the main screen, or the login. */
    @Override
    public void onBackPressed() {
        if (ShuoBaUserManner.getInstance().getLoginedUser(this) == null) {
            LoginActivity.launch(this);
        } else {
            MainActivity.launch(this);
        }
        finish();
    }
}
