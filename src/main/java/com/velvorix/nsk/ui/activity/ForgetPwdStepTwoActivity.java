/*
 * Runs the second step of a password reset. It takes the phone number passed from step one and
 * lets the user type a new password with a show/hide toggle. It then sends the phone number with
 * an MD5 hash of the password. On success it stores the typed password in SPUtils under login_pwd,
 * closes step one through ForgetPwdStepOneActivity.finishInstance, and finishes itself. The submit
 * button is enabled only while the password has the accepted form.
 */
package com.velvorix.nsk.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.velvorix.nsk.R;
import com.velvorix.nsk.params.user.ResetPwdRequest;
import com.velvorix.nsk.repository.UserRepository;
import com.velvorix.nsk.ui.MyToolBar;
import com.velvorix.nsk.util.callback.ResultCallback;
import com.velvorix.nsk.util.extra.ToastHelper;

public class ForgetPwdStepTwoActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.my_toolbar)
    MyToolBar toolBar;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.iv_pwd_status)
    ImageView ivPwdStatus;
    @BindView(R.id.btn_register)
    Button btnRegister;

    String phone;
    /**
     * False at the start, matching the masked display; onClickPwdStatus flips it together with the
     * icon and the way the text is shown.
     */
    boolean passwordVisible;

    /**
     * Key under which step one puts the phone number in the intent extras.
     */
    public static String stepOneExtraKey = "forgetpwdsteptwoactivity.one.step";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd_step_two);
        ButterKnife.bind(this);
        etPwd.addTextChangedListener(this);
        // Null if the activity is started without the extra; register sends whatever value is
        // here.
        phone = getIntent().getStringExtra(stepOneExtraKey);
        initViews();
    }

    private void initViews() {
        toolBar.setRightBg(R.mipmap.activity_login_img_close);
        toolBar.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForgetPwdStepTwoActivity.this.finish();
            }
        });
        toolBar.setTitleColor(Color.BLACK);
        etPwd.addTextChangedListener(this);
    }

    @OnClick(R.id.btn_register)
    void register() {
        final String password = etPwd.getText().toString().trim();
        // The MD5 digest is sent as lowercase hex, 32 characters, in place of the typed password.
        ResetPwdRequest request = new ResetPwdRequest(phone, EncryptUtils.encryptMD5ToString(password).toLowerCase());
        showLoading();
        UserRepository.getInstance(getApplicationContext()).resetPassword(request, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                SPUtils.getInstance().put("login_pwd", password);
                hideLoading();
                // Step one is closed first, so finishing this activity does not return to it.
                ForgetPwdStepOneActivity.finishInstance();
                ForgetPwdStepTwoActivity.this.finish();
            }

            @Override
            public void onError(String code, Throwable e) {
                hideLoading();
                if ("disconnect".equals(code)) {
                    ToastHelper.showToast(ForgetPwdStepTwoActivity.this, getString(R.string.err_txt_no_net));
                } else {
                    ToastHelper.showToast(ForgetPwdStepTwoActivity.this, e.getMessage());
                }
            }
        });
    }

    /**
     * Hiding restores the password transformation, and showing switches the input type to the
     * visible-password variant. The icon background is swapped to match.
     */
    @OnClick(R.id.iv_pwd_status)
    void onClickPwdStatus() {
        if (passwordVisible) {
            passwordVisible = false;
            ivPwdStatus.setBackgroundResource(R.mipmap.img_hide_pwd);
            etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            passwordVisible = true;
            ivPwdStatus.setBackgroundResource(R.mipmap.img_show_pwd);
            etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
        // Changing how the text is shown can move the cursor, so the cursor is put back at the end
        // of the text.
        etPwd.setSelection(etPwd.getText().length());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * The button is enabled only when the whole trimmed password is 6 to 16 letters or digits. For
     * example, abc123 passes, while abc12 and abc-123 fail.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        btnRegister.setEnabled(RegexUtils.isMatch("[a-zA-Z0-9]{6,16}$", etPwd.getText().toString().trim()));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
