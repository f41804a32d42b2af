/*
 * Loads article items page by page from SchoolRepository into a refreshable list and opens the
 * tapped item in MyWebViewActivity. The activity keeps one ListRequest whose page field drives
 * everything. Refreshing sets it to startPage and load-more adds one before calling loadData. The
 * callback then replaces or appends adapter items, sets the refresh layout's mode from the total
 * page count, and shows the no-data or offline placeholder when nothing is listed. A failed
 * load-more decrements the page again so the same page is retried.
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
import com.velvorix.nsk.model.school.ArticleItem;
import com.velvorix.nsk.model.course.PageResult;
import com.velvorix.nsk.adapter.BaseListAdapter;
import com.velvorix.nsk.adapter.SchoolSportAdapter;
import com.velvorix.nsk.request.school.ListRequest;
import com.velvorix.nsk.repository.SchoolRepository;
import com.velvorix.nsk.util.callback.ResultCallback;
import com.velvorix.nsk.util.extra.ToastHelper;

import java.util.List;

import me.dkzwm.smoothrefreshlayout.SmoothRefreshLayout;

public class SchoolSportsActivity extends BaseActivity implements BaseListAdapter.OnItemClickListener, SmoothRefreshLayout.OnRefreshListener {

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
     * Mutable request shared by every load; its page is both what is sent and what the callback
     * compares against.
     */
    ListRequest request;
    /**
     * First page number; reaching it means the list is replaced, not extended.
     */
    int startPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_sports);
        ButterKnife.bind(this);
        initViews();
        request = new ListRequest();
        // This screen's fixed type value, sent with each page request.
        request.setType(1);
        request.setPage(startPage);
        loadData(request);
        showLoading();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume, including the first right after onCreate, rebinds every row.
        rvList.getAdapter().notifyDataSetChanged();
    }

    private void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvList.setLayoutManager(layoutManager);
        SchoolSportAdapter adapter = new SchoolSportAdapter(this);
        adapter.setItemClickListener(this);
        rvList.setAdapter(adapter);

        // Matches the mode onSuccess uses while pages remain, so load-more works before the first
        // response.
        refreshLayout.setMode(4);
        refreshLayout.setEnablePinContentView(true);
        refreshLayout.setEnableKeepRefreshView(true);
        refreshLayout.setEnablePinRefreshViewWhileLoading(true);
        refreshLayout.setOnRefreshListener(this);
    }

    private void loadData(final ListRequest request) {
        SchoolRepository.getInstance(getApplicationContext()).getNewsList(request, new ResultCallback<PageResult>() {
            @Override
            public void onSuccess(PageResult result) {
                // Uses the server-reported page. A first page with zero items shows the no-data
                // image and hides the retry button; an empty later page changes nothing visible
                // and appends nothing.
                if (result.getPage() == startPage && result.getItems().size() == 0) {
                    rvList.setVisibility(View.GONE);
                    layoutNoData.setVisibility(View.VISIBLE);
                    ivNoData.setBackgroundResource(R.mipmap.img_bg_no_data);
                    btnRefresh.setVisibility(View.GONE);
                } else {
                    rvList.setVisibility(View.VISIBLE);
                    layoutNoData.setVisibility(View.GONE);
                }
                // Chooses replace or append from the shared request's page as it stands when the
                // response arrives.
                if (request.getPage() == startPage) {
                    setItems(result.getItems());
                } else {
                    appendItems(result.getItems());
                }
                // keep loading more while further pages remain, otherwise refresh only
                if (result.getTotalPage() > request.getPage()) {
                    refreshLayout.setMode(4);
                } else {
                    // Example: totalPage 5 and page 5 gives 5 > 5 false, so this mode is set and
                    // load-more stops; a refresh starts again from page 1.
                    refreshLayout.setMode(1);
                }
                // Stops the refresh or load-more indicator; the failure path does the same.
                refreshLayout.refreshComplete();
                hideLoading();
            }

            @Override
            public void onFailure(String errorCode, Throwable t) {
                // A "disconnect" code shows the no-network text; other failures show the
                // throwable's message, or nothing when the throwable is null.
                if("disconnect".equals(errorCode)) {
                    ToastHelper.showToastById(SchoolSportsActivity.this, R.string.err_txt_no_net);
                } else if(t != null) {
                    ToastHelper.showToast(SchoolSportsActivity.this, t.getMessage());
                }

                // When the adapter is empty, the offline image and retry button replace the list.
                // Items already shown stay visible, with only the toast signalling the failure.
                int count = getListItemCount();
                if("disconnect".equals(errorCode) && count == 0) {
                    rvList.setVisibility(View.GONE);
                    layoutNoData.setVisibility(View.VISIBLE);
                    ivNoData.setBackgroundResource(R.mipmap.img_bg_no_net);
                    btnRefresh.setVisibility(View.VISIBLE);
                } else if(count == 0) {
                    rvList.setVisibility(View.GONE);
                    layoutNoData.setVisibility(View.VISIBLE);
                    ivNoData.setBackgroundResource(R.mipmap.img_bg_no_net);
                    btnRefresh.setVisibility(View.VISIBLE);
                }
                // Reverts the pre-increment from onRefreshBegin for pages past the first. For
                // example, a failed page 2 returns the cursor to 1, so the next load-more requests
                // page 2 again.
                if (request.getPage() > startPage) request.setPage(request.getPage() - 1);
                refreshLayout.refreshComplete();
                hideLoading();
            }
        });
    }

    /**
     * Used for the first page: replaces every item and redraws.
     */
    private void setItems(List<ArticleItem> items) {
        BaseListAdapter adapter = (BaseListAdapter) rvList.getAdapter();
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    /**
     * Used for later pages: appends items and redraws the full list.
     */
    private void appendItems(List<ArticleItem> items) {
        BaseListAdapter adapter = (BaseListAdapter) rvList.getAdapter();
        adapter.addItems(items);
        adapter.notifyDataSetChanged();
    }

    /**
     * Retry from the empty offline placeholder; the refresh layout drives the reload rather than a
     * direct loadData call.
     */
    @OnClick(R.id.btn_refresh)
    public void onClickRefresh(View v) {
        refreshLayout.autoRefresh();
    }

    /**
     * Number of rows in the adapter; zero tells onFailure to show the placeholder.
     */
    private int getListItemCount() {
        BaseListAdapter adapter = (BaseListAdapter) rvList.getAdapter();
        return adapter.getItemCount();
    }

    /**
     * Looks up the item at the clicked position in the adapter's list; the cast holds because only
     * ArticleItem lists are set here.
     */
    private ArticleItem getItem(int position) {
        BaseListAdapter adapter = (BaseListAdapter) rvList.getAdapter();
        return  (ArticleItem) adapter.getItems().get(position);
    }

    @Override
    public void onRefreshComplete() {
    }

    // true reloads from the first page, false loads the next page
    @Override
    public void onRefreshBegin(boolean isRefresh) {
        // Refresh resets the cursor to startPage, so the response replaces the list.
        if (isRefresh) {
            request.setPage(startPage);
            loadData(request);
        } else {
            // The page is advanced before the request; a failed load-more rolls it back in
            // onFailure.
            request.setPage(request.getPage() + 1);
            loadData(request);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        ArticleItem item = getItem(position);
        Bundle bundle = new Bundle();
        // Passes the item's url and a localized title to the web activity with automatic titling
        // off, and enables sharing with the item's title, content and image url.
        bundle.putSerializable("url", item.getUrl());
        bundle.putSerializable("title", getString(R.string.activity_web_sport_title));
        bundle.putSerializable("auto_title", false);
        bundle.putBoolean("share_isOpen", true);
        bundle.putString("share_title", item.getTitle());
        bundle.putString("share_content", item.getContent());
        bundle.putString("share_img_url", item.getImgUrl());
        ActivityUtils.startActivity(bundle, this, MyWebViewActivity.class);
    }
}
