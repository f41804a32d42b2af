/*
 * Shows a fixed layout whose OK button returns to MainActivity; the screen has no other behaviour
 * beyond BaseActivity's.
 */
package com.velvorix.nsk.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvorix.nsk.R;

public class HomeworkZhiHuiDouActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework_zhi_hui_dou);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_ok)
    public void onClickOk(View view) {
        Intent restart = new Intent(this, MainActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, an existing MainActivity in the task is reused and
        // receives the intent, while the activities above it, this one included, are finished.
        restart.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        restart.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(restart);
    }
}
