package com.velvorix.nsk.ui.activity;

import android.os.Bundle;

import com.velvorix.nsk.R;

/**
 * Web page listing the campuses (校区) a user can join; opened from the live-room entry when the
 * user belongs to no campus.
 */
public class MyWebViewShowSchoolsActivity extends MyWebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a "title" extra, autoTitle is on, so the page's own title replaces this one once
        // loaded.
        toolBar.setTitle("校区");
        showLoading();
        webView.loadUrl(getString(R.string.show_schools_url));
    }
}
