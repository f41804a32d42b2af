/*
 * Screen for changing the login password: the user enters the old password, a new one and its
 * confirmation. The submit button is enabled only while all three fields have text, and pressing
 * Done on the confirmation field also submits. Submitting trims the three values into a
 * ChangePwdRequest and passes it to RequestExecutor. Only on success is it converted into an
 * UpdatePasswordRequest for the repository's changePassword. Success closes the screen with a
 * toast; failure shows a network or server message.
 */
package com.velvorix.nsk.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvorix.nsk.R;
import com.velvorix.nsk.repository.UserRepository;
import com.velvorix.nsk.api.request.ChangePwdRequest;
import com.velvorix.nsk.params.user.UpdatePasswordRequest;
import com.velvorix.nsk.util.callback.ResultCallback;
import com.velvorix.nsk.util.extra.AppUtils2;
import com.velvorix.nsk.util.extra.ToastHelper;
import com.velvorix.nsk.util.request.RequestCallback;
import com.velvorix.nsk.util.request.RequestExecutor;

/**
 * 修改登录密码的界面
 * <p>
 * 输入原密码、新密码以及确认密码
 */

public class ChangePwdActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.txt_old_pwd)
    EditText etOldPwd;
    @BindView(R.id.txt_new_pwd)
    EditText etNewPwd;
    @BindView(R.id.txt_new_pwd_again)
    EditText etNewPwdAgain;
    @BindView(R.id.btn_submit)
    Button   btnSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pwd);
        ButterKnife.bind(this);
        // Done on the last field submits without waiting for the button; returning false keeps the
        // keyboard's default handling.
        etNewPwdAgain.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    onSubmit(v);
                }
                return false;
            }
        });
        // All three fields report to this activity, so any edit re-evaluates the button.
        etNewPwd.addTextChangedListener(this);
        etNewPwdAgain.addTextChangedListener(this);
        etOldPwd.addTextChangedListener(this);
    }

    @OnClick(R.id.btn_submit)
    public void onSubmit(final View v) {
        final ChangePwdRequest request = new ChangePwdRequest();
        // Values are trimmed, so a password typed as " abc1 " is sent as "abc1"; leading and
        // trailing spaces are dropped from all three fields.
        request.setOldPassword(etOldPwd.getText().toString().trim());
        request.setNewPassword(etNewPwd.getText().toString().trim());
        request.setConfirmPassword(etNewPwdAgain.getText().toString().trim());

        // The repository is called only after RequestExecutor reports success; its onFailure
        // branch only toasts the text it supplies.
        RequestExecutor.execute(request, new RequestCallback<String>() {
            @Override
            public void onSuccess() {
                showLoading();
                // The checked request is wrapped in the repository's own request type.
                UpdatePasswordRequest sr = new UpdatePasswordRequest(request);
                UserRepository.getInstance(getApplicationContext()).changePassword(sr, new ResultCallback<Void>() {
                    @Override
                    public void onSuccess(Void data) {
                        // The loader is hidden before finishing, and the success toast is shown
                        // after finish is called.
                        hideLoading();
                        finish();
                        ToastHelper.showToastById(ChangePwdActivity.this, R.string.tip_change_pwd_success);
                    }

                    @Override
                    public void onFailure(String code, Throwable throwable) {
                        hideLoading();
                        // A "disconnect" code maps to the no-network text; otherwise the
                        // throwable's message is shown.
                        if ("disconnect".equals(code)) {
                            ToastHelper.showToast(ChangePwdActivity.this, getResources().getString(R.string.err_txt_no_net));
                        } else {
                            ToastHelper.showToast(ChangePwdActivity.this, throwable.getMessage());
                        }
                    }
                });
            }

            @Override
            public void onFailure(String errorForUser) {
                ToastHelper.showToast(ChangePwdActivity.this, errorForUser);
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Disabled while any of the new, confirmation or old password fields is empty according to
        // AppUtils2.anyEmpty.
        btnSubmit.setEnabled(!AppUtils2.anyEmpty(etNewPwd, etNewPwdAgain, etOldPwd));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
