/*
 * Shows the result of a donation from an int passed under EXTRA_JIFEN, which defaults to 5 when
 * absent. It shows the deduction, the donated amount and twice that amount, and the finish button
 * closes the screen.
 */
package com.velvorix.nsk.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvorix.nsk.R;

import java.text.DecimalFormat;

public class DonationResultActivity extends BaseActivity{

    public static final String EXTRA_JIFEN = "jifen";

    @BindView(R.id.txt_jifen_deduction)
    TextView txtJian;
    @BindView(R.id.txt_jifen_donation)
    TextView txtDonation;
    @BindView(R.id.txt_jifen_donation_total)
    TextView txtTotal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_donation_result);
        ButterKnife.bind(this);
        int jifen = getIntent().getIntExtra(EXTRA_JIFEN, 5);

        // Because of the "###,###,###.00" pattern, 1234 shows as 1,234.00 and its doubled total as
        // 2,468.00, while 0 shows as .00 since "#" forces no leading digit.
        DecimalFormat format = new DecimalFormat("###,###,###.00");
        txtJian.setText("-" + String.valueOf(jifen));
        txtDonation.setText(getResources().getString(R.string.activity_withdraw_money_flag) + format.format(jifen * 1D));
        txtTotal.setText(getResources().getString(R.string.activity_withdraw_money_flag) + format.format(jifen * 2D));

    }

    @OnClick(R.id.btn_finish)
    public void onClickFinish(View v){
        finish();
    }
}
