/*
 * Lists the user's bank cards so one can be picked for a withdrawal, and returns the tapped card
 * to the caller. onCreate sets up the list, shows the loading dialog and loads cards through
 * CourseRepository. Later reloads come from pull-to-refresh or from coming back to this screen, as
 * after adding a card. The card id passed in marks the current choice in the adapter. A tap sets
 * RESULT_OK with the card under EXTRA_BANKCARD and closes the screen.
 */
package com.velvorix.nsk.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.velvorix.nsk.R;
import com.velvorix.nsk.model.mall.BankCard;
import com.velvorix.nsk.adapter.BaseListAdapter;
import com.velvorix.nsk.adapter.WithdrawBankCardAdapter;
import com.velvorix.nsk.request.mall.BankCardListRequest;
import com.velvorix.nsk.repository.CourseRepository;
import com.velvorix.nsk.util.callback.ResultCallback;
import com.velvorix.nsk.util.extra.ToastHelper;

import java.util.List;

import me.dkzwm.smoothrefreshlayout.SmoothRefreshLayout;

/**
 * 提现选择银行卡
 */
public class WithdrawChooseBankCardActivity extends BaseActivity implements BaseListAdapter.OnItemClickListener, SmoothRefreshLayout.OnRefreshListener {
    /**
     * WithdrawActivity matches this code in onActivityResult to recognise this screen's result.
     */
    public static final int REQUEST_CODE = 100;

    public static final String EXTRA_BANKCARD_ID = "bankcard_id";
    public static final String EXTRA_BANKCARD = "bankcard";
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmoothRefreshLayout refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_choose_bank_card);
        ButterKnife.bind(this);
        initList();

        showLoading();
        loadCards();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume follows onCreate's own load, so it only sets the flag. Later resumes,
        // such as returning from BankCardAddActivity, start a refresh through the layout, whose
        // listener calls loadCards.
        if (resumed) refreshLayout.autoRefresh();
        else resumed = true;
    }

    boolean resumed;

    @OnClick(R.id.layout_add_card)
    public void onClickAddCard(View view) {
        ActivityUtils.startActivity(this, BankCardAddActivity.class);
    }

    public void loadCards() {
        CourseRepository.getInstance(getApplicationContext()).getBankCards(new BankCardListRequest(), new ResultCallback<List<BankCard>>() {
            @Override
            public void onSuccess(List<BankCard> data) {
                BaseListAdapter adapter = (BaseListAdapter) rvList.getAdapter();
                // Replaces the adapter's items with the loaded list and redraws all of them.
                adapter.setItems(data);
                adapter.notifyDataSetChanged();
                refreshLayout.refreshComplete();
                hideLoading();
            }

            @Override
            public void onError(String code, Throwable e) {
                if ("disconnect".equals(code)) {
                    ToastHelper.showToast(WithdrawChooseBankCardActivity.this, getResources().getString(R.string.err_txt_no_net));
                } else {
                    ToastHelper.showToast(WithdrawChooseBankCardActivity.this, e.getMessage());
                }
                // Both outcomes end the refresh indicator and the loading dialog, whichever of the
                // two started the load.
                refreshLayout.refreshComplete();
                hideLoading();
            }
        });
    }

    private void initList() {
        String cardId = getIntent().getStringExtra(EXTRA_BANKCARD_ID);
        LinearLayoutManager llm = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        rvList.setLayoutManager(llm);
        WithdrawBankCardAdapter adapter = new WithdrawBankCardAdapter(getApplicationContext());
        // The id may be null when WithdrawActivity has no card chosen yet.
        adapter.setSelectedId(cardId);
        adapter.setItemClickListener(this);
        rvList.setAdapter(adapter);

        refreshLayout.setMode(1);
        refreshLayout.setEnablePinContentView(true);
        refreshLayout.setEnableKeepRefreshView(true);
        refreshLayout.setEnablePinRefreshViewWhileLoading(true);
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes the adapter's current items, which loadCards replaces on each reload.
        BankCard card = (BankCard) ((BaseListAdapter) rvList.getAdapter()).getItems().get(position);
        Intent it = new Intent();
        it.putExtra(EXTRA_BANKCARD, card);
        setResult(RESULT_OK, it);
        // Uses BaseActivity's finish, so the screen closes with the slide animation.
        finish();
    }

    @Override
    public void onRefreshBegin(boolean isRefresh) {
        loadCards();
    }

    @Override
    public void onRefreshComplete() {

    }
}
