/*
 * Shows the homework entry screen. Tapping its image opens the 100-day homework list, or the login
 * screen instead when UserRepository has no current user.
 */
package com.velvorix.nsk.ui.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.velvorix.nsk.R;
import com.velvorix.nsk.repository.UserRepository;

public class HomeworkActivity extends BaseActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_homework);
    ButterKnife.bind(this);
  }

  @OnClick(R.id.iv_100day)
  public void onClick100Day(View view) {
    // The user is checked on every tap, so after logging in and returning, the same tap opens the
    // list.
    if (UserRepository.getInstance(this).getUser() == null) {
      ActivityUtils.startActivity(this, LoginActivity.class);
    } else {
      ActivityUtils.startActivity(this, Homework100DayActivity.class);
    }
  }
}
