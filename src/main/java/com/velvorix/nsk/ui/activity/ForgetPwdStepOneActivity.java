/*
 * Runs the first step of a password reset. The user enters a phone number and requests an SMS
 * code, then submits the code for checking; if it passes, the screen moves to the second step with
 * the phone number. sendSmsCode stores the SmsTicket returned by the server, and nextActivity
 * needs that ticket, so a code must be sent successfully before Next can proceed. A CodeCountdown
 * from getInstance drives the text of the get-code view; its listener is set in initToolBar and
 * cleared in finish. The static activeInstance lets the second step close this screen once the
 * reset succeeds.
 */
package com.velvorix.nsk.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.velvorix.nsk.R;
import com.velvorix.nsk.model.sms.SmsTicket;
import com.velvorix.nsk.params.sms.SendCodeRequest;
import com.velvorix.nsk.params.sms.VerifyCodeRequest;
import com.velvorix.nsk.repository.CodeCountdown;
import com.velvorix.nsk.repository.UserRepository;
import com.velvorix.nsk.ui.MyToolBar;
import com.velvorix.nsk.util.callback.ResultCallback;
import com.velvorix.nsk.util.extra.ToastHelper;

public class ForgetPwdStepOneActivity extends BaseActivity implements TextWatcher {

    private final String tag = "ForgetPwdStepOneActivity";
    /**
     * Set on each onCreate and cleared by finishInstance, so it holds whichever instance was
     * created last.
     */
    private static Activity activeInstance;

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.txt_get_code)
    TextView txtGetCode;
    @BindView(R.id.my_toolbar)
    MyToolBar toolBar;
    @BindView(R.id.btn_next)
    Button btnNext;

    UserRepository apiService;
    CodeCountdown smsTimer;
    /**
     * Stays null until a send succeeds; nextActivity will not verify without it.
     */
    SmsTicket smsTicket;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activeInstance = this;
        setContentView(R.layout.activity_forget_pwd_step_one);
        ButterKnife.bind(this);
        // Both fields share one watcher, so Next is re-evaluated whenever either text changes.
        etPhone.addTextChangedListener(this);
        etCode.addTextChangedListener(this);
        apiService = UserRepository.getInstance(getApplicationContext());
        smsTimer = CodeCountdown.getInstance(getApplicationContext());
        initToolBar();
    }

    private void initToolBar() {
        toolBar.setRightBg(R.mipmap.activity_login_img_close);
        toolBar.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForgetPwdStepOneActivity.this.finish();
            }
        });

        // The countdown text comes from smsTimer.getRemaining rather than from the callback
        // argument. The running-state and tick updates show the remaining seconds, and the stop
        // and finish updates restore the default prompt.
        smsTimer.setListener(new CodeCountdown.Listener() {
            @Override
            public void onStateChanged(boolean running) {
                if (running) {
                    txtGetCode.setText(smsTimer.getRemaining() + "秒后重新发送");
                } else {
                    txtGetCode.setText(R.string.txt_get_verification_code);
                }
            }

            @Override
            public void onTick(int secondsRemaining) {
                txtGetCode.setText(smsTimer.getRemaining() + "秒后重新发送");
            }

            @Override
            public void onFinish() {
                txtGetCode.setText(R.string.txt_get_verification_code);
            }
        });
    }

    @OnClick(R.id.txt_get_code)
    void sendSmsCode() {
        // The trimmed number must be eleven digits, starting with 1 and then 3 to 9. For example,
        // 13812345678 passes, while 12812345678 and 1381234567 fail.
        if (!RegexUtils.isMatch("^[1][3-9]\\d{9}$", etPhone.getText().toString().trim())) {
            showToast(R.string.err_txt_input_phone_no_match);
            return;
        }
        // Taps during a running countdown are ignored, so no second code is requested before it
        // ends.
        if (smsTimer.isRunning()) {
            return;
        }
        showLoading();
        // The countdown starts only after the server accepts the request, so a failed send leaves
        // the prompt tappable.
        SendCodeRequest request = new SendCodeRequest(2, etPhone.getText().toString().trim());
        apiService.getSmsTicket(request, new ResultCallback<SmsTicket>() {
            @Override
            public void onSuccess(SmsTicket smsTicket) {
                hideLoading();
                smsTimer.putValue(tag, etPhone.getText().toString().trim());
                smsTimer.start();
                ForgetPwdStepOneActivity.this.smsTicket = smsTicket;
            }

            @Override
            public void onError(String code, Throwable e) {
                hideLoading();
                // A "disconnect" code gets the no-network message; any other error shows the
                // exception's message.
                if ("disconnect".equals(code)) {
                    ToastHelper.showToast(ForgetPwdStepOneActivity.this,
                            ForgetPwdStepOneActivity.this.getResources().getString(R.string.err_txt_no_net));
                } else {
                    ToastHelper.showToast(ForgetPwdStepOneActivity.this, e.getMessage());
                }
            }
        });
    }

    @OnClick(R.id.btn_next)
    void nextActivity() {
        // Without a ticket from a successful send there is nothing to verify, so the user is asked
        // to get a code first.
        if (smsTicket == null) {
            showToast(R.string.txt_get_verification_code);
            return;
        }
        showLoading();
        // The typed code is paired with the ticket id from the last successful send.
        VerifyCodeRequest request = new VerifyCodeRequest(etCode.getText().toString().trim(),
                smsTicket.getTicketId());
        apiService.verifyCode(request, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                Bundle bundle = new Bundle();
                // Step two reads the phone number from its intent under this key.
                bundle.putString(ForgetPwdStepTwoActivity.stepOneExtraKey, etPhone.getText().toString().trim());
                ActivityUtils.startActivity(bundle, ForgetPwdStepOneActivity.this, ForgetPwdStepTwoActivity.class);
                hideLoading();
            }

            @Override
            public void onError(String code, Throwable e) {
                if ("disconnect".equals(code)) {
                    showToast(R.string.err_txt_no_net);
                } else {
                    showToast(e.getMessage());
                }
                hideLoading();
            }
        });
    }

    /**
     * Clearing the countdown listener stops later ticks from writing to this activity's views
     * after it closes.
     */
    @Override
    public void finish() {
        super.finish();
        smsTimer.clearListener();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Next is enabled only when the phone matches the same pattern that sendSmsCode uses and the
     * trimmed code is not empty.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        btnNext.setEnabled(RegexUtils.isMatch("^[1][3-9]\\d{9}$", etPhone.getText().toString().trim())
                && etCode.getText().toString().trim().length() > 0);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Called by step two after a successful reset. It finishes the last-created instance, clears
     * the reference and swallows any exception.
     */
    public static void finishInstance() {
        try {
            if (activeInstance != null) {
                activeInstance.finish();
                activeInstance = null;
            }
        } catch (Exception ex) {
        }
    }
}
