/*
 * Lets the user redeem a book for points. It shows the goods passed in the intent, a quantity
 * stepper, the chosen delivery address and the resulting points balance, then submits the order.
 * The quantity lives only in txtNum's text: the stepper handlers and updateJifenSummary parse it
 * back, and onSubmit reads the remaining balance from txtJifenRemaining's text instead of
 * recomputing it. The address comes back from MyAddressActivity through onActivityResult under
 * request code 100. Submitting chains a points sync and then the order call. On success it builds
 * the result for the confirmation screen, stores the new balance in the local user, and finishes.
 */
package com.velvorix.nsk.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.squareup.picasso.Picasso;
import com.velvorix.nsk.R;
import com.velvorix.nsk.model.mall.BookGoods;
import com.velvorix.nsk.model.goods.JifenOrderResult;
import com.velvorix.nsk.model.user.Address;
import com.velvorix.nsk.model.user.DonateResponse;
import com.velvorix.nsk.model.user.UserInfo;
import com.velvorix.nsk.repository.CourseRepository;
import com.velvorix.nsk.repository.UserRepository;
import com.velvorix.nsk.params.mall.SubmitOrderRequest;
import com.velvorix.nsk.request.user.UserInfoRequest;
import com.velvorix.nsk.util.callback.ResultCallback;
import com.velvorix.nsk.util.extra.AppUtils2;
import com.velvorix.nsk.util.extra.ToastHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SubmitOrderActivity extends BaseActivity {

    public static final String EXTRA_DETAIL = "detail";

    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_desc)
    TextView txtDesc;
    @BindView(R.id.txt_jifen)
    TextView txtJifen;
    @BindView(R.id.iv_jian)
    ImageView ivJian;
    @BindView(R.id.txt_num)
    TextView txtNum;
    @BindView(R.id.txt_address)
    TextView txtAddress;
    @BindView(R.id.txt_jifen_now)
    TextView txtJifenNow;
    @BindView(R.id.txt_jifen_deduction)
    TextView txtJifenDeduction;
    @BindView(R.id.txt_jifen_remaining)
    TextView txtJifenRemaining;
    @BindView(R.id.txt_jifen_total)
    TextView txtJifenTotal;

    /**
     * goods must be set before bindGoodsInfo runs. address stays null until the user picks one,
     * and onSubmit refuses while it is null.
     */
    BookGoods goods;
    Address address;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_order);
        ButterKnife.bind(this);

        Intent intent = getIntent();

        // Callers must put a BookGoods under EXTRA_DETAIL; every method below dereferences goods.
        goods = (BookGoods) intent.getSerializableExtra(EXTRA_DETAIL);

        bindGoodsInfo();
    }

    @BindView(R.id.iv_jia)
    ImageView ivJia;

    @OnClick(R.id.iv_jian)
    public void onClickJian(View view) {
        int num = Integer.parseInt(txtNum.getText().toString());

        // The lower bound is 1: a click at 1 changes nothing. The plus handler has no upper bound,
        // and the balance check in onSubmit catches overspending.
        if (num > 1) {
            txtNum.setText((num - 1) + "");
            updateJifenSummary();
        }
    }

    @OnClick(R.id.iv_jia)
    public void onClickJia(View view) {
        int num = Integer.parseInt(txtNum.getText().toString());
        txtNum.setText((num + 1) + "");
        updateJifenSummary();
    }


    private void bindGoodsInfo() {

        Picasso.with(getApplicationContext())
                .load(AppUtils2.buildImageUrl200(goods.getCover()))
                .placeholder(R.mipmap.placeholder_book)
                .into(ivCover);

        txtTitle.setText(Html.fromHtml(goods.getTitle()));
        txtDesc.setText(Html.fromHtml(goods.getDescription()));
        txtJifen.setText(AppUtils2.formatDecimal(goods.getJifen()));

        updateJifenSummary();
    }

    private void updateJifenSummary() {
        // Example: price 20, quantity 3 and balance 100 show a deduction of "-60", a remaining
        // balance of 40, and a total of 60 followed by the currency label.
        int num = Integer.parseInt(txtNum.getText().toString());

        txtJifenDeduction.setText("-" + AppUtils2.formatDecimal(
                goods.getJifen() * num
        ));

        UserInfo user = UserRepository.getInstance(getApplicationContext()).getUser();
        // With no stored user the balance counts as zero. Any goods with a positive price then
        // show a negative remainder, and submitting is refused.
        double jifen = user != null ? user.getJifen() : 0;

        txtJifenNow.setText(AppUtils2.formatDecimal(jifen));

        // onSubmit parses this text back with Double.parseDouble, so formatDecimal's output has to
        // stay in a form it accepts.
        txtJifenRemaining.setText(
                AppUtils2.formatDecimal(
                        jifen - goods.getJifen() * num
                )
        );

        txtJifenTotal.setText(
                AppUtils2.formatDecimal(goods.getJifen() * num) + "时空币"
        );
    }


    @OnClick(R.id.layout_address)
    public void onClickSelectAddress(View view) {
        Intent intent = new Intent(this, MyAddressActivity.class);
        intent.putExtra("mode", 1);
        // Request code 100 must match the check in onActivityResult.
        startActivityForResult(intent, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling, or any other request, keeps the previous address. On RESULT_OK, data must
        // carry an Address under "address".
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            address = (Address) data.getSerializableExtra("address");
            txtAddress.setText(address.getDetailAddress() + "(" + address.getReceiver() + " " + address.getPhone() + ")");
        }
    }

    @OnClick(R.id.btn_submit)
    public void onSubmit(View view) {

        // Checks balance before address, so with both problems the user sees only the balance
        // message.
        if (Double.parseDouble(txtJifenRemaining.getText().toString()) < 0) {
            ToastHelper.showToastById(this, R.string.activity_submit_jifen_err);
            return;
        }

        if (address == null) {
            ToastHelper.showToastById(this, R.string.activity_submit_address_err);
            return;
        }

        // Declared final because the nested callbacks capture it. The quantity is sent as the
        // displayed text.
        final SubmitOrderRequest request = new SubmitOrderRequest();
        request.setAddressId(address.getId());
        request.setGoodsId(goods.getId());
        request.setNum(txtNum.getText().toString());

        showLoading();

        // 防止数据出现错误
        // 先访问一遍服务器同步用户数据
        UserRepository.getInstance(getApplicationContext()).getUserIntegral(new UserInfoRequest(), new ResultCallback<DonateResponse>() {
            @Override
            public void onSuccess(DonateResponse entity) {
                // The order is placed only after the points sync succeeds; the sync's response is
                // not read here.
                CourseRepository.getInstance(getApplicationContext()).submitIntegralOrder(request, new ResultCallback<Void>() {
                    @Override
                    public void onSuccess(Void entity) {
                        // Fields are copied from the on-screen text, so the confirmation repeats
                        // exactly what the user saw.
                        JifenOrderResult result = new JifenOrderResult();
                        result.setAddress(address.getDetailAddress());
                        result.setReceiver(address.getReceiver());
                        result.setPhone(address.getPhone());
                        result.setDeduction(txtJifenDeduction.getText().toString());
                        result.setRemaining(txtJifenRemaining.getText().toString());
                        // 5天后过期
                        long dueTime = System.currentTimeMillis() + 1000L * 60 * 60 * 24 * 5;
                        // 1000L * 60 * 60 * 24 * 5 is 432,000,000 ms. The date is formatted with
                        // the default time zone.
                        result.setDueDate(new SimpleDateFormat("yyyy/MM/dd").format(new Date(dueTime)));

                        Bundle bundle = new Bundle();
                        bundle.putSerializable("result", result);
                        ActivityUtils.startActivity(bundle, SubmitOrderActivity.this, JifenGoodsOrderResultActivity.class);

                        // finish below removes this screen, so Back from the confirmation does not
                        // return to the filled-in order.
                        hideLoading();

                        // 更新本地用户的时空币
                        UserInfo user = UserRepository.getInstance(getApplicationContext()).getUser();
                        if (user != null) {
                            // The local balance comes from the displayed remainder, not from a
                            // server figure.
                            user.setJifen(Double.parseDouble(result.getRemaining()));
                            UserRepository.getInstance(getApplicationContext()).saveUser(user);
                        }
                        finish();
                    }

                    @Override
                    public void onFailure(String code, Throwable cause) {
                        if ("disconnect".equals(code)) {
                            ToastHelper.showToast(SubmitOrderActivity.this, getResources().getString(R.string.err_txt_no_net));
                        } else {
                            ToastHelper.showToast(SubmitOrderActivity.this, cause.getMessage());
                        }

                        // On failure the screen keeps its inputs so the user can submit again.
                        hideLoading();
                    }
                });
            }

            @Override
            public void onFailure(String code, Throwable cause) {
                if ("disconnect".equals(code)) {
                    ToastHelper.showToast(SubmitOrderActivity.this, getResources().getString(R.string.err_txt_no_net));
                } else {
                    // A failed sync shows a generic submit-failed message instead of the cause's
                    // text.
                    ToastHelper.showToastById(SubmitOrderActivity.this, R.string.err_txt_submit_order_fail);
                }

                hideLoading();
            }
        });
    }
}
