/*
 * Binds ForgetPwdStepOneActivity's toolbar, input fields, get-code text and Next button by id.
 * Clicks on the get-code text go to sendSmsCode, and clicks on Next go to nextActivity. The
 * clicked views are kept so that unbind can remove their listeners; unbind also nulls the bound
 * fields and may be called only once. When no root is given, lookups use the decor view, and a
 * missing id throws an exception naming the field.
 */
package com.velvorix.nsk.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvorix.nsk.R;
import com.velvorix.nsk.ui.MyToolBar;

public class ForgetPwdStepOneActivity_ViewBinding implements Unbinder {
    private ForgetPwdStepOneActivity target;

    private View txtGetCodeView, btnNextView;

    @UiThread
    public ForgetPwdStepOneActivity_ViewBinding(ForgetPwdStepOneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgetPwdStepOneActivity_ViewBinding(final ForgetPwdStepOneActivity target, View source) {
        this.target = target;

        target.toolBar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'toolBar'", MyToolBar.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        // The get-code text is both a field and a click target, so it is found once and then cast.
        View view = Utils.findRequiredView(source, R.id.txt_get_code, "field 'txtGetCode' and method 'sendSmsCode'");
        target.txtGetCode = Utils.castView(view, R.id.txt_get_code, "field 'txtGetCode'", TextView.class);
        txtGetCodeView = view;
        // Debounced, so a rapid double tap sends only one code request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.sendSmsCode();
            }
        });
        // The local view variable is reused for the Next button after the first listener is
        // attached.
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'nextActivity'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
        btnNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.nextActivity();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ForgetPwdStepOneActivity target = this.target;
        // Guards against a second unbind, since target is already null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolBar = null;
        target.etPhone = null;
        target.etCode = null;
        target.txtGetCode = null;
        target.btnNext = null;

        // Detaching both listeners drops the references that the anonymous classes hold to the
        // activity.
        txtGetCodeView.setOnClickListener(null);
        txtGetCodeView = null;
        btnNextView.setOnClickListener(null);
        btnNextView = null;
    }
}
