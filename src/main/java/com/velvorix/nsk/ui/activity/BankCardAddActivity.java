/*
 * The activity reads four text fields and validates them in order, stopping at the first failure
 * with a toast. It then sends an AddBankCardRequest through the CourseRepository instance. The
 * loading indicator brackets the call and is hidden on both success and failure.
 */
package com.velvorix.nsk.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.blankj.utilcode.util.RegexUtils;
import com.velvorix.nsk.R;
import com.velvorix.nsk.params.mall.AddBankCardRequest;
import com.velvorix.nsk.repository.CourseRepository;
import com.velvorix.nsk.util.callback.ResultCallback;
import com.velvorix.nsk.util.extra.AppUtils2;

/**
 * 添加银行卡: card holder, card number (checked with the Luhn digit), bank and the phone of the
 * card. Closes after the card was added, so the card list shows it when it refreshes.
 */
public class BankCardAddActivity extends BaseActivity {

    EditText etName;
    EditText etCardNumber;
    EditText etBankName;
    EditText etPhone;
    Button btnSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_card_add);
        etName = (EditText) findViewById(R.id.et_name);
        etCardNumber = (EditText) findViewById(R.id.et_card_number);
        etBankName = (EditText) findViewById(R.id.et_bank_name);
        etPhone = (EditText) findViewById(R.id.et_phone);
        btnSubmit = (Button) findViewById(R.id.btn_submit);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        // Runs before any format check, so one toast covers every empty field.
        if (AppUtils2.anyEmpty(etName, etCardNumber, etBankName, etPhone)) {
            showToast("请填写完整的银行卡信息");
            return;
        }
        // Spaces typed to group digits are removed, and the stripped number is both checked and
        // sent. For example, "1234 5678 9012 3456" becomes 16 digits, inside the allowed 12 to 19.
        String cardNumber = etCardNumber.getText().toString().replace(" ", "");
        // The length and digit check runs first, so isValidLuhn only ever sees a digit string.
        if (!cardNumber.matches("\\d{12,19}") || !AppUtils2.isValidLuhn(cardNumber)) {
            showToast("银行卡号不正确");
            return;
        }
        // Only the ends are trimmed; spaces inside the number are kept and make the isMobileSimple
        // match fail.
        String phone = etPhone.getText().toString().trim();
        if (!RegexUtils.isMobileSimple(phone)) {
            showToast(R.string.err_txt_input_phone_no_match);
            return;
        }

        AddBankCardRequest request = new AddBankCardRequest();
        request.setHolderName(etName.getText().toString().trim());
        request.setCardNumber(cardNumber);
        request.setBankName(etBankName.getText().toString().trim());
        request.setPhone(phone);

        showLoading();
        CourseRepository.getInstance(getApplicationContext()).addBankCard(request, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                hideLoading();
                showToast("添加成功");
                // The screen closes only on success; on failure the form stays filled for another
                // try.
                finish();
            }

            @Override
            public void onFailure(String code, Throwable e) {
                hideLoading();
                // "disconnect" marks a lost network and gets the fixed message. Other failures
                // show the exception's message, and with no exception nothing is shown.
                if ("disconnect".equals(code)) {
                    showToast(R.string.err_txt_no_net);
                } else if (e != null) {
                    showToast(e.getMessage());
                }
            }
        });
    }
}
