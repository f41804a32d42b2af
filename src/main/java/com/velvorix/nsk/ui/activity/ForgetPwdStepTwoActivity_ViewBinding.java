/*
 * Binds ForgetPwdStepTwoActivity's toolbar, password field, visibility icon and submit button.
 * Icon clicks go to onClickPwdStatus, and button clicks go to register. The two clickable views
 * are stored so that unbind can detach their listeners after nulling the bound fields. When only
 * an activity is given, the decor view is the lookup root, and a missing id throws an exception
 * naming the field.
 */
package com.velvorix.nsk.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvorix.nsk.R;
import com.velvorix.nsk.ui.MyToolBar;

public class ForgetPwdStepTwoActivity_ViewBinding implements Unbinder {
    private ForgetPwdStepTwoActivity target;

    /**
     * Views whose click listeners unbind must remove.
     */
    private View pwdStatusView, btnRegisterView;

    @UiThread
    public ForgetPwdStepTwoActivity_ViewBinding(ForgetPwdStepTwoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgetPwdStepTwoActivity_ViewBinding(final ForgetPwdStepTwoActivity target, View source) {
        this.target = target;

        target.toolBar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'toolBar'", MyToolBar.class);
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.iv_pwd_status, "field 'ivPwdStatus' and method 'onClickPwdStatus'");
        target.ivPwdStatus = Utils.castView(view, R.id.iv_pwd_status, "field 'ivPwdStatus'", ImageView.class);
        pwdStatusView = view;
        // Debounced, so a quick double tap toggles visibility once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickPwdStatus();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'register'");
        target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
        btnRegisterView = view;
        // Debounced, so a burst of taps sends one reset request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.register();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ForgetPwdStepTwoActivity target = this.target;
        // A second unbind throws here, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolBar = null;
        target.etPwd = null;
        target.ivPwdStatus = null;
        target.btnRegister = null;

        pwdStatusView.setOnClickListener(null);
        pwdStatusView = null;
        btnRegisterView.setOnClickListener(null);
        btnRegisterView = null;
    }
}
