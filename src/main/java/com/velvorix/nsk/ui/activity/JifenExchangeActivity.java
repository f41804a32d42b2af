/*
 * Shows a paged three-column grid of JifenGoods and opens BookGoodsActivity for a tapped item.
 * onCreate binds the views and builds one JifenGoodsRequest at page 1, then loads it. Pull
 * gestures reset or advance the page on that same request and call loadData again. The repository
 * callback replaces the adapter items for page 1 or appends them for later pages. It also switches
 * between the list and an empty-state layout and sets the refresh mode by whether more pages
 * remain. On failure the page number is stepped back, so the request keeps pointing at the last
 * page actually shown.
 */
package com.velvorix.nsk.ui.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.velvorix.nsk.R;
import com.velvorix.nsk.model.jifen.JifenGoods;
import com.velvorix.nsk.model.mall.JifenGoodsResponse;
import com.velvorix.nsk.adapter.BaseListAdapter;
import com.velvorix.nsk.adapter.JifenGoodsListAdapter;
import com.velvorix.nsk.request.mall.JifenGoodsRequest;
import com.velvorix.nsk.repository.CourseRepository;
import com.velvorix.nsk.util.callback.ResultCallback;
import com.velvorix.nsk.util.extra.ToastHelper;

import java.util.List;

import me.dkzwm.smoothrefreshlayout.SmoothRefreshLayout;

public class JifenExchangeActivity extends BaseActivity
        implements BaseListAdapter.OnItemClickListener,
        SmoothRefreshLayout.OnRefreshListener {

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
     * Number of the first page. Both the empty-list check and the choice between replacing and
     * appending items compare against it.
     */
    int firstPage = 1;
    /**
     * Shared by every load. Refresh gestures change its page in place and the failure path rolls
     * it back, so it tracks the last page requested.
     */
    JifenGoodsRequest pageRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jifen_exchange);

        ButterKnife.bind(this);
        initViews();

        pageRequest = new JifenGoodsRequest();
        pageRequest.setPage(firstPage);

        // This showLoading is matched by hideLoading at the end of both loadData callbacks.
        showLoading();
        loadData(pageRequest);
    }

    private void initViews() {
        // Three columns. This must match the spanCount given to SpacingItemDecoration below, so
        // that the whole first row gets the larger top gap.
        GridLayoutManager manager = new GridLayoutManager(getApplicationContext(), 3, GridLayoutManager.VERTICAL, false);
        rvList.setLayoutManager(manager);
        // The adapter is created once here. showGoods, appendGoods, getGoodsCount and onItemClick
        // all cast rvList's adapter back to JifenGoodsListAdapter.
        JifenGoodsListAdapter adapter = new JifenGoodsListAdapter(getApplicationContext());
        adapter.setItemClickListener(this);
        rvList.setAdapter(adapter);
        rvList.addItemDecoration(new SpacingItemDecoration(3));

        // Mode 4 is the same value loadData sets while more pages remain.
        refreshLayout.setMode(4);
        refreshLayout.setEnablePinContentView(true);
        refreshLayout.setEnableKeepRefreshView(true);
        refreshLayout.setEnablePinRefreshViewWhileLoading(true);
        refreshLayout.setOnRefreshListener(this);
    }

    private void loadData(final JifenGoodsRequest request) {
        final CourseRepository repository = CourseRepository.getInstance(getApplicationContext());
        repository.getIntegralMallList(request, new ResultCallback<JifenGoodsResponse>() {
            @Override
            public void onSuccess(JifenGoodsResponse response) {

                // An empty first page shows the no-data image and hides the retry button. Any
                // other response shows the list, even when that page brings no items.
                if (response.getPage() == firstPage && response.getGoodsList().size()==0) {
                    rvList.setVisibility(View.GONE);
                    layoutNoData.setVisibility(View.VISIBLE);
                    ivNoData.setBackgroundResource(R.mipmap.img_bg_no_data);
                    btnRefresh.setVisibility(View.GONE);
                } else {
                    rvList.setVisibility(View.VISIBLE);
                    layoutNoData.setVisibility(View.GONE);
                }
                // Replacing on the first page drops items from earlier loads, so a pull back to
                // page 1 starts a fresh list.
                if (request.getPage() == firstPage) { // 第1页
                    showGoods(response.getGoodsList());
                } else { // 加载第2+页
                    appendGoods(response.getGoodsList());
                }
                // Example: with totalPage 3, loading page 2 keeps mode 4 so another page can be
                // pulled, while loading page 3 switches to mode 1.
                if (response.getTotalPage() > request.getPage()) {
                    refreshLayout.setMode(4);
                } else {
                    refreshLayout.setMode(1);
                }
                // Both callbacks end the refresh animation and the loading indicator whatever the
                // outcome, so the screen never stays in a loading state.
                refreshLayout.refreshComplete();
                hideLoading();
            }
            @Override
            public void onFailure(String error, Throwable e) {
                // A "disconnect" error shows the no-network string. Other errors show the
                // exception's message, or nothing when e is null.
                if ("disconnect".equals(error)) {
                    ToastHelper.showToastById(JifenExchangeActivity.this, R.string.err_txt_no_net);
                } else {
                    if (e != null) {
                        ToastHelper.showToast(JifenExchangeActivity.this, e.getMessage());
                    }
                }
                // The no-network image and retry button appear only when the adapter holds no
                // items. If items are already shown, the list stays as it is.
                int size = getGoodsCount();
                if ("disconnect".equals(error) && size == 0) {
                    rvList.setVisibility(View.GONE);
                    layoutNoData.setVisibility(View.VISIBLE);
                    ivNoData.setBackgroundResource(R.mipmap.img_bg_no_net);
                    btnRefresh.setVisibility(View.VISIBLE);
                } else {
                    if (size == 0) {
                        rvList.setVisibility(View.GONE);
                        layoutNoData.setVisibility(View.VISIBLE);
                        ivNoData.setBackgroundResource(R.mipmap.img_bg_no_net);
                        btnRefresh.setVisibility(View.VISIBLE);
                    }
                }
                // Only pages past firstPage are stepped back, so a failed first-page load stays at
                // page 1. Example: a failure on page 3 leaves the request at page 2.
                if (request.getPage() > firstPage) {
                    request.setPage(request.getPage() - 1);
                }
                refreshLayout.refreshComplete();
                hideLoading();
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes the adapter's own item list, so the id comes from exactly what is
        // displayed. It is passed to BookGoodsActivity under "goods.id".
        JifenGoods jifenGoods = ((JifenGoodsListAdapter)rvList.getAdapter()).getItems().get(position);
        String goodsId = jifenGoods.getId();
        Bundle bundle = new Bundle();
        bundle.putString("goods.id", goodsId);
        ActivityUtils.startActivity(bundle, this, BookGoodsActivity.class);
    }

    @Override
    public void onRefreshBegin(boolean isUpLoad) {
        // When isUpLoad is true, the request restarts at firstPage and the list is replaced.
        // Otherwise the next page is requested and its items are appended.
        if (isUpLoad) {
            pageRequest.setPage(firstPage);
            loadData(pageRequest);
        } else {
            int currentPage = pageRequest.getPage();
            // The page is advanced before the load and is rolled back on failure, so a failed
            // page is loaded again on the next pull.
            pageRequest.setPage(currentPage + 1);
            loadData(pageRequest);
        }
    }

    @Override
    public void onRefreshComplete() {

    }

    private void showGoods(List<JifenGoods> goods) {
        JifenGoodsListAdapter adapter = (JifenGoodsListAdapter)rvList.getAdapter();
        adapter.setItems(goods);
        adapter.notifyDataSetChanged();
    }

    private void appendGoods(List<JifenGoods> goods) {
        JifenGoodsListAdapter adapter = (JifenGoodsListAdapter)rvList.getAdapter();
        adapter.addItems(goods);
        adapter.notifyDataSetChanged();
    }

    /**
     * Puts 4 dp on every side of each cell, except a 16 dp top on the first spanCount adapter
     * positions. Example: with 3 columns, positions 0 to 2 get 16 dp above them and position 3
     * gets 4 dp.
     */
    class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        private int smallSpace, largeSpace;
        private int spanCount;
        public SpacingItemDecoration(int spanCount) {
            this.spanCount = spanCount;
            smallSpace = SizeUtils.dp2px(4);
            largeSpace = SizeUtils.dp2px(16);
        }
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            if (parent.getChildAdapterPosition(view) < spanCount) {
                outRect.top = largeSpace;
            } else {
                outRect.top = smallSpace;
            }
            outRect.left = smallSpace;
            outRect.right = smallSpace;
            outRect.bottom = smallSpace;
        }
    }

    /**
     * The failure path uses this count to decide whether to show the empty state.
     */
    private int getGoodsCount() {
        JifenGoodsListAdapter adapter = (JifenGoodsListAdapter)rvList.getAdapter();
        return adapter.getItemCount();
    }

    /**
     * The retry button triggers the refresh layout's automatic refresh instead of calling loadData
     * directly.
     */
    @OnClick(R.id.btn_refresh)
    public void onClickRefersh(View view) {
        refreshLayout.autoRefresh();
    }
}
