/*
 * Shows one hope project passed in the launching intent and lets the user pick an amount of points
 * and donate it. onCreate binds the views, reads the project, registers the four preset amount
 * views and fills in the texts. The preset views and the 'other' field share selectedJifen, which
 * the submit button reads. Submitting checks login and balance, asks for confirmation, then runs
 * two chained requests: a user-integral request and, only when that succeeds, the donation. After
 * a successful donation the stored user's points are lowered locally and the result screen opens
 * with the donated amount.
 */
package com.velvorix.nsk.ui.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.squareup.picasso.Picasso;
import com.velvorix.nsk.R;
import com.velvorix.nsk.model.course.HopeProject;
import com.velvorix.nsk.model.user.DonateResponse;
import com.velvorix.nsk.model.user.UserInfo;
import com.velvorix.nsk.params.mall.DonationParam;
import com.velvorix.nsk.request.user.UserInfoRequest;
import com.velvorix.nsk.repository.CourseRepository;
import com.velvorix.nsk.repository.UserRepository;
import com.velvorix.nsk.ui.JifenInputDialog;
import com.velvorix.nsk.ui.MyToolBar;
import com.velvorix.nsk.util.callback.ResultCallback;
import com.velvorix.nsk.util.extra.ToastHelper;

import java.text.DecimalFormat;

public class WelfareDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra key under which the launcher puts a serializable HopeProject; populateViews
     * reads the project's fields directly, so the extra must be present.
     */
    public static final String EXTRA_HOPE = "hope";
    @BindView(R.id.toolbar)
    MyToolBar toolBar;
    @BindView(R.id.iv_img)
    ImageView ivCover;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_target_amount)
    TextView txtTarAmount;
    @BindView(R.id.txt_desc)
    TextView txtDesc;
    @BindView(R.id.txt_raise_amount)
    TextView txtRaiseAmount;
    @BindView(R.id.tv_join_people)
    TextView tvJoinPeople;
    @BindView(R.id.btn_join_now)
    Button mBtnJoinNow;

    @BindView(R.id.txt_jifen_5)
    TextView txtJifen5;
    @BindView(R.id.txt_jifen_10)
    TextView txtJifen10;
    @BindView(R.id.txt_jifen_50)
    TextView txtJifen50;
    @BindView(R.id.txt_jifen_100)
    TextView txtJifen100;
    @BindView(R.id.et_jifen_other)
    TextView etOther;

    /**
     * Created on the first tap of the 'other' field and reused after that, so its input listener
     * is set only once.
     */
    JifenInputDialog jifenDialog;

    private HopeProject hope;
    /**
     * Amount of points to donate. It starts at 5, the same as the first preset, and is overwritten
     * by a preset tap or by a confirmed custom input.
     */
    private int selectedJifen = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welfare_detail);
        ButterKnife.bind(this);
        hope = (HopeProject) getIntent().getSerializableExtra(WelfareDetailActivity.EXTRA_HOPE);

        // setupListeners ends by calling populateViews, so the texts are filled in after the
        // listeners are set.
        setupListeners();
    }

    private void setupListeners() {
        txtJifen5.setOnClickListener(this);
        txtJifen10.setOnClickListener(this);
        txtJifen50.setOnClickListener(this);
        txtJifen100.setOnClickListener(this);

        populateViews();
    }

    private void populateViews() {

        // The cover's width is only known after layout, so the height is set inside the size
        // callback, and the image is loaded after the new layout params are applied.
        SizeUtils.forceGetViewSize(ivCover, new SizeUtils.onGetSizeListener() {
            @Override
            public void onGetSize(View view) {
                // cover height is half of its measured width
                ViewGroup.LayoutParams params = view.getLayoutParams();
                // Integer division, so a width of 721 px gives a height of 360.
                params.height = view.getWidth() / 2;
                view.setLayoutParams(params);

                Picasso.with(getApplicationContext())
                        .load(R.mipmap.p_1_child)
                        .placeholder(R.mipmap.placeholder_banner)
                        .into(ivCover);
            }
        });

        txtName.setText(hope.getName());
        tvJoinPeople.setText("参与人数：" + hope.getJoinCount());
        // Groups the integer part by thousands and always prints two decimals, so 1234567.891 is
        // shown as 1,234,567.89.
        DecimalFormat decimalFormat=new DecimalFormat("##,###.00");
        txtTarAmount.setText(
                getResources().getString(R.string.activity_hope_public_target_amount,
                        decimalFormat.format(hope.getTargetAmount())));
        txtDesc.setText(hope.getDescription());
        // The raised amount is the resource text used as a prefix, followed by the same formatted
        // number.
        txtRaiseAmount.setText(getResources().getString(R.string.activity_withdraw_money_flag)
                + decimalFormat.format(hope.getRaisedAmount()));
        toolBar.setTitle(hope.getName());
    }

    @OnClick(R.id.btn_submit)
    public void onSubmit(View view) {
        // A null stored user means no one is logged in; the login screen opens and nothing is
        // donated.
        UserInfo user = UserRepository.getInstance(getApplicationContext()).getUser();
        if (user == null) {
            ActivityUtils.startActivity(this, LoginActivity.class);
        } else {
            // A non-positive amount is rejected before the balance is checked. The balance must be
            // at least the amount, so a user with 10 points can donate 10 but not 50.
            if (selectedJifen <= 0) {
                ToastHelper.showToastById(this, R.string.activity_submit_jifen_less);
            } else if (user.getJifen() < selectedJifen) {
                ToastHelper.showToastById(this, R.string.activity_submit_jifen_err);
            } else {
                showDonateConfirm(user);
            }
        }
    }

    /**
     * 立即加入
     */
    @OnClick(R.id.btn_join_now)
    public void onJoinNowClick(){
        // Opens the charity web page activity with no extras.
        ActivityUtils.startActivity((Bundle) null,this, WelfareWebActivity.class);
    }

    /**
     * user is the object read in onSubmit; it is final so the nested callbacks can lower its
     * points after the donation succeeds.
     */
    private void showDonateConfirm(final UserInfo user) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.txt_tip_hope_welfare_donation));
        builder.setNegativeButton(R.string.txt_tip_hope_welfare_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setPositiveButton(R.string.txt_tip_hope_welfare_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // The loading indicator stays up across both requests; each of the three outcome
                // paths hides it again.
                showLoading();
                // The integral response itself is not read; its success only lets the donation
                // request go ahead.
                UserRepository.getInstance(getApplicationContext()).getUserIntegral(new UserInfoRequest(),
                        new ResultCallback<DonateResponse>() {
                            @Override
                            public void onSuccess(DonateResponse resp) {
                                DonationParam param = new DonationParam();
                                param.setAmount(String.valueOf(selectedJifen));
                                CourseRepository.getInstance(getApplicationContext()).donate(param,
                                        new ResultCallback<Void>() {
                                            @Override
                                            public void onSuccess(Void resp) {
                                                // The balance is lowered locally instead of being
                                                // fetched again. For example, 120 points minus a
                                                // 50-point donation saves 70 to the repository.
                                                user.setJifen(user.getJifen() - selectedJifen);
                                                UserRepository.getInstance(getApplicationContext()).saveUser(user);

                                                hideLoading();
                                                ToastHelper.showToastById(WelfareDetailActivity.this, R.string.tip_donation_success);
                                                Bundle bundle = new Bundle();
                                                // DonationResultActivity receives the donated amount
                                                // under the key jifen.
                                                bundle.putInt("jifen",selectedJifen);
                                                ActivityUtils.startActivity(bundle,WelfareDetailActivity.this, DonationResultActivity.class);
                                            }

                                            @Override
                                            public void onError(String code, Throwable throwable) {
                                                hideLoading();
                                                // The code disconnect means there is no network and
                                                // gets a fixed message; any other code shows the
                                                // throwable's own message.
                                                if ("disconnect".equals(code)) {
                                                    ToastHelper.showToast(WelfareDetailActivity.this,
                                                            getResources().getString(R.string.err_txt_no_net));
                                                } else {
                                                    ToastHelper.showToast(WelfareDetailActivity.this, throwable.getMessage());
                                                }
                                            }
                                        });
                            }

                            @Override
                            public void onError(String code, Throwable throwable) {
                                hideLoading();
                                if ("disconnect".equals(code)) {
                                    ToastHelper.showToast(WelfareDetailActivity.this,
                                            getResources().getString(R.string.err_txt_no_net));
                                } else {
                                    // A non-network failure at this first step shows a fixed
                                    // donation-failed message instead of the throwable's text.
                                    ToastHelper.showToastById(WelfareDetailActivity.this, R.string.err_txt_donation_fail);
                                }

                            }
                        });
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void onClick(View view) {
        // This listener is set only on the four preset views, so the cast to TextView holds. All
        // presets are reset first, then the tapped one is highlighted.
        resetJifenButtons();
        TextView clickedBtn = (TextView) view;
        clickedBtn.setBackgroundResource(R.drawable.activity_hope_donations_bg_select);
        clickedBtn.setTextColor(Color.WHITE);

        int id = view.getId();
        if (id == R.id.txt_jifen_5) {
            selectedJifen = 5;
        } else if (id == R.id.txt_jifen_10) {
            selectedJifen = 10;
        } else if (id == R.id.txt_jifen_50) {
            selectedJifen = 50;
        } else if (id == R.id.txt_jifen_100) {
            selectedJifen = 100;
        }
        // Choosing a preset clears any custom amount: the 'other' field gets its placeholder text
        // and unselected look back.
        etOther.setText(getResources().getString(R.string.activity_hope_public_other_num));
        etOther.setBackgroundResource(R.drawable.activity_hope_donations_bg_unselect);
        etOther.setTextColor(getResources().getColor(R.color.black));
    }

    @OnClick(R.id.et_jifen_other)
    public void onClickOtherJifen() {
        if (jifenDialog == null) {
            jifenDialog = new JifenInputDialog(this);
            jifenDialog.setInputListener(new JifenInputDialog.OnInputListener() {
                @Override
                public void onInputConfirmed(int jifen) {

                    // A zero or negative input shows a toast and returns before dismiss, so the
                    // dialog stays open and the previous selection is kept.
                    if (jifen <= 0) {
                        ToastHelper.showToastById(WelfareDetailActivity.this, R.string.activity_hope_public_input_jifen);
                        return;
                    }

                    resetJifenButtons();

                    selectedJifen = jifen;

                    // Shows the chosen number followed by the points unit text from resources.
                    etOther.setText(jifen + getResources().getString(R.string.activity_recommend_jifen));
                    etOther.setBackgroundResource(R.drawable.activity_hope_donations_bg_select);
                    etOther.setTextColor(Color.WHITE);
                    jifenDialog.dismiss();
                }
            });
        }
        jifenDialog.show();
    }

    /**
     * Gives all four presets the unselected background and black text; callers style the 'other'
     * field separately.
     */
    private void resetJifenButtons() {
        txtJifen5.setBackgroundResource(R.drawable.activity_hope_donations_bg_unselect);
        txtJifen5.setTextColor(getResources().getColor(R.color.black));

        txtJifen10.setBackgroundResource(R.drawable.activity_hope_donations_bg_unselect);
        txtJifen10.setTextColor(getResources().getColor(R.color.black));

        txtJifen50.setBackgroundResource(R.drawable.activity_hope_donations_bg_unselect);
        txtJifen50.setTextColor(getResources().getColor(R.color.black));

        txtJifen100.setBackgroundResource(R.drawable.activity_hope_donations_bg_unselect);
        txtJifen100.setTextColor(getResources().getColor(R.color.black));
    }
}
