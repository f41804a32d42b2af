/*
 * The first step of changing the phone number: the user must retype the current number, which is
 * shown masked, before moving on to ChangePhoneStepTwoActivity. The submit button is enabled only
 * while the input is non-empty, and onVerify compares the trimmed input with the stored phone. A
 * receiver for the "intent.change.phone.success" broadcast closes this screen once the change
 * completes. It is registered on the first onResume and unregistered in onDestroy.
 */
package com.velvorix.nsk.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.velvorix.nsk.R;
import com.velvorix.nsk.model.user.UserInfo;
import com.velvorix.nsk.repository.UserRepository;
import com.velvorix.nsk.util.extra.AppUtils2;
import com.velvorix.nsk.util.extra.ToastHelper;

public class ChangePhoneStepOneActivity extends BaseActivity implements TextWatcher{
    @BindView(R.id.txt_old_phone)
    TextView txtOldPhone;
    @BindView(R.id.et_old_phone)
    EditText etOldPhone;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    UserRepository userManager;

    BroadcastReceiver phoneChangeReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone_step_one);
        ButterKnife.bind(this);

        userManager=UserRepository.getInstance(getApplicationContext());

        etOldPhone.addTextChangedListener(this);

        showMaskedPhone();

    }
    @Override
    public void onResume(){
        // The null check means the receiver is registered only once per instance, so later
        // onResume calls cannot add a second one.
        if (phoneChangeReceiver==null) {
            phoneChangeReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    finish();
                }
            };
            IntentFilter filter = new IntentFilter();
            filter.addAction("intent.change.phone.success");
            registerReceiver(phoneChangeReceiver, filter);
        }
        super.onResume();
    }
    @Override
    public void onDestroy(){
        super.onDestroy();
        if (phoneChangeReceiver!=null){
            unregisterReceiver(phoneChangeReceiver);
            phoneChangeReceiver=null;
        }
    }

    private void showMaskedPhone(){
        UserInfo user=userManager.getUser();
        txtOldPhone.setText(AppUtils2.maskPhone(user.getPhone()));
    }

    @OnClick(R.id.btn_submit)
    public void onVerify(View view){
        String inputPhone=etOldPhone.getText().toString().trim();
        String oldPhone=userManager.getUser().getPhone();
        // The match must be exact. Only leading and trailing spaces are trimmed, so any other
        // difference, such as spaces inside the number, is rejected.
        if (!inputPhone.equals(oldPhone)){
            ToastHelper.showToast(this, getResources().getString(R.string.err_txt_input_phone_no_match));
        }else{
            ActivityUtils.startActivity(this,ChangePhoneStepTwoActivity.class);
        }

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        btnSubmit.setEnabled(!AppUtils2.anyEmpty(etOldPhone));
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
