/*
 * Shows the user's point records as a paged list. detailRequest carries the page number and is
 * shared across loads. An automatic refresh resets it to the first page and replaces the items;
 * any other refresh advances it and appends. Each response decides between mode 2 while more pages
 * remain and mode 1 with a "no more data" footer on the last page. A failed load-more rolls the
 * page number back. The empty-state image also works as a button that opens login or retries.
 */
package com.velvorix.nsk.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.velvorix.nsk.R;
import com.velvorix.nsk.model.user.JifenItem;
import com.velvorix.nsk.model.user.JifenResponse;
import com.velvorix.nsk.adapter.BaseListAdapter;
import com.velvorix.nsk.adapter.RecommendJifenAdapter;
import com.velvorix.nsk.request.user.JifenRequest;
import com.velvorix.nsk.repository.UserRepository;
import com.velvorix.nsk.util.callback.ResultCallback;

import java.util.List;

import me.dkzwm.smoothrefreshlayout.SmoothRefreshLayout;

public class JifenDetailListActivity extends BaseActivity
        implements SmoothRefreshLayout.OnRefreshListener {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmoothRefreshLayout refreshLayout;
    // 无数据布局
    @BindView(R.id.layout_no_data)
    View layoutNoData;
    @BindView(R.id.iv_no_data)
    ImageView ivNoData;

    /**
     * One request object is reused for every load; its page field is the only paging state.
     */
    JifenRequest detailRequest;
    /**
     * The first page number. It is never changed, and serves as the reset value and as the test
     * for first-page versus later-page loads.
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jifen_detail_list);
        ButterKnife.bind(this);

        detailRequest = new JifenRequest();
        detailRequest.setPage(page);
        setupViews();
    }

    private void setupViews() {
        refreshLayout.setMode(1);
        refreshLayout.setEnablePinContentView(true);
        refreshLayout.setEnableKeepRefreshView(true);
        refreshLayout.setEnablePinRefreshViewWhileLoading(true);
        refreshLayout.setOnRefreshListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvList.setLayoutManager(layoutManager);
        rvList.setHasFixedSize(true);
        RecommendJifenAdapter adapter = new RecommendJifenAdapter(getApplication());
        rvList.setAdapter(adapter);

        // Tapping the empty-state image sends a logged-out user to login; otherwise it starts an
        // automatic refresh, which reloads page 1.
        ivNoData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserRepository.getInstance(getApplication()).getUser() == null) {
                    ActivityUtils.startActivity(JifenDetailListActivity.this, LoginActivity.class);
                } else {
                    refreshLayout.autoRefresh();
                }
            }
        });

        showLoading();
        loadDetails(detailRequest);
    }

    private void loadDetails(JifenRequest request) {
        UserRepository.getInstance(getApplication())
                .getIntegralList(request, new ResultCallback<JifenResponse>() {
                    // The empty state appears only when the response reports the first page and
                    // has no items; an empty later page falls through and appends nothing.
                    @Override
                    public void onSuccess(JifenResponse tempResponse) {
                        //判断是否有数据
                        if (tempResponse.getPage() == page && tempResponse.getItems().size() == 0) {
                            // 显示无数据
                            rvList.setVisibility(View.GONE);
                            layoutNoData.setVisibility(View.VISIBLE);
                            ivNoData.setBackgroundResource(R.mipmap.img_bg_no_content);
                            refreshLayout.setMode(1);
                        } else {
                            rvList.setVisibility(View.VISIBLE);
                            layoutNoData.setVisibility(View.GONE);
                            RecommendJifenAdapter adapter = (RecommendJifenAdapter) rvList.getAdapter();
                            //判断是否是最后一页
                            if (tempResponse.getTotalPage() > detailRequest.getPage()) {
                                // Example: with totalPage 3, after page 1 the layout stays in mode
                                // 2 with no footer; after page 3 it returns to mode 1 and gets a
                                // centred "no more data" footer with 8 dp margins above and below.
                                refreshLayout.setMode(2);
                                adapter.setFooterView(null);
                            } else {
                                refreshLayout.setMode(1);
                                TextView footerText = new TextView(JifenDetailListActivity.this);
                                footerText.setText(R.string.tip_data_no_more);
                                footerText.setTextColor(getResources().getColor(R.color.text_secondary_color));
                                footerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                layoutParams.setMargins(0, SizeUtils.dp2px(8), 0, SizeUtils.dp2px(8));
                                footerText.setLayoutParams(layoutParams);
                                footerText.setGravity(Gravity.CENTER_HORIZONTAL);
                                adapter.setFooterView(footerText);
                            }
                        }
                        // 更新数据，第一页替换Items覆盖之前的，否则追加Items
                        if (detailRequest.getPage() == page) {
                            // Chosen by the request's page: page 1 replaces the items and later
                            // pages append to them.
                            JifenDetailListActivity.this.replaceItems(tempResponse.getItems());
                        } else {
                            JifenDetailListActivity.this.appendItems(tempResponse.getItems());
                        }
                        refreshLayout.refreshComplete();
                        hideLoading();
                    }

                    @Override
                    public void onFailure(String errorCode, Throwable exception) {
                        // 异常提示
                        int count = getListItemCount();
                        // Failures keep existing items; the empty state with the no-network image
                        // appears only when the adapter is empty.
                        if ("disconnect".equals(errorCode) && count == 0) {
                            // 断网无数据
                            rvList.setVisibility(View.GONE);
                            layoutNoData.setVisibility(View.VISIBLE);
                            ivNoData.setBackgroundResource(R.mipmap.img_bg_no_net);
                        } else if (count == 0) {
                            // 其他异常，数据为空时的处理
                            rvList.setVisibility(View.GONE);
                            layoutNoData.setVisibility(View.VISIBLE);
                            ivNoData.setBackgroundResource(R.mipmap.img_bg_no_net);
                        }
                        // 加载更多失败时回退页码
                        if (detailRequest.getPage() > page) {
                            // Example: if loading page 3 fails, the page drops back to 2, so the
                            // next load-more asks for page 3 again.
                            detailRequest.setPage(detailRequest.getPage() - 1);
                        }

                        refreshLayout.refreshComplete();
                        hideLoading();
                    }
                });
    }

    private void replaceItems(List<JifenItem> items) {
        // 更新数据
        BaseListAdapter adapter = (BaseListAdapter) rvList.getAdapter();
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    private void appendItems(List<JifenItem> items) {
        BaseListAdapter adapter = (BaseListAdapter) rvList.getAdapter();
        // addItems keeps the earlier pages' rows in front of the new ones.
        adapter.addItems(items);
        adapter.notifyDataSetChanged();
    }

    private int getListItemCount() {
        BaseListAdapter adapter = (BaseListAdapter) rvList.getAdapter();
        return adapter.getItemCount();
    }

    @Override
    public void onRefreshBegin(boolean refreshAutomatic) {
        // Automatic refreshes restart from page 1; other refreshes request the next page.
        if (refreshAutomatic) {
            detailRequest.setPage(page);
            loadDetails(detailRequest);
        } else {
            detailRequest.setPage(detailRequest.getPage() + 1);
            loadDetails(detailRequest);
        }
    }

    @Override
    public void onRefreshComplete() {

    }
}
