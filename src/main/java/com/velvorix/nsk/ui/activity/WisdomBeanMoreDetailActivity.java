/*
 * Only inflates the more-detail layout; no views are bound, no data is loaded and no handlers are
 * set here.
 */
package com.velvorix.nsk.ui.activity;

import android.os.Bundle;

import com.velvorix.nsk.R;

/**
 * 更多详情界面
 */
public class WisdomBeanMoreDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wisdom_bean_more_detail);
    }
}
