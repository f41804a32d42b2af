/*
 * Lists wisdom-bean goods page by page in a RecyclerView inside a SmoothRefreshLayout, and opens
 * WisdomBeanGoodDetailActivity with the tapped good's id. A single GoodListRequest is reused:
 * onRefreshBegin either resets it to the first page or increments it, and loadGoods sends it to
 * CourseRepository. The callback replaces the adapter's items for the first page and appends them
 * otherwise. It also switches the layout's mode depending on whether more pages remain, and
 * toggles between the list and an empty or no-network placeholder. The field page is never changed
 * and serves throughout as the first-page marker.
 */
package com.velvorix.nsk.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.velvorix.nsk.R;
import com.velvorix.nsk.model.mall.GoodListResponse;
import com.velvorix.nsk.adapter.BaseListAdapter;
import com.velvorix.nsk.adapter.ZhihuidouGoodListAdapter;
import com.velvorix.nsk.params.mall.GoodListRequest;
import com.velvorix.nsk.repository.CourseRepository;
import com.velvorix.nsk.util.callback.ResultCallback;

import java.util.List;

import me.dkzwm.smoothrefreshlayout.SmoothRefreshLayout;

/**
 * 智慧豆商品列表
 */
public class WisdomBeanGoodListActivity extends BaseActivity
        implements BaseListAdapter.OnItemClickListener, SmoothRefreshLayout.OnRefreshListener {

    @BindView(R.id.rv_list)
    RecyclerView rvList;

    @BindView(R.id.refreshLayout)
    SmoothRefreshLayout refreshLayout;

    @BindView(R.id.layout_no_data)
    View layoutNoData;

    @BindView(R.id.iv_no_data)
    ImageView ivNoData;

    @BindView(R.id.btn_refresh)
    Button btnRefresh;

    /**
     * Shared, mutable request whose page number is the only paging state; it is advanced on
     * load-more and stepped back when a load fails.
     */
    GoodListRequest request;

    /**
     * Never reassigned, so it stays 1 and acts as the first-page number compared with both request
     * and response pages.
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must follow setContentView, because the binding looks up views in the
        // window's decor view.
        setContentView(R.layout.activity_wisdom_bean_good_list);
        ButterKnife.bind(this);

        request = new GoodListRequest();
        request.setPage(page);

        initList();
        showLoading();
        // Only this first load shows the loading overlay; later loads are started by the refresh
        // layout.
        loadGoods(request);
    }

    private void initList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvList.setLayoutManager(layoutManager);
        ZhihuidouGoodListAdapter adapter = new ZhihuidouGoodListAdapter(this);
        adapter.setItemClickListener(this);
        rvList.setAdapter(adapter);

        // Mode 1 is the starting mode; loadGoods later switches between modes 1 and 4.
        refreshLayout.setMode(1);
        refreshLayout.setEnablePinContentView(true);
        refreshLayout.setEnableKeepRefreshView(true);
        refreshLayout.setEnablePinRefreshViewWhileLoading(true);
        // Both pull-to-refresh and load-more come back through onRefreshBegin.
        refreshLayout.setOnRefreshListener(this);
    }

    private void loadGoods(final GoodListRequest req) {
        CourseRepository courseRepository = CourseRepository.getInstance(getApplicationContext());
        courseRepository.getGiftList(req, new ResultCallback<GoodListResponse>() {

            @Override
            public void onSuccess(GoodListResponse data) {
                // The placeholder test uses the response's page, while the replace-or-append
                // choice below uses the request's page. For example, a response for page 1 with
                // zero items hides the list and shows the no-data image without a retry button.
                if (data.getPage() == page && data.getItems().size() == 0) {
                    // 首页刷新无数据
                    rvList.setVisibility(View.GONE);
                    layoutNoData.setVisibility(View.VISIBLE);
                    ivNoData.setBackgroundResource(R.mipmap.img_bg_no_data);
                    btnRefresh.setVisibility(View.GONE);
                } else {
                    // 有数据
                    rvList.setVisibility(View.VISIBLE);
                    layoutNoData.setVisibility(View.GONE);
                }
                // Example: request page 1 replaces the adapter's items, while request page 3
                // appends its items after those from pages 1 and 2.
                if (req.getPage() == page) {
                    // 刷新首页
                    replaceGoods(data.getItems());
                } else {
                    appendGoods(data.getItems());
                }

                // Example: with totalPage 3, request page 2 sets mode 4 and request page 3 sets
                // mode 1.
                if (data.getTotalPage() > req.getPage()) {
                    refreshLayout.setMode(4);
                } else {
                    refreshLayout.setMode(1);
                }

                // Reached on every success, so the indicator stops whether the list was replaced,
                // appended or left empty.
                refreshLayout.refreshComplete();
                hideLoading();
            }

            @Override
            public void onError(String code, Throwable error) {
                if ("disconnect".equals(code)) {
                    showToast(R.string.err_txt_no_net);
                } else if (error != null) {
                    showToast(error.getMessage());
                }

                // A failed next-page load steps back so the same page is requested again.
                if (req.getPage() > page) {
                    // Example: a failed load-more for page 4 resets the request to 3. Page 1 is
                    // never stepped down, because the check needs a page above it.
                    req.setPage(req.getPage() - 1);
                }

                // The placeholder appears only when the adapter holds nothing; with items already
                // listed, a failed load keeps them and only shows a toast. Both branches below set
                // the same views, so a disconnect looks the same as any other error.
                int count = getGoodCount();
                if ("disconnect".equals(code) && count == 0) {
                    // 首页刷新：无网络，无缓存数据
                    rvList.setVisibility(View.GONE);
                    layoutNoData.setVisibility(View.VISIBLE);
                    ivNoData.setBackgroundResource(R.mipmap.img_bg_no_net);
                    btnRefresh.setVisibility(View.VISIBLE);
                } else if (count == 0) {
                    // 无缓存数据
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

    @OnClick(R.id.btn_refresh)
    public void onClickRefersh(View view) {
        // The retry button restarts loading through the refresh layout instead of calling
        // loadGoods itself.
        refreshLayout.autoRefresh();
    }

    private void replaceGoods(List<GoodListResponse.GoodItem> result) {
        ZhihuidouGoodListAdapter adapter = (ZhihuidouGoodListAdapter) rvList.getAdapter();
        // notifyDataSetChanged redraws the whole list after the items are swapped.
        adapter.setItems(result);
        adapter.notifyDataSetChanged();
    }

    private void appendGoods(List<GoodListResponse.GoodItem> result) {
        ZhihuidouGoodListAdapter adapter = (ZhihuidouGoodListAdapter) rvList.getAdapter();
        adapter.addItems(result);
        adapter.notifyDataSetChanged();
    }

    /**
     * Counts every item the adapter currently holds, including those appended from earlier pages.
     */
    private int getGoodCount() {
        ZhihuidouGoodListAdapter adapter = (ZhihuidouGoodListAdapter) rvList.getAdapter();
        return adapter.getItemCount();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the adapter's item list.
     */
    private GoodListResponse.GoodItem getGoodAt(int position) {
        ZhihuidouGoodListAdapter adapter = (ZhihuidouGoodListAdapter) rvList.getAdapter();
        return adapter.getItems().get(position);
    }

    @Override
    public void onItemClick(View view, int position) {

        ZhihuidouGoodListAdapter adapter = (ZhihuidouGoodListAdapter) rvList.getAdapter();
        // The position indexes the adapter's item list directly, so it follows the order in which
        // items were set and appended.
        String id = adapter.getItems().get(position).getId();

        Bundle bundle = new Bundle();
        bundle.putString(WisdomBeanGoodDetailActivity.EXTRA_GOOD_ID, id);
        ActivityUtils.startActivity(bundle, this, WisdomBeanGoodDetailActivity.class);
    }

    @Override
    public void onRefreshBegin(boolean isPreLoad) {
        // A true value resets the shared request to the first page; false advances it by one. For
        // example, after page 2 has loaded, a false call requests page 3.
        if (isPreLoad) {
            request.setPage(page);
            loadGoods(request);
        } else {
            request.setPage(request.getPage() + 1);
            loadGoods(request);
        }
    }

    /**
     * Left empty; refreshComplete is called from loadGoods' callbacks instead.
     */
    @Override
    public void onRefreshComplete() {

    }
}
