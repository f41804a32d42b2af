/*
 * Runs a registration form with a phone number, an SMS code and a password. sendSmsCode checks the
 * phone, asks the server for a code, keeps the returned ticket and starts the shared countdown
 * that relabels the get-code text. register sends the phone, code, ticket id and hashed password,
 * and it refuses to run until a ticket has been received. The same text watcher on all three
 * fields decides whether the register button is enabled. The countdown listener is cleared when
 * the screen finishes.
 */
package com.velvorix.nsk.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.velvorix.nsk.R;
import com.velvorix.nsk.app.AppConstants;
import com.velvorix.nsk.model.sms.SmsTicket;
import com.velvorix.nsk.params.sms.SendCodeRequest;
import com.velvorix.nsk.params.user.RegisterRequest;
import com.velvorix.nsk.repository.CodeCountdown;
import com.velvorix.nsk.repository.UserRepository;
import com.velvorix.nsk.util.callback.ResultCallback;

/**
 * 注册: phone number, SMS code and a password (6-16 letters or digits). On success the phone is
 * remembered as the login name, "user.register.success" is broadcast and the screen closes back
 * to the login screen.
 */
public class SigninActivity extends BaseActivity implements TextWatcher {
    /** SendCodeRequest type of a code for registering. */
    private static final int CODE_TYPE_REGISTER = 1;

    /**
     * Key under which the phone number is stored in the countdown.
     */
    private final String tag = "SigninActivity";

    EditText etPhone;
    EditText etCode;
    EditText etPwd;
    TextView txtGetCode;
    Button btnSignin;

    /**
     * Obtained from CodeCountdown.getInstance rather than created here; this screen sets its
     * listener and clears it in finish.
     */
    CodeCountdown smsTimer;
    /**
     * Null until a code request succeeds; each later successful request replaces it.
     */
    SmsTicket smsTicket;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signin);
        etPhone = (EditText) findViewById(R.id.et_phone);
        etCode = (EditText) findViewById(R.id.et_code);
        etPwd = (EditText) findViewById(R.id.et_pwd);
        txtGetCode = (TextView) findViewById(R.id.txt_get_code);
        btnSignin = (Button) findViewById(R.id.btn_signin);

        etPhone.addTextChangedListener(this);
        etCode.addTextChangedListener(this);
        etPwd.addTextChangedListener(this);
        // Stays off until onTextChanged finds all three fields valid.
        btnSignin.setEnabled(false);

        txtGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendSmsCode();
            }
        });
        btnSignin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                register();
            }
        });

        smsTimer = CodeCountdown.getInstance(getApplicationContext());
        smsTimer.setListener(new CodeCountdown.Listener() {
            @Override
            public void onStateChanged(boolean running) {
                // Example: while running with 45 seconds left it shows 45秒后重新发送; when not running,
                // it shows the default get-code label.
                if (running) {
                    txtGetCode.setText(smsTimer.getRemaining() + "秒后重新发送");
                } else {
                    txtGetCode.setText(R.string.txt_get_verification_code);
                }
            }

            @Override
            public void onTick(int secondsRemaining) {
                txtGetCode.setText(secondsRemaining + "秒后重新发送");
            }

            @Override
            public void onFinish() {
                txtGetCode.setText(R.string.txt_get_verification_code);
            }
        });
    }

    void sendSmsCode() {
        final String phone = etPhone.getText().toString().trim();
        // The phone format is checked before the countdown, so an invalid number always gets a
        // toast.
        if (!RegexUtils.isMatch(AppConstants.phonePattern, phone)) {
            showToast(R.string.err_txt_input_phone_no_match);
            return;
        }
        // While the countdown runs, further taps do nothing, so no second code is requested.
        if (smsTimer.isRunning()) {
            return;
        }
        showLoading();
        UserRepository.getInstance(getApplicationContext()).getSmsTicket(new SendCodeRequest(CODE_TYPE_REGISTER, phone),
                new ResultCallback<SmsTicket>() {
                    @Override
                    public void onSuccess(SmsTicket ticket) {
                        hideLoading();
                        smsTicket = ticket;
                        // The phone is stored with the countdown under this screen's tag before
                        // the countdown starts.
                        smsTimer.putValue(tag, phone);
                        smsTimer.start();
                    }

                    @Override
                    public void onFailure(String code, Throwable e) {
                        hideLoading();
                        showError(code, e);
                    }
                });
    }

    void register() {
        // A code can only be checked against the ticket of the SMS it came with.
        if (smsTicket == null) {
            showToast("请先获取验证码");
            return;
        }
        final String phone = etPhone.getText().toString().trim();
        RegisterRequest request = new RegisterRequest();
        request.setPhone(phone);
        // The code is only trimmed; its format is not checked here.
        request.setCode(etCode.getText().toString().trim());
        request.setTicketId(smsTicket.getTicketId());
        // The password is trimmed, MD5 hashed and turned into a lowercase hex string, so only the
        // digest is sent.
        request.setPassword(EncryptUtils.encryptMD5ToString(etPwd.getText().toString().trim()).toLowerCase());

        showLoading();
        UserRepository.getInstance(getApplicationContext()).register(request, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                hideLoading();
                showToast("注册成功");
                // Kept as the login name; the login screen fills it in when its phone field is empty.
                SPUtils.getInstance().put("login_name", phone);
                // The broadcast carries no extras; the phone is passed only through the stored
                // login_name.
                sendBroadcast(new Intent("user.register.success"));
                finish();
            }

            @Override
            public void onFailure(String code, Throwable e) {
                hideLoading();
                showError(code, e);
            }
        });
    }

    /**
     * Shared by both requests: a disconnect code shows the no-network text, otherwise the
     * exception message, and no toast at all when the exception is null.
     */
    private void showError(String code, Throwable e) {
        if ("disconnect".equals(code)) {
            showToast(R.string.err_txt_no_net);
        } else if (e != null) {
            showToast(e.getMessage());
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Clears this screen's listener from the shared countdown after finishing.
        smsTimer.clearListener();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs after each edit of any of the three fields. The phone must match phonePattern, the
        // code must be non-empty, and the password must match usernamePattern.
        btnSignin.setEnabled(RegexUtils.isMatch(AppConstants.phonePattern, etPhone.getText().toString().trim())
                && etCode.getText().toString().trim().length() > 0
                && RegexUtils.isMatch(AppConstants.usernamePattern, etPwd.getText().toString().trim()));
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
