/*
 * Displays the outcome of a jifen goods order, passed in as a serializable JifenOrderResult, and
 * closes when the finish button is tapped. onCreate reads the EXTRA_RESULT extra and copies its
 * name, phone, address, time and both jifen values into text views.
 */
package com.velvorix.nsk.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvorix.nsk.R;
import com.velvorix.nsk.model.goods.JifenOrderResult;

public class JifenGoodsOrderResultActivity extends BaseActivity {

    /**
     * Callers must put a JifenOrderResult under this key, because onCreate casts the extra
     * directly.
     */
    public static final String EXTRA_RESULT = "result";

    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_phone)
    TextView txtPhone;
    @BindView(R.id.txt_address)
    TextView txtAddress;
    @BindView(R.id.txt_time)
    TextView txtTime;
    @BindView(R.id.txt_jifen_deduction)
    TextView txtJifenDe;
    @BindView(R.id.txt_jifen_remaining)
    TextView txtJifenRe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jifen_goods_order_result);
        ButterKnife.bind(this);

        JifenOrderResult result = (JifenOrderResult)getIntent().getSerializableExtra(EXTRA_RESULT);
        txtName.setText(result.getName());
        txtPhone.setText(result.getPhone());
        txtAddress.setText(result.getAddress());
        txtTime.setText(result.getTime());
        txtJifenDe.setText(result.getJifenDeduction());
        txtJifenRe.setText(result.getJifenRemaining());

    }

    @OnClick(R.id.btn_finish)
    public void onClickFinish(View view) {
        // Finishing only closes this screen; no result is set for the caller.
        finish();
    }
}
