/*
 * Shows one wisdom-bean good as a web page and lets a logged-in user exchange it. onCreate reads
 * the good id from the launching intent. loadDetail then asks CourseRepository for the good's URL,
 * loads it into the inherited webView, and only then shows the buy button. Pressing buy sends a
 * user who is not logged in to LoginActivity; otherwise a confirm dialog posts an ExchangeRequest
 * for the same good id. Both requests show the loading indicator first and hide it on both success
 * and error.
 */
package com.velvorix.nsk.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.velvorix.nsk.R;
import com.velvorix.nsk.model.mall.GoodDetailResponse;
import com.velvorix.nsk.params.mall.ExchangeRequest;
import com.velvorix.nsk.params.mall.GoodDetailRequest;
import com.velvorix.nsk.repository.CourseRepository;
import com.velvorix.nsk.repository.UserRepository;
import com.velvorix.nsk.util.callback.ResultCallback;

/**
 * 智慧豆商品详情界面
 */
public class WisdomBeanGoodDetailActivity extends MyWebViewActivity {

    /**
     * Intent extra key under which the list screen passes the good id; callers must put it in the
     * intent before starting this activity.
     */
    public static final String EXTRA_GOOD_ID = "good_id";

    @BindView(R.id.btn_buy)
    Button btnBuy;

    /**
     * Null if the extra was not supplied; it is sent unchanged in both the detail and the exchange
     * request.
     */
    private String goodId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        goodId = getIntent().getStringExtra(EXTRA_GOOD_ID);

        // Sets the inherited refresh layout to mode 0 before the first load.
        refreshLayout.setMode(0);
        showLoading();
        loadDetail();
    }

    private void loadDetail() {
        GoodDetailRequest request = new GoodDetailRequest();
        request.setGoodId(goodId);

        CourseRepository courseRepository = CourseRepository.getInstance(getApplicationContext());
        courseRepository.getGoodsInfo(request, new ResultCallback<GoodDetailResponse>() {

            @Override
            public void onSuccess(GoodDetailResponse response) {
                // btnBuy is made visible only here, so the buy action appears only after a detail
                // URL has arrived.
                webView.loadUrl(response.getUrl());
                btnBuy.setVisibility(View.VISIBLE);
                hideLoading();
            }

            @Override
            public void onError(String code, Throwable error) {
                // A "disconnect" code shows the fixed no-network text; any other code shows the
                // throwable's message.
                if ("disconnect".equals(code)) {
                    showToast(R.string.err_txt_no_net);
                } else {
                    showToast(error.getMessage());
                }
                hideLoading();
            }
        });
    }

    @Override
    public void onRefreshBegin(boolean isPreLoad) {
        // A refresh reloads the same good id through loadDetail without calling showLoading again.
        loadDetail();
    }

    @OnClick(R.id.btn_buy)
    public void onClickBuy(View view) {
        UserRepository userRepo = UserRepository.getInstance(getApplicationContext());
        // A null user means nobody is logged in, so the login screen opens and no dialog is built.
        if (userRepo.getUser() == null) {
            ActivityUtils.startActivity(this, LoginActivity.class);
            return;
        }

        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setMessage("是否兑换");
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setPositiveButton("兑换", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ExchangeRequest request = new ExchangeRequest();
                // Every exchange sent from this screen uses type 1.
                request.setType(1);
                request.setGoodId(goodId);

                showLoading();
                CourseRepository courseRepository = CourseRepository.getInstance(getApplicationContext());
                courseRepository.exchange(request, new ResultCallback<Void>() {

                    @Override
                    public void onSuccess(Void data) {
                        showToast("兑换成功");
                        hideLoading();
                    }

                    @Override
                    public void onError(String code, Throwable error) {
                        // Unlike the detail callback, this one shows no toast when the code is not
                        // "disconnect" and the error is null.
                        if ("disconnect".equals(code)) {
                            showToast(R.string.err_txt_no_net);
                        } else if (error != null) {
                            showToast(error.getMessage());
                        }
                        hideLoading();
                    }
                });
            }
        });
        AlertDialog alertDialog = dialog.create();
        alertDialog.show();
    }

    @Override
    public void onBackPressed() {
        // Back always finishes this activity and does not call the superclass's onBackPressed.
        finish();
    }

    @Override
    protected int getLayoutId() {
        // Layout id handed to the superclass; the binding class requires it to contain btn_buy.
        return R.layout.activity_wisdom_bean_good_detail;
    }
}
