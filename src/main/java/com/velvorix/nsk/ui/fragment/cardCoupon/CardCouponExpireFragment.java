/*
 * Shows a paged list of coupons requested with state 3, in a RecyclerView wrapped by a
 * SmoothRefreshLayout. onViewCreated binds the views, configures list and refresh layout, builds
 * one CouponRequest and loads the first page; after that, pull-to-refresh and load-more both reach
 * onRefreshBegin, which resets or increments that request's page and calls loadData. The loadData
 * callback replaces or appends adapter items by the request's page, switches between the list and
 * a no-data panel, and uses the reported total page count to decide whether load-more stays
 * available.
 */
package com.velvorix.nsk.ui.fragment.cardCoupon;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvorix.nsk.R;
import com.velvorix.nsk.adapter.BaseListAdapter;
import com.velvorix.nsk.adapter.cardCoupon.CardCouponExpireAdapter;
import com.velvorix.nsk.model.card.CouponListResponse;
import com.velvorix.nsk.repository.MyCardRepository;
import com.velvorix.nsk.request.card.CouponRequest;
import com.velvorix.nsk.ui.fragment.BaseFragment;
import com.velvorix.nsk.util.callback.ResultCallback;
import com.velvorix.nsk.util.extra.ToastHelper;

import java.util.List;

import me.dkzwm.smoothrefreshlayout.SmoothRefreshLayout;

public class CardCouponExpireFragment extends BaseFragment implements BaseListAdapter.OnItemClickListener, SmoothRefreshLayout.OnRefreshListener{
    MyCardRepository repository;
    CouponRequest request;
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
     * Page numbers start at 1; this value tells a first load from a load-more, both in the
     * response check and in the request check.
     */
    int startPage = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_card_coupon_unused, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must happen before setupViews, which uses rvList and refreshLayout.
        ButterKnife.bind(this, view);
        repository = MyCardRepository.getInstance(getContext());
        setupViews();

        request = new CouponRequest();
        request.setState(3);// 过期
        request.setPage(startPage);

        // The dialog appears only when the user-visible hint is set, but the first page is fetched
        // either way.
        if (getUserVisibleHint()) {
            showLoading();
        }

        loadData(request);
    }

    private void loadData(final CouponRequest request) {
        repository.loadMyCards(request, new ResultCallback<CouponListResponse>() {
            @Override
            public void onSuccess(CouponListResponse response) {
                // The response may arrive after the fragment is detached; its views are then left
                // untouched.
                if (!isAdded()) {
                    return;
                }
                // Only an empty first page counts as no content; an empty later page keeps the
                // list visible and appends nothing.
                if (response.getPage() == startPage && response.getList().size() == 0) {
                    rvList.setVisibility(View.GONE);
                    layoutNoData.setVisibility(View.VISIBLE);
                    ivNoData.setBackgroundResource(R.mipmap.img_bg_no_content);
                    btnRefresh.setVisibility(View.GONE);
                } else {
                    rvList.setVisibility(View.VISIBLE);
                    layoutNoData.setVisibility(View.GONE);
                }

                // Chosen by the request's page: page 1 replaces the adapter items, any later page
                // appends to them.
                if (request.getPage() == startPage) {
                    refreshData(response.getList());
                } else {
                    appendData(response.getList());
                }

                // Example: with totalPage 3, loading page 2 gives 3 > 2, so mode 4 keeps load-more
                // available; loading page 3 gives 3 > 3 false, so mode falls back to 1, the mode
                // setupViews starts with.
                if (response.getTotalPage() > request.getPage()) {
                    refreshLayout.setMode(4);
                } else {
                    refreshLayout.setMode(1);
                }
                refreshLayout.refreshComplete();

                hideLoading();
            }


            @Override
            public void onFailure(String code, Throwable t) {
                // Here the page is stepped back before the isAdded check, so even a detached
                // fragment undoes a failed load-more. Example: page 3 fails, the page returns to
                // 2, and the next load-more asks for 3 again; a failed page 1 is left as is.
                if (request.getPage() > startPage) {
                    request.setPage(request.getPage() - 1);
                }
                if (!isAdded()) {
                    return;
                }
                // Only the disconnect code gets its own string resource; any other failure shows
                // the throwable's message when there is one.
                if ("disconnect".equals(code)) {
                    ToastHelper.showToastById(getActivity(), R.string.err_txt_no_net);
                } else {
                    if (t != null)
                        ToastHelper.showToast(getActivity(), t.getMessage());
                }
                // The no-data panel with the no-network image and a refresh button appears only
                // when the adapter is empty; items already listed stay visible and only the toast
                // reports the failure.
                int count = getItemCount();
                if ("disconnect".equals(code) && count == 0) {
                    rvList.setVisibility(View.GONE);
                    layoutNoData.setVisibility(View.VISIBLE);
                    ivNoData.setBackgroundResource(R.mipmap.img_bg_no_net);
                    btnRefresh.setVisibility(View.VISIBLE);
                } else {
                    if (count == 0) {
                        rvList.setVisibility(View.GONE);
                        layoutNoData.setVisibility(View.VISIBLE);
                        ivNoData.setBackgroundResource(R.mipmap.img_bg_no_net);
                        btnRefresh.setVisibility(View.VISIBLE);
                    }
                }
                refreshLayout.refreshComplete();

                hideLoading();
            }
        });
    }


    /**
     * The adapter is created once here and later fetched back from rvList by cast, so the helpers
     * below rely on rvList holding a CardCouponExpireAdapter.
     */
    private void setupViews() {
        LinearLayoutManager llm = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvList.setLayoutManager(llm);
        CardCouponExpireAdapter adapter = new CardCouponExpireAdapter(getContext());
        adapter.setItemClickListener(this);
        rvList.setAdapter(adapter);

        refreshLayout.setMode(1);
        // keep the content view in the position that before refreshing
        refreshLayout.setEnablePinContentView(true);
        refreshLayout.setEnableKeepRefreshView(true);

        refreshLayout.setEnablePinRefreshViewWhileLoading(true);

        refreshLayout.setOnRefreshListener(this);
    }

    @OnClick(R.id.btn_refresh)
    public void onClickRefersh(View view) {
        refreshLayout.autoRefresh();
    }

    /**
     * notifyDataSetChanged redraws the whole list after both replacing and appending.
     */
    private void refreshData(List<CouponListResponse.Coupon> cards) {
        CardCouponExpireAdapter adapter = (CardCouponExpireAdapter) rvList.getAdapter();
        adapter.setItems(cards);
        adapter.notifyDataSetChanged();
    }

    private void appendData(List<CouponListResponse.Coupon> cards) {
        CardCouponExpireAdapter adapter = (CardCouponExpireAdapter) rvList.getAdapter();
        adapter.addItems(cards);
        adapter.notifyDataSetChanged();
    }

    private int getItemCount() {
        CardCouponExpireAdapter adapter = (CardCouponExpireAdapter) rvList.getAdapter();
        return adapter.getItemCount();
    }

    /**
     * Throws if position is outside the adapter's item list.
     */
    private CouponListResponse.Coupon getItem(int position) {
        CardCouponExpireAdapter adapter = (CardCouponExpireAdapter) rvList.getAdapter();
        return adapter.getItems().get(position);
    }

    @Override
    public void onRefreshBegin(boolean isRefresh) {
        // The same request object is changed in place, so its page number always matches the last
        // page loaded or being loaded.
        if (isRefresh) {  // 下拉刷新
            // Resetting to the first page makes the success callback replace the items instead of
            // appending.
            request.setPage(startPage);
            loadData(request);
        } else { //上拉加载更多
            // A failed page load steps the page back, so the next load-more asks for the same
            // page again.
            request.setPage(request.getPage() + 1);
            loadData(request);
        }
    }

    @Override
    public void onRefreshComplete() {

    }

    @Override
    public void onItemClick(View view, int position) {

    }
}
