/*
 * Second step of changing the account phone: the user types a new number, asks for an SMS code,
 * then submits the number and the code. The get-code button first checks that the number is
 * non-empty, matches RegexUtils' simple mobile pattern and differs from the current user's phone.
 * If the code request succeeds, the number is saved in the CodeCountdown under tag and the
 * countdown starts. The countdown listener drives the button label and refills the number field
 * while active. Submitting passes an UpdatePhoneRequest through RequestExecutor and then the
 * repository; success stores the new login name, broadcasts the change, logs out and opens
 * LoginActivity.
 */
package com.velvorix.nsk.ui.activity;

import android.content.Intent;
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

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.velvorix.nsk.R;
import com.velvorix.nsk.repository.CodeCountdown;
import com.velvorix.nsk.repository.UserRepository;
import com.velvorix.nsk.params.user.UpdatePhoneRequest;
import com.velvorix.nsk.params.sms.SendCodeRequest;
import com.velvorix.nsk.util.net.ApiObserver;
import com.velvorix.nsk.util.callback.ResultCallback;
import com.velvorix.nsk.util.extra.AppUtils2;
import com.velvorix.nsk.util.extra.ToastHelper;
import com.velvorix.nsk.util.request.RequestCallback;
import com.velvorix.nsk.util.request.RequestExecutor;

/**
 * 修改手机号的步骤二界面
 * <p>
 * 输入新手机号和验证码
 */

public class ChangePhoneStepTwoActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.et_new_phone)
    EditText            etNewPhone;
    @BindView(R.id.et_code)
    EditText            etCode;
    @BindView(R.id.btn_get_code)
    Button              btnGetCode;
    @BindView(R.id.btn_submit)
    Button              btnSubmit;
    /**
     * Obtained with the application context in onCreate. Its listener is cleared in finish so the
     * countdown stops calling into this screen's views.
     */
    CodeCountdown codeCountdown;

    /**
     * Key under which the number that received a code is kept in codeCountdown; onStateChanged
     * reads it back.
     */
    private final String tag = "ChangePhoneStepTwoActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone_step_two);
        ButterKnife.bind(this);

        etCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Pressing Done on the code field calls onSubmit directly, without going through
                // btnSubmit's enabled state.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    onSubmit(v);
                }
                // Returning false leaves the action unconsumed, so the keyboard's default Done
                // handling still runs.
                return false;
            }
        });

        // Both fields share this activity as their watcher, so every edit recomputes the submit
        // button in onTextChanged. They are attached before the countdown listener, so a number
        // restored in onStateChanged also updates the button.
        etNewPhone.addTextChangedListener(this);
        etCode.addTextChangedListener(this);

        // 初始化验证码倒计时
        codeCountdown = CodeCountdown.getInstance(getApplicationContext());
        codeCountdown.setListener(new CodeCountdown.Listener() {
            @Override
            public void onStateChanged(boolean active) {
                // Active means the countdown is running: the button shows the remaining seconds in
                // the highlight colour, and the number the code went to is put back. For example,
                // with 40 seconds left the timed label is formatted with "40".
                if (active) {
                    btnGetCode.setTextColor(getResources().getColor(R.color.yellow));
                    btnGetCode.setText(getResources().getString(R.string.txt_get_verification_code_time, String.valueOf(codeCountdown.getRemaining())));
                    etNewPhone.setText(codeCountdown.getValue(tag));
                } else {
                    btnGetCode.setTextColor(getResources().getColor(R.color.theme_text_color));
                    btnGetCode.setText(getResources().getString(R.string.txt_get_verification_code));
                }
            }

            @Override
            public void onTick(int second) {
                // Receives the seconds left; for example, second = 12 formats "12" into the timed
                // label.
                btnGetCode.setText(getResources().getString(R.string.txt_get_verification_code_time, String.valueOf(second)));
            }

            @Override
            public void onFinish() {
                // Performs the same reset as the inactive branch of onStateChanged, restoring the
                // plain label and the theme colour.
                btnGetCode.setTextColor(getResources().getColor(R.color.theme_text_color));
                btnGetCode.setText(getResources().getString(R.string.txt_get_verification_code));
            }
        });
    }

    /**
     * The trimmed code and number go to RequestExecutor first. Only its onSuccess path shows the
     * loader and calls changePhone; its onFailure just toasts the message it supplies.
     */
    @OnClick(R.id.btn_submit)
    public void onSubmit(final View v) {
        final UpdatePhoneRequest request = new UpdatePhoneRequest();
        request.setCode(etCode.getText().toString().trim());
        request.setPhone(etNewPhone.getText().toString().trim());
        RequestExecutor.execute(request, new RequestCallback<String>() {
            @Override
            public void onSuccess() {
                // The loader appears only once the request reaches the server call, and it is
                // hidden on both success and failure.
                showLoading();
                UserRepository.getInstance(getApplicationContext())
                        .changePhone(request, new ApiObserver<Void>() {
                            @Override
                            public void onSuccess(Void aVoid) {
                                // 修改本地登录名
                                SPUtils.getInstance().put("login_name", request.getPhone());

                                // Screens registered for this action can react to the new number;
                                // the broadcast is sent before this screen finishes.
                                sendBroadcast(new Intent("intent.change.phone.success"));
                                hideLoading();
                                // finish also clears the countdown listener. The session is then
                                // ended and the user is sent to log in again, with the new number
                                // already stored as the login name.
                                finish();
                                UserRepository.getInstance(getApplicationContext()).logout();
                                ActivityUtils.startActivity(ChangePhoneStepTwoActivity.this, LoginActivity.class);
                                ToastHelper.showToastById(ChangePhoneStepTwoActivity.this, R.string.tip_change_phone_success);
                            }

                            @Override
                            public void onFailure(String code, Throwable throwable) {
                                hideLoading();
                                // A "disconnect" code shows the no-network text; any other failure
                                // shows the throwable's own message.
                                if ("disconnect".equals(code)) {
                                    ToastHelper.showToast(ChangePhoneStepTwoActivity.this, getResources().getString(R.string.err_txt_no_net));
                                } else {
                                    ToastHelper.showToast(ChangePhoneStepTwoActivity.this, throwable.getMessage());
                                }
                            }
                        });
            }

            @Override
            public void onFailure(String errorForUser) {
                ToastHelper.showToast(ChangePhoneStepTwoActivity.this, errorForUser);
            }
        });
    }

    @OnClick(R.id.btn_get_code)
    public void onClickGetCode(View v) {
        // Taps are ignored while the countdown runs, so a second code cannot be requested until it
        // ends.
        if (codeCountdown.isRunning()) {
            return;
        }

        if (etNewPhone.getText().toString().trim().length() == 0) {
            ToastHelper.showToast(this, getResources().getString(R.string.err_txt_input_phone));
            return;
        }

        // 验证手机号的正确性
        if (!RegexUtils.isMobileSimple(etNewPhone.getText().toString().trim())) {
            ToastHelper.showToast(this, getResources().getString(R.string.err_txt_input_phone_no_match));
            return;
        }

        // Rejects the number already on the account, comparing the trimmed input with the phone of
        // the repository's current user.
        if (etNewPhone.getText().toString().trim().equals(UserRepository.getInstance(getApplicationContext()).getUser().getPhone())) {
            ToastHelper.showToast(this, getResources().getString(R.string.err_txt_input_phone_two_try));
            return;
        }
        final SendCodeRequest request = new SendCodeRequest();
        request.setPhone(etNewPhone.getText().toString().trim());
        request.setType(SendCodeRequest.TYPE_CHANGE_PHONE);
        UserRepository.getInstance(getApplicationContext()).sendVerifyCode(request, new ResultCallback<String>() {
            @Override
            public void onSuccess(String token) {
                ToastHelper.showToast(ChangePhoneStepTwoActivity.this, getString(R.string.txt_tip_send_msn_code));
                // 记住发送验证码的手机号，倒计时期间恢复显示
                codeCountdown.putValue(tag, request.getPhone());
                // The number is stored before start so that the countdown's active state can
                // restore it.
                codeCountdown.start();
            }

            @Override
            public void onFailure(String code, Throwable throwable) {
                if ("disconnect".equals(code)) {
                    ToastHelper.showToast(ChangePhoneStepTwoActivity.this, getResources().getString(R.string.err_txt_no_net));
                } else {
                    ToastHelper.showToast(ChangePhoneStepTwoActivity.this, throwable.getMessage());
                }
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        codeCountdown.clearListener();
    }

    /**
     * Required by TextWatcher; no work is needed before or after an edit.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The button is enabled only while AppUtils2.anyEmpty reports neither the code nor the
        // number field empty. For example, a number with an empty code keeps it disabled.
        btnSubmit.setEnabled(!AppUtils2.anyEmpty(etCode, etNewPhone));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
