/*
 * Shows the friend center layout and adds nothing beyond what BaseActivity provides.
 */
package com.velvorix.nsk.ui.activity;

import android.os.Bundle;

import com.velvorix.nsk.R;

public class FriendCenterActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_center);
    }
}
