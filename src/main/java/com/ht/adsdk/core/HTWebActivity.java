/*
 * Builds a WebView in code, adds it to the layout's container at full size and loads the URL from
 * the intent. The URL is read as a string extra whose key is the Intent.ACTION_VIEW constant, not
 * from the intent's action or data.
 */
package com.ht.adsdk.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * 网页：展示隐私政策与用户协议，地址由 Intent.ACTION_VIEW 传入
 */
public class HTWebActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.com_ht_adsdk_activity_web);
        WebView webView = new WebView(this);
        ViewGroup container = findViewById(R.id.com_ht_adsdk_web_container);
        container.addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webView.loadUrl(getIntent().getStringExtra(Intent.ACTION_VIEW));
    }
}
