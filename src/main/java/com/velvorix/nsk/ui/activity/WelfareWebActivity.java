/*
 * Shows a fixed charity web page in a WebView under a toolbar with a fixed title; onCreate binds
 * the views, sets the title and loads the page straight away.
 */
package com.velvorix.nsk.ui.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvorix.nsk.R;
import com.velvorix.nsk.ui.MyToolBar;

public class WelfareWebActivity extends BaseActivity {



    @BindView(R.id.toolbar)
    MyToolBar mMyToolBar;
    @BindView(R.id.webView)
    WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welfare_web);
        // The views must be bound before the toolbar and the WebView are used below.
        ButterKnife.bind(this);

        mMyToolBar.setTitle("公益");

        WebSettings settings = mWebView.getSettings();
        settings.getJavaScriptEnabled();

        mWebView.loadUrl("http://api.charity-portal.example/f/view-3-0a761bc512eb4e03bf89c1f8b58708b7.html");
    }
}
