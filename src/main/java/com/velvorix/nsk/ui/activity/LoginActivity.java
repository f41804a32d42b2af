/*
 * Login screen: the phone and password fields enable the login button only while both are
 * non-empty, and both the button and the keyboard's Done key run onClickLogin. A login first
 * passes through RequestExecutor with the LoginPresenter, and only on success calls
 * UserRepository.login. A successful login writes the entered values to SPUtils, finishes the
 * screen and broadcasts "user.login.success". onResume restores saved values into empty fields and
 * registers a receiver that closes this screen on "finish.login.activity".
 */
package com.velvorix.nsk.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.velvorix.nsk.R;
import com.velvorix.nsk.model.user.UserInfo;
import com.velvorix.nsk.request.user.LoginPresenter;
import com.velvorix.nsk.request.user.LoginRequest;
import com.velvorix.nsk.repository.UserRepository;
import com.velvorix.nsk.util.callback.ResultCallback;
import com.velvorix.nsk.util.request.RequestCallback;
import com.velvorix.nsk.util.request.RequestExecutor;
import com.velvorix.nsk.util.extra.AppUtils2;
import com.velvorix.nsk.util.extra.ToastHelper;

public class LoginActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.et_phone)    EditText        etPhone;
    @BindView(R.id.et_pwd)      EditText        etPwd;
    @BindView(R.id.btn_login)   Button          btnLogin;

    /**
     * Tracks which state the eye icon shows; it starts false, so the first tap on the icon reveals
     * the password.
     */
    boolean     passwordVisible;
    /**
     * Non-null exactly while registered: onResume registers it only when it is null, so repeated
     * resumes keep a single receiver, and onDestroy removes it.
     */
    BroadcastReceiver   finishReceiver;

    UserRepository loginRepository;
    LoginPresenter presenter;
    boolean presenterStarted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        loginRepository = UserRepository.getInstance(getApplicationContext());
        presenter = new LoginPresenter();

        ButterKnife.bind(this);

        etPhone.addTextChangedListener(this);
        etPwd.addTextChangedListener(this);
        etPwd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done runs the same handler as the login button; returning false lets the editor
                // carry on with its default handling.
                if(actionId == EditorInfo.IME_ACTION_DONE)
                    onClickLogin(v);
                return false;
            }
        });
        // Tapping the eye icon at the right edge toggles password visibility
        etPwd.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 is the right-hand compound drawable. A tap counts when the finger lifts
                // with a raw x inside the drawable's width from the field's right edge. For
                // example, with a right edge of 1000 px and a 60 px icon, any x of 940 or more
                // toggles visibility.
                Drawable drawable = etPwd.getCompoundDrawables()[2];
                if (event.getAction() == MotionEvent.ACTION_UP && (drawable != null) && (event.getRawX() >= (etPwd.getRight() - drawable.getBounds().width()))) {
                    if(passwordVisible){
                        passwordVisible = false;
                        etPwd.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.img_eye_close), null);
                        etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    } else {
                        passwordVisible = true;
                        etPwd.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.img_eye_open), null);
                        etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    }
                    // Keeps the cursor at the end of the text after the display mode changes.
                    etPwd.setSelection(etPwd.getText().length());
                }
                // Returning false lets the EditText still handle the touch, so focus and cursor
                // placement work as usual.
                return false;
            }
        });

        startPresenter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only empty fields are filled, so text typed before leaving the screen survives a resume.
        if (etPhone.getText().toString().trim().equals("")) {
            String loginName = SPUtils.getInstance().getString("login_name");
            etPhone.setText(loginName);
        }
        // The saved password is restored only while UserRepository.forceSync is set; the phone
        // number is restored in every case.
        if (etPwd.getText().toString().trim().equals("") && UserRepository.forceSync) {
            String pwd = SPUtils.getInstance().getString("login_pwd");
            etPwd.setText(pwd);
        }
        if(finishReceiver == null){
            finishReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    finish();
                }
            };
            IntentFilter filter = new IntentFilter();
            filter.addAction("finish.login.activity");
            registerReceiver(finishReceiver, filter);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(finishReceiver != null){
            unregisterReceiver(finishReceiver);
            finishReceiver = null;
        }
    }

    private void startPresenter(){
        presenterStarted = true;
        presenter.start();
    }

    @OnClick(R.id.txt_forget_pwd)
    public void onClickForgetPwd(View view) {
        ActivityUtils.startActivity(this, ForgetPwdStepOneActivity.class);
    }

    @OnClick(R.id.btn_login)
    public void onClickLogin(View view) {
        // Both fields are trimmed before sending, and the device id is sent as an empty string.
        final LoginRequest loginRequest = new LoginRequest();
        loginRequest.setPhone(etPhone.getText().toString().trim());
        loginRequest.setPassword(etPwd.getText().toString().trim());
        loginRequest.setDeviceId("");
        loginRequest.setPresenter(presenter);

        // RequestExecutor decides, with the presenter attached, whether the request may go ahead.
        // Its onFailure message is shown as a toast, and no repository call is made.
        RequestExecutor.execute(loginRequest, new RequestCallback<String>() {
            @Override
            public void onSuccess() {
                showLoading();
                loginRepository.login(loginRequest, new ResultCallback<UserInfo>() {
                    @Override
                    public void onSuccess(UserInfo result) {
                        ToastHelper.showToast(LoginActivity.this, getResources().getString(R.string.txt_tip_login_success));
                        // These saved values are what onResume restores on a later visit.
                        SPUtils.getInstance().put("login_name", loginRequest.getPhone());
                        SPUtils.getInstance().put("login_pwd", etPwd.getText().toString().trim());
                        hideLoading();
                        // finish runs before the broadcast; other components learn of the login
                        // from "user.login.success".
                        finish();
                        Intent intent = new Intent("user.login.success");
                        sendBroadcast(intent);
                    }

                    @Override
                    public void onFailure(String code, Throwable e) {
                        hideLoading();
                        // The code "disconnect" gets the no-network text, other failures show the
                        // exception message, and nothing is shown when there is no exception.
                        if("disconnect".equals(code))
                            ToastHelper.showToastById(LoginActivity.this, R.string.err_txt_no_net);
                        else if(e != null)
                            ToastHelper.showToast(LoginActivity.this, e.getMessage());
                    }
                });
            }

            @Override
            public void onFailure(String message) {
                ToastHelper.showToast(LoginActivity.this, message);
            }
        });
    }

    @OnClick(R.id.txt_signin)
    public void onClickSignin(View view) {
        ActivityUtils.startActivity(this, SigninActivity.class);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Recomputed from both fields on each change in either one, because this watcher is
        // registered on both.
        btnLogin.setEnabled(!AppUtils2.anyEmpty(etPhone, etPwd));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles back here and returns true so the default back handling does not also run; after
        // finishing, it applies a vertical slide animation.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            finish();
            overridePendingTransition(R.anim.anim_translate_bottom_to_top, R.anim.anim_translate_top_to_bottom);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.img_close)
    void onClose(){
        finish();
    }

    /**
     * Routes every finish, including the one from the broadcast receiver and the one after a
     * login, through finishWithTransition(false).
     */
    @Override
    public void finish() {
        finishWithTransition(false);
    }
}
