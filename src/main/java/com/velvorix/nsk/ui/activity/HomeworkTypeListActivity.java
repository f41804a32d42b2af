/*
 * Shows a homework report in a pull-to-refresh RecyclerView, loading one HomeworkReport from
 * HomeworkRepository on create and again on each refresh. The refresh button starts the layout's
 * refresh, which leads to onRefreshBegin and another load. Each callback ends the refresh and
 * hides the loading view. The result is wrapped as the list's single item, and a failure shows the
 * no-data layout only while the adapter is empty. Tapping any row opens
 * HomeworkContentListActivity.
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
import com.velvorix.nsk.model.homework.HomeworkReport;
import com.velvorix.nsk.adapter.BaseListAdapter;
import com.velvorix.nsk.adapter.HomeworkTypeDetailAdapter;
import com.velvorix.nsk.repository.HomeworkRepository;
import com.velvorix.nsk.request.homework.GetNewHomeworkReportRequest;
import com.velvorix.nsk.util.callback.ResultCallback;
import com.velvorix.nsk.util.extra.ToastHelper;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.smoothrefreshlayout.SmoothRefreshLayout;

public class HomeworkTypeListActivity extends BaseActivity implements BaseListAdapter.OnItemClickListener, SmoothRefreshLayout.OnRefreshListener {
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework_type_list);
        ButterKnife.bind(this);
        // setupList must run before loading, because the callbacks and currentItemCount cast the
        // RecyclerView's adapter.
        setupList();
        showLoading();
        loadTypes();
    }

    @OnClick(R.id.btn_refresh)
    public void onClickRefresh() {
        // Starts a refresh through the layout instead of calling loadTypes directly, so the load
        // runs from onRefreshBegin with the refresh indicator shown.
        refreshLayout.autoRefresh();
    }

    private void setupList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvList.setLayoutManager(layoutManager);
        BaseListAdapter adapter = new HomeworkTypeDetailAdapter(this);
        adapter.setItemClickListener(this);
        rvList.setAdapter(adapter);

        refreshLayout.setMode(1);
        refreshLayout.setEnablePinContentView(true);
        refreshLayout.setEnableKeepRefreshView(true);
        refreshLayout.setEnablePinRefreshViewWhileLoading(true);
        // Registering this activity makes onRefreshBegin the entry point for every refresh,
        // whether pulled by the user or started by the button.
        refreshLayout.setOnRefreshListener(this);
    }

    /**
     * Reflects whatever the adapter last received, so it is 0 only before the first successful
     * load.
     */
    private int currentItemCount() {
        BaseListAdapter adapter = (BaseListAdapter) rvList.getAdapter();
        return adapter.getItemCount();
    }

    private void loadTypes() {
        HomeworkRepository repository = HomeworkRepository.getInstance(getApplicationContext());
        GetNewHomeworkReportRequest request = new GetNewHomeworkReportRequest();
        repository.loadReport(request, new ResultCallback<HomeworkReport>() {
            @Override
            public void onSuccess(HomeworkReport reports) {
            // A null report shows the no-content image with the refresh button hidden; pulling the
            // list down still triggers another load.
            if (reports == null) {
                rvList.setVisibility(View.GONE);
                layoutNoData.setVisibility(View.VISIBLE);
                ivNoData.setBackgroundResource(R.mipmap.img_bg_no_content);
                btnRefresh.setVisibility(View.GONE);
            } else {
                rvList.setVisibility(View.VISIBLE);
                layoutNoData.setVisibility(View.GONE);
            }
            // The report is added even when it is null, so the adapter always receives a
            // one-element list.
            List<HomeworkReport> works = new ArrayList<>();
            works.add(reports);
            BaseListAdapter adapter = (BaseListAdapter) rvList.getAdapter();
            adapter.setItems(works);
            adapter.notifyDataSetChanged();
            refreshLayout.refreshComplete();
            hideLoading();
        }

            @Override
            public void onFailure(String errcode, Throwable e) {
            if ("disconnect".equals(errcode)) {
                ToastHelper.showToast(HomeworkTypeListActivity.this, getResources().getString(R.string.err_txt_no_net));
            } else {
                ToastHelper.showToast(HomeworkTypeListActivity.this, e.getMessage());
            }

            // The no-data layout with a refresh button appears only when the adapter is empty.
            // When items are already shown, a failure only produces the toast and the list stays
            // visible.
            int itemCount = currentItemCount();
            if ("disconnect".equals(errcode) && itemCount == 0) {
                rvList.setVisibility(View.GONE);
                layoutNoData.setVisibility(View.VISIBLE);
                ivNoData.setBackgroundResource(R.mipmap.img_bg_no_net);
                btnRefresh.setVisibility(View.VISIBLE);
            } else if (itemCount == 0) {
                rvList.setVisibility(View.GONE);
                layoutNoData.setVisibility(View.VISIBLE);
                ivNoData.setBackgroundResource(R.mipmap.img_bg_no_net);
                btnRefresh.setVisibility(View.VISIBLE);
            }
            // Ending the refresh and hiding the loading view on every outcome keeps neither
            // indicator on screen.
            refreshLayout.refreshComplete();
            hideLoading();
        }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position is ignored; every row opens the same activity.
        ActivityUtils.startActivity(this, HomeworkContentListActivity.class);
    }

    @Override
    public void onRefreshBegin(boolean isRefresh) {
        // Runs for both pulled refreshes and those started by the refresh button.
        loadTypes();
    }

    /**
     * Nothing needs doing after a refresh ends; the load callbacks already reset the views.
     */
    @Override
    public void onRefreshComplete() {

    }
}
