/*
 * Most actions depend on jifenInfo, which is filled only when getUseIntegral succeeds. The scroll
 * view is made visible only on that success, and the cap check, the all-amount button and submit
 * all read jifenInfo. Two text watchers act on the amount field: the activity itself toggles the
 * submit button, and an inner watcher caps the value. The chosen card lives in bankCard, set from
 * the chooser's result. The confirm dialog is built once and kept in dialog until onDestroy
 * cancels it.
 */
package com.velvorix.nsk.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvorix.nsk.R;
import com.velvorix.nsk.model.mall.BankCard;
import com.velvorix.nsk.model.user.DonateResponse;
import com.velvorix.nsk.model.user.UseIntegral;
import com.velvorix.nsk.params.mall.IntegralWithdrawalRequest;
import com.velvorix.nsk.repository.CourseRepository;
import com.velvorix.nsk.repository.UserRepository;
import com.velvorix.nsk.util.callback.ResultCallback;
import com.velvorix.nsk.util.request.RequestCallback;
import com.velvorix.nsk.util.request.RequestExecutor;
import com.velvorix.nsk.util.extra.AppUtils2;
import com.velvorix.nsk.util.extra.ToastHelper;

/**
 * Withdraw screen: the user enters an amount, picks a bank card, confirms in a dialog, and the
 * request goes out through CourseRepository.integralWithdrawal.
 */
public class WithdrawActivity extends BaseActivity implements TextWatcher {
    /**
     * Intent extra key holding the DonateResponse whose amount fills the current-amount text.
     */
    public static final String EXTRA_JIFEN = "jifen";
    @BindView(R.id.et_jifen)
    EditText etJifen;
    @BindView(R.id.txt_bankcard)
    TextView txtBankcard;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.txt_cur_jifen)
    TextView txtCurJifen;
    @BindView(R.id.txt_use_jifen)
    TextView txtUseJifen;
    @BindView(R.id.sv)
    ScrollView sv;
    /**
     * Read from EXTRA_JIFEN. Only its getJifen value is shown, truncated to an int.
     */
    private DonateResponse jifen;
    private BankCard bankCard;
    /**
     * Null until getUseIntegral succeeds. Its available amount is the cap on the field, and it is
     * the value sent as jifen in each request.
     */
    private UseIntegral jifenInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        ButterKnife.bind(this);

        initData();
    }

    private void initData() {
        // The activity is registered first, so its button toggle runs before the capping watcher
        // on every change.
        etJifen.addTextChangedListener(this);
        jifen = (DonateResponse) getIntent().getSerializableExtra(EXTRA_JIFEN);
        etJifen.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The local name shadows the field. Empty text and a lone "." are read as zero.
                String jifen = s.toString().trim();
                // caps the entered amount at the available amount
                if (Double.parseDouble(jifen.length() == 0 || ".".equals(jifen) ? "0" : jifen) > jifenInfo.getAvailableJifen()) {
                    // Example: with 500 available, typing 620 gives 620 > 500, so the field is
                    // reset to the formatted 500. setText re-enters this watcher, and the second
                    // pass stops because the value is no longer greater.
                    jifen = AppUtils2.formatDecimal((double) jifenInfo.getAvailableJifen());
                    etJifen.setText(jifen);
                }
                // Keeps the cursor at the end of the text, including after a capped value has
                // replaced what was typed.
                etJifen.setSelection(etJifen.getText().toString().length());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        showLoading();

        // Loads the available amount. Both outcomes hide the loading dialog shown just above.
        UserRepository.getInstance(getApplicationContext()).getUseIntegral(new ResultCallback<UseIntegral>() {
            @Override
            public void onSuccess(UseIntegral data) {
                sv.setVisibility(View.VISIBLE);
                jifenInfo = data;
                txtCurJifen.setText("" + (int) jifen.getJifen());
                txtUseJifen.setText("" + data.getAvailableJifen());
                hideLoading();
            }

            @Override
            public void onError(String code, Throwable e) {
                // A "disconnect" code gets the no-network text. Any other error shows the
                // exception's message.
                if ("disconnect".equals(code)) {
                    ToastHelper.showToast(WithdrawActivity.this, getResources().getString(R.string.err_txt_no_net));
                } else {
                    ToastHelper.showToast(WithdrawActivity.this, e.getMessage());
                }
                hideLoading();
            }
        });
    }

    @OnClick(R.id.layout_choose_card)
    public void onClickChooseCard(View view) {
        Intent it = new Intent(this, WithdrawChooseBankCardActivity.class);
        // Passes the current card's id so the chooser can mark it. The id is null before any card
        // is chosen.
        it.putExtra(WithdrawChooseBankCardActivity.EXTRA_BANKCARD_ID, bankCard == null ? null : bankCard.getId());
        startActivityForResult(it, WithdrawChooseBankCardActivity.REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == WithdrawChooseBankCardActivity.REQUEST_CODE && resultCode == RESULT_OK) {
            // Only a RESULT_OK from the chooser is handled, so backing out keeps the previous
            // card.
            BankCard card = (BankCard) data.getSerializableExtra(WithdrawChooseBankCardActivity.EXTRA_BANKCARD);
            this.bankCard = card;
            // The label is the masked holder name, then " (", the bank, a space, the last four
            // digits, a space and ") ". For example, a number ending in 1234 shows as "<masked>
            // (<bank> 1234 ) ".
            txtBankcard.setText(AppUtils2.maskAllButLast(card.getHolderName()).concat(" (")
                    .concat(card.getBankName()).concat(" ")
                    .concat(card.getCardNumber().substring(card.getCardNumber().length() - 4)).concat(" ")
                    .concat(") "));
        }
    }

    @OnClick(R.id.btn_submit)
    public void onSubmit(View view) {
        submitWithdraw();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps the dialog window from outliving the destroyed activity.
        if (dialog != null) dialog.cancel();
        dialog = null;
    }

    /**
     * Built on the first onStart and reused by later submits. It is set to null in onDestroy.
     */
    AlertDialog dialog;

    /**
     * Builds a request to pre-check the withdrawal. On onStart it shows the confirm dialog. On OK
     * it builds a second, identical request and sends it through integralWithdrawal.
     */
    private void submitWithdraw() {
        // This first request is only handed to RequestExecutor. The one sent to CourseRepository
        // is rebuilt when OK is pressed.
        final IntegralWithdrawalRequest request = new IntegralWithdrawalRequest();
        request.setAmount(AppUtils2.formatDecimal(Double.parseDouble(etJifen.getText().toString().trim())));
        // The available amount goes in as jifen, while the entered amount goes in as amount.
        request.setJifen(jifenInfo.getAvailableJifen());
        // Without a chosen card, this request carries no card fields.
        if (bankCard != null) {
            request.setCardType(bankCard.getCardType());
            request.setCardNumber(bankCard.getCardNumber());
            request.setPhone(bankCard.getPhone());
            request.setHolderName(bankCard.getHolderName());
            request.setBankName(bankCard.getBankName());
        }

        RequestExecutor.execute(request, new RequestCallback<String>() {
            @Override
            public void onStart() {
                // Created only once. Later submits re-show the same dialog with the same
                // listeners.
                if (dialog == null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(WithdrawActivity.this);
                    builder.setTitle(getResources().getString(R.string.txt_tip_withdraw_title));
                    builder.setMessage(getResources().getString(R.string.txt_tip_withdraw));
                    builder.setNegativeButton(R.string.txt_tip_withdraw_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setPositiveButton(R.string.txt_tip_withdraw_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            showLoading();
                            // Rebuilt from the field and the card as they stand when OK is
                            // pressed, rather than reusing request.
                            IntegralWithdrawalRequest r = new IntegralWithdrawalRequest();
                            r.setAmount(AppUtils2.formatDecimal(Double.parseDouble(etJifen.getText().toString().trim())));
                            r.setJifen(jifenInfo.getAvailableJifen());
                            // No null check here: check() refuses a request without a card, so
                            // this dialog shows only once a card is chosen.
                            r.setCardType(bankCard.getCardType());
                            r.setCardNumber(bankCard.getCardNumber());
                            r.setPhone(bankCard.getPhone());
                            r.setHolderName(bankCard.getHolderName());
                            r.setBankName(bankCard.getBankName());
                            CourseRepository.getInstance(getApplicationContext()).integralWithdrawal(r, new ResultCallback<Void>() {
                                @Override
                                public void onSuccess(Void data) {
                                    ToastHelper.showToastById(WithdrawActivity.this, R.string.tip_withdraw_success);
                                    hideLoading();
                                    // finish is BaseActivity's, so the slide animation plays.
                                    finish();
                                }

                                @Override
                                public void onError(String code, Throwable throwable) {
                                    hideLoading();
                                    if ("disconnect".equals(code)) {
                                        ToastHelper.showToast(WithdrawActivity.this, getResources().getString(R.string.err_txt_no_net));
                                    } else {
                                        ToastHelper.showToast(WithdrawActivity.this, throwable.getMessage());
                                    }
                                }
                            });
                        }
                    });

                    dialog = builder.create();
                }
                dialog.show();
            }

            @Override
            public void onError(String errmsg) {
                // Failures reported here show only a toast with the message. The confirm dialog is
                // opened only from onStart.
                ToastHelper.showToast(WithdrawActivity.this, errmsg);
            }
        });
    }

    @OnClick(R.id.txt_all_jifen)
    public void onClickAllJifen(View view) {
        // Fills in the full available amount. It equals the cap, so the capping watcher leaves it
        // unchanged.
        etJifen.setText("" + jifenInfo.getAvailableJifen());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every edit, including the capping rewrite, so the button follows the result of
        // AppUtils2.anyEmpty on the field.
        btnSubmit.setEnabled(!AppUtils2.anyEmpty(etJifen));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
