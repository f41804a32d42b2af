/*
 * Shows a bank card passed in through the launching Intent as its bank name plus the last four
 * digits of its number, and lets the user unbind it. Tapping the unbind view builds a confirmation
 * dialog once and then reuses it. Confirming sends an unbind request carrying the card's id
 * through CourseRepository; the screen closes on success and shows a toast otherwise. The card
 * must be read in onCreate before any unbind, since the confirm handler reads it, and onDestroy
 * tears the dialog down.
 */
package com.velvorix.nsk.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvorix.nsk.R;
import com.velvorix.nsk.model.mall.BankCard;
import com.velvorix.nsk.params.mall.UnbindBankCardRequest;
import com.velvorix.nsk.repository.CourseRepository;
import com.velvorix.nsk.util.callback.ResultCallback;
import com.velvorix.nsk.util.extra.ToastHelper;

public class BankCardManagerActivity extends BaseActivity {

    /**
     * Intent extra key under which callers put the Serializable BankCard to show; bindCardInfo
     * reads it back with getSerializableExtra.
     */
    public static final String EXTRA_BANK_CARD = "bankcard";
    @BindView(R.id.txt_card_num)
    TextView txtCardNum;

    BankCard card;
    AlertDialog dialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_card_manager);
        ButterKnife.bind(this);
        bindCardInfo();
    }

    /**
     * Requires the extra to be present and the card number to have at least four characters.
     * Example: bank name X with number 6222001234 is shown as X(1234).
     */
    private void bindCardInfo(){
        card = (BankCard)getIntent().getSerializableExtra(EXTRA_BANK_CARD);
        String name = card.getBankName();
        String cardNum = card.getCardNumber();
        txtCardNum.setText(name.concat("(").concat(cardNum.substring(cardNum.length()-4)).concat(")"));
    }

    @OnClick(R.id.txt_unbind)
    public void onClickUnbind(View view){
        // The dialog is built only on the first tap and kept in the field, so later taps just show
        // the same instance again.
        if (dialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getResources().getString(R.string.activity_bank_card_manager_tip_unbind));
            builder.setNegativeButton(R.string.activity_bank_card_manager_tip_btn_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).setPositiveButton(R.string.activity_bank_card_manager_tip_btn_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    UnbindBankCardRequest request = new UnbindBankCardRequest();
                    request.setCardId(card.getId());
                    CourseRepository.getInstance(getApplicationContext()).removeBankCard(request, new ResultCallback<Void>() {
                        @Override
                        public void onSuccess(Void result) {
                            finish();
                        }

                        @Override
                        public void onFailure(String code, Throwable e) {
                            // The repository reports lost connectivity with the code "disconnect";
                            // that case gets the localized no-network text, and any other failure
                            // shows the exception message.
                            if ("disconnect".equals(code)) {
                                ToastHelper.showToast(BankCardManagerActivity.this, getResources().getString(R.string.err_txt_no_net));
                            } else {
                                ToastHelper.showToast(BankCardManagerActivity.this, e.getMessage());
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
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a dialog that may still be showing so it is not left attached to a destroyed
        // window, then drops the reference.
        if (dialog != null){
            dialog.cancel();
            dialog = null;
        }
    }
}
