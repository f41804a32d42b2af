package com.velvorix.nsk.ui.activity;

import android.os.Bundle;

import com.velvorix.nsk.R;

/**
 * Activity shop (活动商城) web page, opened from the home screen by a logged-in user.
 */
public class ActivityShopActivity extends MyWebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate must run first, since toolBar and webView are used below.
        toolBar.setTitle("活动商城");
        showLoading();
        webView.loadUrl(getString(R.string.activity_shop_url));
    }
}
