/*
 * Shows one type of coupon in a pull-to-refresh list that loads from MyCardRepository page by
 * page. onViewCreated binds the views, sets up the adapter and refresh layout, builds one
 * CouponRequest and starts the first load. onRefreshBegin later reuses that same request: it
 * resets the page to firstPage for a refresh or advances it for load-more. The callback in
 * loadCoupons replaces or appends adapter items according to the request's page, switches between
 * the list and a no-data panel, and sets the refresh layout's mode from the total page count.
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
import com.velvorix.nsk.model.card.CouponListResponse;
import com.velvorix.nsk.adapter.BaseListAdapter;
import com.velvorix.nsk.adapter.cardCoupon.CardCouponUsedAdapter;
import com.velvorix.nsk.request.card.CouponRequest;
import com.velvorix.nsk.repository.MyCardRepository;
import com.velvorix.nsk.ui.fragment.BaseFragment;
import com.velvorix.nsk.util.callback.ResultCallback;
import com.velvorix.nsk.util.extra.ToastHelper;

import java.util.List;

import me.dkzwm.smoothrefreshlayout.SmoothRefreshLayout;

public class CardCouponUsedFragment extends BaseFragment implements BaseListAdapter.OnItemClickListener, SmoothRefreshLayout.OnRefreshListener {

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
     * Number of the first page. A request for this page replaces the list, a request for any later
     * page appends to it, and a failed load never steps the page below it.
     */
    int firstPage = 1;

    MyCardRepository repository;
    /**
     * The one mutable request shared by every load. Its page field is the fragment's paging
     * cursor: onRefreshBegin changes it and onFailure steps it back.
     */
    CouponRequest couponRequest;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_card_coupon_unused, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        repository = MyCardRepository.getInstance(getContext());
        setupRecyclerView();

        couponRequest = new CouponRequest();
        // The type stays fixed for the life of the fragment, and only the page changes after this
        // point.
        couponRequest.setType(2);
        couponRequest.setPage(firstPage);

        // The loading indicator appears only while the fragment is visible to the user, but the
        // first load starts either way. A fragment not yet on screen is therefore filled in
        // advance, and hideLoading runs on both callback paths.
        if (getUserVisibleHint()) {
            showLoading();
        }
        loadCoupons(couponRequest);
    }

    private void loadCoupons(final CouponRequest request) {
        repository.loadMyCards(request, new ResultCallback<CouponListResponse>() {
            @Override
            public void onSuccess(CouponListResponse response) {
                // The callback can arrive after the fragment has been detached, and then none of
                // its views are touched.
                if (!isAdded()) return;
                // The empty test uses the page echoed in the response, while the replace-or-append
                // choice below uses the request's page. For example, page 1 with no coupons shows
                // the no-content image without a refresh button, while an empty page 3 keeps the
                // list visible and appends nothing.
                if (response.getPage() == firstPage && response.getCoupons().size() == 0) {
                    rvList.setVisibility(View.GONE);
                    layoutNoData.setVisibility(View.VISIBLE);
                    ivNoData.setBackgroundResource(R.mipmap.img_bg_no_content);
                    btnRefresh.setVisibility(View.GONE);
                } else {
                    rvList.setVisibility(View.VISIBLE);
                    layoutNoData.setVisibility(View.GONE);
                }
                if (request.getPage() == firstPage) {
                    showCoupons(response.getCoupons());
                } else {
                    appendCoupons(response.getCoupons());
                }
                // more pages remain
                if (response.getTotalPage() > request.getPage()) {
                    // Example: totalPage 3 after loading page 2 gives mode 4, so load-more stays
                    // available. After page 3 it gives mode 1, the same mode setupRecyclerView
                    // starts with.
                    refreshLayout.setMode(4);
                } else {
                    refreshLayout.setMode(1);
                }
                refreshLayout.refreshComplete();
                hideLoading();
            }

            @Override
            public void onFailure(String message, Throwable e) {
                // The advance made by onRefreshBegin is undone before the isAdded check, so the
                // cursor is corrected even when the fragment is gone. A failed load of page 4
                // leaves the request at page 3, and a failed page-1 load stays at page 1.
                if (request.getPage() > firstPage) {
                    request.setPage(request.getPage() - 1);
                }
                if (!isAdded()) return;
                // Only the exact message "disconnect" gets the no-network toast. Other failures
                // show the exception's message, or no toast at all when e is null.
                if ("disconnect".equals(message)) {
                    ToastHelper.showToastById(getActivity(), R.string.err_txt_no_net);
                } else {
                    if (e != null)
                        ToastHelper.showToast(getActivity(), e.getMessage());
                }
                // The count is read from the adapter after the failure, so items already shown
                // stay on screen. Only when the adapter is empty does either branch swap in the
                // no-network panel and its refresh button, whatever the message was.
                int count = getCouponCount();
                if ("disconnect".equals(message) && count == 0) {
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

    private void setupRecyclerView() {
        // The adapter is created empty here and filled later by showCoupons and appendCoupons,
        // which cast it back to CardCouponUsedAdapter.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvList.setLayoutManager(layoutManager);
        CardCouponUsedAdapter adapter = new CardCouponUsedAdapter(getContext());
        adapter.setItemClickListener(this);
        rvList.setAdapter(adapter);
        refreshLayout.setMode(1);
        refreshLayout.setEnablePinContentView(true);
        refreshLayout.setEnableKeepRefreshView(true);
        refreshLayout.setEnablePinRefreshViewWhileLoading(true);
        // The layout's refresh and load-more gestures both arrive in onRefreshBegin.
        refreshLayout.setOnRefreshListener(this);
    }

    @OnClick(R.id.btn_refresh)
    public void onClickRefersh(View v) {
        refreshLayout.autoRefresh();
    }

    /**
     * Replaces all items and redraws the whole list; only page-1 results come here.
     */
    private void showCoupons(List<CouponListResponse.Coupon> coupons) {
        CardCouponUsedAdapter adapter = (CardCouponUsedAdapter) rvList.getAdapter();
        adapter.setItems(coupons);
        adapter.notifyDataSetChanged();
    }

    private void appendCoupons(List<CouponListResponse.Coupon> coupons) {
        CardCouponUsedAdapter adapter = (CardCouponUsedAdapter) rvList.getAdapter();
        adapter.addItems(coupons);
        adapter.notifyDataSetChanged();
    }

    private int getCouponCount() {
        CardCouponUsedAdapter adapter = (CardCouponUsedAdapter) rvList.getAdapter();
        return adapter.getItemCount();
    }

    private CouponListResponse.Coupon getCouponAt(int index) {
        CardCouponUsedAdapter adapter = (CardCouponUsedAdapter) rvList.getAdapter();
        return adapter.getItems().get(index);
    }


    @Override
    public void onRefreshBegin(boolean isRefresh) {
        // True means a refresh from the top, so the shared request is rewound to firstPage before
        // reloading.
        if (isRefresh) {
            couponRequest.setPage(firstPage);
            loadCoupons(couponRequest);
        } else {
            // The page is advanced before the load; a failed load-more steps it back, so the
            // next attempt asks for the same page again.
            couponRequest.setPage(couponRequest.getPage() + 1);
            loadCoupons(couponRequest);
        }
    }

    @Override
    public void onRefreshComplete() {

    }

    @Override
    public void onItemClick(View v, int position) {

    }
}
