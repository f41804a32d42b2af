/*
 * Shows the raise amount of one hope project and lets a logged-in user donate points to it. The
 * project arrives as a serialized intent extra; without one, the first entry of the welfare list
 * is fetched instead. Submitting checks the typed amount against the user's cached point balance
 * and asks for confirmation. It then chains two requests: a user-points request and, only after
 * that succeeds, the donation itself. On success the cached user is debited and saved, and the
 * result screen opens with the donated amount.
 */
package com.velvorix.nsk.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.velvorix.nsk.R;
import com.velvorix.nsk.model.course.HopeProject;
import com.velvorix.nsk.model.user.DonateResponse;
import com.velvorix.nsk.model.user.UserInfo;
import com.velvorix.nsk.params.mall.DonationParam;
import com.velvorix.nsk.request.hope.HopeWelfareListRequest;
import com.velvorix.nsk.request.user.UserInfoRequest;
import com.velvorix.nsk.repository.CourseRepository;
import com.velvorix.nsk.repository.SchoolRepository;
import com.velvorix.nsk.repository.UserRepository;
import com.velvorix.nsk.ui.MyToolBar;
import com.velvorix.nsk.util.callback.ResultCallback;
import com.velvorix.nsk.util.extra.ToastHelper;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 希望福利项目详情
 */
public class HopeWelfareDeatilActivity extends BaseActivity {

    /**
     * Intent extra key for a serialized HopeProject; HopeWelfareListActivity also uses it when
     * starting WelfareDetailActivity.
     */
    public static final String EXTRA_HOPE = "hope";

    @BindView(R.id.toolbar)
    MyToolBar toolBar;
    @BindView(R.id.txt_raise_amount)
    TextView txtRaiseAmount;
    @BindView(R.id.et_number)
    EditText etNumber;

    /**
     * Null until the intent extra or the fallback list request supplies a project, so
     * showRaiseAmount must only run after one of them.
     */
    private HopeProject hope;
    /**
     * Set in onSubmit and read later by the asynchronous donation callbacks, so those callbacks
     * send and debit this stored value.
     */
    private int donationJifen = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hope_welfare_deatil);
        ButterKnife.bind(this);

        // getSerializableExtra returns null when the extra is absent, and loadHope then takes the
        // network path.
        hope = (HopeProject) getIntent().getSerializableExtra(EXTRA_HOPE);
        loadHope();
    }

    private void loadHope() {
        if (hope == null) {
            // Fallback path: only a non-empty result sets hope, from its first element; an empty
            // list or a failure leaves the amount text unchanged.
            SchoolRepository.getInstance(Utils.getContext())
                    .loadWelfareList(new HopeWelfareListRequest(), new ResultCallback<List<HopeProject>>() {
                        @Override
                        public void onSuccess(List<HopeProject> obj) {
                            if (obj != null && obj.size() > 0) {
                                hope = obj.get(0);
                                HopeWelfareDeatilActivity.this.showRaiseAmount();
                            }
                        }

                        @Override
                        public void onFailure(String errorCode, Throwable exception) {

                        }
                    });
        } else {
            showRaiseAmount();
        }
    }

    private void showRaiseAmount() {
        // Groups digits and always shows two decimals; for example, 1234567 is shown as
        // 1,234,567.00.
        DecimalFormat df = new DecimalFormat("###,###,###.00");
        txtRaiseAmount.setText(df.format(hope.getRaiseAmount()));
    }

    @OnClick(R.id.btn_submit)
    public void onSubmit(View v) {
        // A null cached user counts as logged out: the login screen opens and nothing is
        // submitted.
        final UserInfo userInfo = UserRepository.getInstance(getApplicationContext()).getUser();
        if (userInfo == null) {
            ActivityUtils.startActivity(this, LoginActivity.class);
        } else {
            String number = etNumber.getText().toString().trim();
            if (number.length() == 0) {
                // 输入为空则默认捐赠0积分
                number = "0";
            }
            // Example: empty input becomes "0" and parses to 0, which triggers the too-small
            // toast; "50" against a balance of 30 passes this check but fails the balance check
            // below.
            donationJifen = Integer.parseInt(number);
            if (donationJifen <= 0) {
                ToastHelper.showToastById(this, R.string.activity_submit_jifen_less);
            } else if (userInfo.getJifen() < donationJifen) {
                ToastHelper.showToastById(this, R.string.activity_submit_jifen_err);
            } else {
                showDonationConfirm(userInfo);
            }
        }
    }

    private void showDonationConfirm(final UserInfo userInfo) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.txt_tip_hope_welfare_donation));
        builder.setNegativeButton(R.string.txt_tip_hope_welfare_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        })
                .setPositiveButton(R.string.txt_tip_hope_welfare_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The loading indicator stays up until one of the three failure or success
                        // callbacks below calls hideLoading.
                        showLoading();

                        // 先请求用户信息，成功后再提交捐赠
                        UserRepository.getInstance(getApplicationContext())
                                .getUserIntegral(new UserInfoRequest(), new ResultCallback<DonateResponse>() {
                                    // The returned DonateResponse is not read; its success only
                                    // gates the donation request.
                                    @Override
                                    public void onSuccess(DonateResponse obj) {
                                        DonationParam donationParam = new DonationParam();
                                        // The amount is sent as a decimal string; for example, 30
                                        // becomes "30".
                                        donationParam.setAmount(String.valueOf(donationJifen));
                                        CourseRepository.getInstance(getApplicationContext()).donate(donationParam, new ResultCallback<Void>() {
                                            @Override
                                            public void onSuccess(Void obj) {
                                                // Debits the cached user to match the donation; a
                                                // balance of 100 after donating 30 is saved as 70,
                                                // and later onSubmit checks use 70.
                                                userInfo.setJifen(userInfo.getJifen() - donationJifen);
                                                UserRepository.getInstance(getApplicationContext()).saveUser(userInfo);

                                                hideLoading();

                                                ToastHelper.showToastById(HopeWelfareDeatilActivity.this, R.string.tip_donation_success);

                                                Bundle bundle = new Bundle();
                                                // The result screen receives the donated amount
                                                // under the "jifen" key.
                                                bundle.putInt("jifen", donationJifen);
                                                ActivityUtils.startActivity(bundle, HopeWelfareDeatilActivity.this, DonationResultActivity.class);
                                            }

                                            @Override
                                            public void onFailure(String errorCode, Throwable exception) {
                                                hideLoading();
                                                // 断网处理
                                                if ("disconnect".equals(errorCode)) {
                                                    ToastHelper.showToast(HopeWelfareDeatilActivity.this, getResources().getString(R.string.err_txt_no_net));
                                                } else {
                                                    // Any other donation error shows the exception's own
                                                    // message.
                                                    ToastHelper.showToast(HopeWelfareDeatilActivity.this, exception.getMessage());
                                                }
                                            }
                                        });
                                    }

                                    @Override
                                    public void onFailure(String errorCode, Throwable exception) {
                                        hideLoading();
                                        // 断网处理
                                        if ("disconnect".equals(errorCode)) {
                                            ToastHelper.showToast(HopeWelfareDeatilActivity.this, getResources().getString(R.string.err_txt_no_net));
                                        } else {
                                            // A failed user-points request shows a fixed
                                            // donation-failed message rather than the exception
                                            // text.
                                            ToastHelper.showToastById(HopeWelfareDeatilActivity.this, R.string.err_txt_donation_fail);
                                        }
                                    }
                                });
                    }
                });

        builder.create().show();
    }
}
