/*
 * The constructor looks up each view in the inflated source and stores the two used as fields on
 * the activity. It attaches debouncing click listeners that call the matching activity method with
 * the clicked view. References to the five clickable views are kept so unbind can detach their
 * listeners. unbind may run only once, and afterwards the activity's bound fields are null.
 */
package com.velvorix.nsk.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvorix.nsk.R;

/**
 * Binds the cache size label and exit button of MySettingActivity and routes the clear, exit,
 * agreement, phone and update clicks to it.
 */
public class MySettingActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the null check there rejects a second call.
   */
  private MySettingActivity target;

  private View viewBtnExit;
  private View viewBtnAppClear;
  private View viewTxtProtocol;
  private View viewTxtTel;
  private View viewBtnUpdate;

  @UiThread
  public MySettingActivity_ViewBinding(final MySettingActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws with the quoted description, so a layout that drops
    // one of these ids fails at bind time.
    target.txtMemorySize = Utils.findRequiredViewAsType(source, R.id.txt_memory_size, "field 'txtMemorySize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_exit, "field 'btnExit' and method 'onClickExit'");
    // The same view serves as both the btnExit field and the exit click target.
    target.btnExit = Utils.castView(view, R.id.btn_exit, "field 'btnExit'", Button.class);
    viewBtnExit = view;
    // Debouncing drops a second click that arrives before the first has finished being handled, so
    // a quick double tap runs onClickExit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickExit(p0);
      }
    });
    // The remaining four views are click targets only; the activity gets no field for them.
    view = Utils.findRequiredView(source, R.id.btn_app_clear, "method 'clearMemory'");
    viewBtnAppClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearMemory(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_protocol, "method 'rule'");
    viewTxtProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rule(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_tel, "method 'callPhone'");
    viewTxtTel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callPhone(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_update, "method 'clickUpdate'");
    viewBtnUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickUpdate(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MySettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views are released, so any later unbind hits the exception above.
    this.target = null;

    target.txtMemorySize = null;
    target.btnExit = null;

    // Detaching each listener drops its reference to the activity.
    viewBtnExit.setOnClickListener(null);
    viewBtnExit = null;
    viewBtnAppClear.setOnClickListener(null);
    viewBtnAppClear = null;
    viewTxtProtocol.setOnClickListener(null);
    viewTxtProtocol = null;
    viewTxtTel.setOnClickListener(null);
    viewTxtTel = null;
    viewBtnUpdate.setOnClickListener(null);
    viewBtnUpdate = null;
  }
}
