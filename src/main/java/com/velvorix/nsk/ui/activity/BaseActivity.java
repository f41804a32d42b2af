/*
 * Base class for the app's screens, built on the swipe-back activity. onCreate reads the
 * back-to-main flag and creates one loading dialog, so showLoading and hideLoading work only after
 * it. Both of those, and the toast helpers, go through runOnUiThread, so callers on other threads
 * may use them. Resume and pause are reported to MobclickAgent. finish plays a slide animation and
 * may reopen MainActivity, and a touch down outside the focused EditText hides the soft keyboard.
 */
package com.velvorix.nsk.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.StringRes;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.blankj.utilcode.util.ActivityUtils;
import com.velvorix.nsk.R;
import com.velvorix.nsk.ui.WaitDialogs;
import com.velvorix.nsk.ui.swipeback.BaseSwipeBackActivity;
import com.velvorix.nsk.util.extra.ToastHelper;
import com.umeng.analytics.MobclickAgent;

public class BaseActivity extends BaseSwipeBackActivity{
  /**
   * Intent extra key. A true value makes finish open MainActivity after this screen closes.
   */
  public static final String EXTRA_BACK_TO_MAIN = "b2m";
  Dialog loadingDialog;
  private boolean backToMain = false;

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    backToMain = getIntent().getBooleanExtra(EXTRA_BACK_TO_MAIN, false);

    // One dialog per activity, reused by every showLoading and hideLoading call and dismissed in
    // onDestroy.
    loadingDialog = WaitDialogs.createWaitDialog(this);
  }

  protected void showLoading() {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        loadingDialog.show();
      }
    });
  }

  protected void hideLoading() {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        loadingDialog.dismiss();
      }
    });
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (loadingDialog != null) loadingDialog.dismiss();
  }

  @Override
  protected void onResume() {
    super.onResume();
    MobclickAgent.onResume(this);
  }

  @Override
  protected void onPause() {
    super.onPause();
    MobclickAgent.onPause(this);
  }

  @Override
  public void finish() {
    boolean transition = true;
    finishWithTransition(transition);
    // This runs after super.finish(), so MainActivity starts while this activity is closing. The
    // flag comes from EXTRA_BACK_TO_MAIN or from setBackToMain.
    if (backToMain) ActivityUtils.startActivity(this, MainActivity.class);
  }

  protected void finishWithTransition(boolean transition) {
    if (transition) {
      super.finish();
      // overridePendingTransition takes effect only when called right after finish or
      // startActivity, hence this order.
      applyTransition();
    } else {
      super.finish();
    }
  }

  protected void applyTransition() {
    overridePendingTransition(R.anim.anim_slide_in, R.anim.anim_slide_out);
  }

  public void setBackToMain(boolean backToMain) {
    this.backToMain = backToMain;
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    if (ev.getAction() == MotionEvent.ACTION_DOWN) {
      View v = getCurrentFocus();
      // Only ACTION_DOWN is checked, so a drag or a lift never hides the keyboard. The event is
      // passed on to super in every case.
      if (isOutsideEditText(v, ev)) {
        hideKeyboard(v.getWindowToken());
      }
    }
    return super.dispatchTouchEvent(ev);
  }

  private boolean isOutsideEditText(View v, MotionEvent ev) {
    if (v != null && v instanceof EditText) {
      int[] l = { 0, 0 };
      v.getLocationInWindow(l);
      int left = l[0];
      int top = l[1];
      int bottom = top + v.getHeight();
      int right = left + v.getWidth();
      // Compares window coordinates using strict bounds. For a field at (100, 200) sized 300 by
      // 50, a touch at (150, 260) lies below it and returns true. A touch exactly on an edge also
      // counts as outside.
      return !(ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom);
    }
    // A null focus, or a focused view that is not an EditText, never hides the keyboard.
    return false;
  }

  private void hideKeyboard(IBinder iBinder) {
    if (iBinder != null) {
      InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(iBinder, InputMethodManager.HIDE_NOT_ALWAYS);
    }
  }

  protected void showToast(final String message) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        ToastHelper.showToast(BaseActivity.this, message);
      }
    });
  }

  protected void showToast(@StringRes final int resId) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        ToastHelper.showToastById(BaseActivity.this, resId);
      }
    });
  }
}
