/*
 * Shows a paged list of wisdom-bean records together with the user's bean total, with
 * pull-to-refresh and load-more. A single request object is shared by onCreate, onResume and the
 * refresh callback; its page number is the cursor, and the field page, which this class never
 * changes, marks the first page. Each response updates the total both on screen and in the stored
 * user, replaces the list for the first page or appends to it otherwise, and sets the refresh
 * layout's mode from whether more pages remain. Errors step the cursor back and show an
 * empty-state view when the list holds nothing.
 */
package com.velvorix.nsk.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.velvorix.nsk.R;
import com.velvorix.nsk.model.user.BeanDetailResponse;
import com.velvorix.nsk.model.user.UserInfo;
import com.velvorix.nsk.adapter.BaseListAdapter;
import com.velvorix.nsk.adapter.ZhihuidouDetailListAdapter;
import com.velvorix.nsk.params.user.BeanDetailRequest;
import com.velvorix.nsk.repository.UserRepository;
import com.velvorix.nsk.util.callback.ResultCallback;

import java.util.List;

import me.dkzwm.smoothrefreshlayout.SmoothRefreshLayout;

public class WisdomBeanDetailListActivity extends BaseActivity implements BaseListAdapter.OnItemClickListener, SmoothRefreshLayout.OnRefreshListener {

    @BindView(R.id.iv_no_data)
    ImageView ivNoData;
    @BindView(R.id.btn_refresh)
    Button btnRefresh;
    @BindView(R.id.layout_no_data)
    View layoutNoData;
    @BindView(R.id.txt_wisdom_count)
    TextView txtWisdomCount;
    @BindView(R.id.refreshLayout)
    SmoothRefreshLayout refreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    BeanDetailRequest request;
    /**
     * Number of the first page. Every refresh resets the request to it, and responses are compared
     * against it to tell a first page from a later one.
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wisdom_bean_detail_list);
        ButterKnife.bind(this);

        request = new BeanDetailRequest();
        request.setPage(page);
        initViews();
        // The indicator shown here is hidden by whichever callback of loadData runs.
        showLoading();
        loadData(request);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from the first page on every resume, so after onCreate the first page is
        // requested twice.
        request.setPage(page);
        loadData(request);
    }

    private void initViews() {
        UserInfo user =UserRepository.getInstance(getApplicationContext()).getUser();
        if(user!=null){
            // Shows the cached total, cast to int, right away; the server's total replaces it once
            // the list loads.
            txtWisdomCount.setText(String.valueOf((int)user.getWisdomBeans()));
        }
        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvList.setLayoutManager(llm);
        final ZhihuidouDetailListAdapter adapter = new ZhihuidouDetailListAdapter(this);
        adapter.setItemClickListener(this);
        rvList.setAdapter(adapter);
        // onSuccess switches this mode to 4 when more pages remain and back to 1 on the last page.
        refreshLayout.setMode(1);
        refreshLayout.setEnablePinContentView(true);
        refreshLayout.setEnableKeepRefreshView(true);
        refreshLayout.setEnablePinRefreshViewWhileLoading(true);
        refreshLayout.setOnRefreshListener(this);
    }

    private void loadData(final BeanDetailRequest request) {
        UserRepository.getInstance(this.getApplicationContext()).getWisdomList(request, new ResultCallback<BeanDetailResponse>() {
            @Override
            public void onSuccess(BeanDetailResponse resp) {

                // Only an empty first page hides the list and shows the no-data image without the
                // refresh button; a later page keeps the list visible even if it brings no items.
                if (resp.getPage() == page) {
                    if (resp.getItems().size() == 0) {
                        rvList.setVisibility(View.GONE);
                        layoutNoData.setVisibility(View.VISIBLE);
                        ivNoData.setBackgroundResource(R.mipmap.img_bg_no_data);
                        btnRefresh.setVisibility(View.GONE);
                    }else {
                        rvList.setVisibility(View.VISIBLE);
                        layoutNoData.setVisibility(View.GONE);
                    }
                }else {
                    rvList.setVisibility(View.VISIBLE);
                    layoutNoData.setVisibility(View.GONE);
                }

                //显示用户总的智慧豆
                txtWisdomCount.setText(String.valueOf(resp.getWisdomCount()));
                //智慧豆
                int wisdom = resp.getWisdomCount();
                UserInfo user = UserRepository.getInstance(getApplicationContext()).getUser();
                // The stored user is updated only when one exists.
                if (user != null) {
                    user.setWisdomBeans(wisdom);
                    UserRepository.getInstance(getApplicationContext()).saveUser(user);
                }
                // The request's page, not the response's, decides between replacing and appending:
                // page 1 replaces the adapter items, and page 3 adds to them.
                if (request.getPage() == page) {
                    showItems(resp.getItems());
                } else {
                    appendItems(resp.getItems());
                }
                // With 5 total pages, a loaded page 4 sets mode 4, and loading page 5 sets mode 1
                // again.
                if (resp.getTotalPages() > request.getPage()) {
                    refreshLayout.setMode(4);
                } else {
                    refreshLayout.setMode(1);
                }
                // Both callbacks call refreshComplete, so the refresh or load-more indicator stops
                // whatever the outcome.
                refreshLayout.refreshComplete();
                hideLoading();
            }

            @Override
            public void onError(String code, Throwable throwable) {
                // A failed load of page 3 leaves the cursor at 2, while a failed first page stays
                // at 1.
                if (request.getPage() > page) {
                    request.setPage(request.getPage() - 1);
                }
                if ("disconnect".equals(code)) {
                    showToast(R.string.err_txt_no_net);
                } else if (throwable != null) {
                    showToast(throwable.getMessage());
                }
                // Both branches show the same no-network image and refresh button. The empty state
                // appears only when the adapter holds no items, so a failed load-more keeps the
                // rows already shown.
                final int count = getAdapterItemCount();
                if ("disconnect".equals(code) && count == 0) {
                    rvList.setVisibility(View.GONE);
                    layoutNoData.setVisibility(View.VISIBLE);
                    ivNoData.setBackgroundResource(R.mipmap.img_bg_no_net);
                    btnRefresh.setVisibility(View.VISIBLE);

                } else if (count == 0) {
                    rvList.setVisibility(View.GONE);
                    layoutNoData.setVisibility(View.VISIBLE);
                    ivNoData.setBackgroundResource(R.mipmap.img_bg_no_net);
                    btnRefresh.setVisibility(View.VISIBLE);
                }
                refreshLayout.refreshComplete();
                hideLoading();
            }
        });
    }

    @OnClick(R.id.btn_gift)
    public void onClickGift(View view) {
        ActivityUtils.startActivity(this, WisdomBeanGoodListActivity.class);
    }

    @OnClick(R.id.btn_more)
    public void onClickMore(View view) {
        ActivityUtils.startActivity(this, WisdomBeanMoreDetailActivity.class);
    }

    @OnClick(R.id.btn_refresh)
    public void onClickRefersh(View view) {
        // Starts a refresh through the refresh layout, the same path that pulling down the list
        // takes.
        refreshLayout.autoRefresh();
    }

    private void showItems(List<BeanDetailResponse.Item> items) {
        // initViews sets the only adapter this class uses, so the cast holds.
        final ZhihuidouDetailListAdapter adapter = (ZhihuidouDetailListAdapter) rvList.getAdapter();
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    private void appendItems(List<BeanDetailResponse.Item> items) {
        final ZhihuidouDetailListAdapter adapter = (ZhihuidouDetailListAdapter) rvList.getAdapter();
        adapter.addItems(items);
        adapter.notifyDataSetChanged();
    }

    private int getAdapterItemCount() {
        final ZhihuidouDetailListAdapter adapter = (ZhihuidouDetailListAdapter) rvList.getAdapter();
        return adapter.getItemCount();
    }

    /**
     * List.get throws for a position outside the current items.
     */
    private BeanDetailResponse.Item getItemAt(int position) {
        final ZhihuidouDetailListAdapter adapter = (ZhihuidouDetailListAdapter) rvList.getAdapter();
        return adapter.getItems().get(position);
    }

    @Override
    public void onRefreshBegin(boolean isRefresh) {
        // A pull resets the cursor to the first page before loading.
        if (isRefresh) {
            request.setPage(page);
            loadData(request);
        } else {
            // Advances the page before the request; a failed load-more steps it back, so the
            // next attempt asks for the same page again.
            request.setPage(request.getPage() + 1);
            loadData(request);
        }
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    public void onEmptyClick() {

    }
}
