/*
 * Lists the current period's hope projects in a pull-to-refresh list. onCreate sets up the list
 * and refresh layout and loads once. Later loads come from onRefreshBegin, started by a pull or by
 * the retry button. Each successful load replaces the adapter's items and switches between the
 * list and an empty-state layout; the image and the retry button depend on whether the data was
 * empty or the request failed. Only the first project can be opened, and only when its status is
 * 1.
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
import com.blankj.utilcode.util.Utils;
import com.velvorix.nsk.R;
import com.velvorix.nsk.model.course.HopeProject;
import com.velvorix.nsk.adapter.BaseListAdapter;
import com.velvorix.nsk.adapter.HopeWelfareListAdapter;
import com.velvorix.nsk.request.hope.HopeWelfareListRequest;
import com.velvorix.nsk.repository.SchoolRepository;
import com.velvorix.nsk.util.callback.ResultCallback;
import com.velvorix.nsk.util.extra.ToastHelper;

import java.util.List;

import me.dkzwm.smoothrefreshlayout.SmoothRefreshLayout;

/**
 * 本期希望福利列表
 */
public class HopeWelfareListActivity extends BaseActivity implements BaseListAdapter.OnItemClickListener, SmoothRefreshLayout.OnRefreshListener {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmoothRefreshLayout refreshLayout;

    // 无数据/网络异常布局
    @BindView(R.id.layout_no_data)
    View layoutNoData;
    @BindView(R.id.iv_no_data)
    ImageView ivNoData;
    @BindView(R.id.btn_refresh)
    Button btnRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hope_public_welfare_list);
        ButterKnife.bind(this);

        setupList();
        // The loading indicator is shown only for this first load; both callbacks hide it.
        showLoading();
        loadList();
    }

    @OnClick(R.id.btn_refresh)
    public void onClickRefresh() {
        // The reload goes through the refresh layout, which reaches onRefreshBegin, so the retry
        // button and a pull share one path.
        refreshLayout.autoRefresh();
    }

    private void setupList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvList.setLayoutManager(layoutManager);
        HopeWelfareListAdapter adapter = new HopeWelfareListAdapter(this);
        adapter.setItemClickListener(this);
        rvList.setAdapter(adapter);

        refreshLayout.setMode(1);
        refreshLayout.setEnablePinContentView(true);
        refreshLayout.setEnableKeepRefreshView(true);
        refreshLayout.setEnablePinRefreshViewWhileLoading(true);
        refreshLayout.setOnRefreshListener(this);
    }

    private void loadList() {
        SchoolRepository.getInstance(getApplicationContext())
                .loadWelfareList(new HopeWelfareListRequest(), new ResultCallback<List<HopeProject>>() {
                    @Override
                    public void onSuccess(List<HopeProject> obj) {
                        // An empty result shows the no-data image and hides the retry button.
                        if (obj.size() == 0) {
                            // 显示无数据
                            rvList.setVisibility(View.GONE);
                            layoutNoData.setVisibility(View.VISIBLE);

                            ivNoData.setBackgroundResource(R.mipmap.img_bg_no_data);
                            btnRefresh.setVisibility(View.GONE);
                        } else {
                            rvList.setVisibility(View.VISIBLE);
                            layoutNoData.setVisibility(View.GONE);
                        }

                        // 更新数据
                        BaseListAdapter adapter = (BaseListAdapter) rvList.getAdapter();
                        // Items are replaced as a whole, even with an empty list, so old rows do
                        // not stay behind the no-data layout.
                        adapter.setItems(obj);
                        adapter.notifyDataSetChanged();

                        // Both callbacks call refreshComplete, so the refresh header is released
                        // after every load.
                        refreshLayout.refreshComplete();
                        hideLoading();
                    }

                    @Override
                    public void onFailure(String errorCode, Throwable exception) {
                        // 断网处理
                        if ("disconnect".equals(errorCode)) {
                            ToastHelper.showToast(HopeWelfareListActivity.this, getResources().getString(R.string.err_txt_no_net));
                        } else {
                            ToastHelper.showToast(HopeWelfareListActivity.this, exception.getMessage());
                        }

                        // 异常提示
                        int count = getListItemCount();
                        // On failure, existing items stay on screen; the empty-state layout with
                        // the no-network image and a retry button appears only when the adapter
                        // holds no items.
                        if ("disconnect".equals(errorCode) && count == 0) {
                            // 断网无数据
                            rvList.setVisibility(View.GONE);
                            layoutNoData.setVisibility(View.VISIBLE);

                            ivNoData.setBackgroundResource(R.mipmap.img_bg_no_net);
                            btnRefresh.setVisibility(View.VISIBLE);
                        } else if (count == 0) {
                            // 其他异常，数据为空时的处理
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

    private int getListItemCount() {
        BaseListAdapter adapter = (BaseListAdapter) rvList.getAdapter();
        return adapter.getItemCount();
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position indexes the adapter's items directly, so the list has no header offset.
        HopeWelfareListAdapter adapter = (HopeWelfareListAdapter) rvList.getAdapter();
        HopeProject hope = (HopeProject) adapter.getItems().get(position);
        // Only the first item can be opened. Tapping any later position shows a toast saying the
        // next round opens after the previous one finishes; position 0 with a status other than 1
        // does nothing.
        if (position == 0) {
            if (hope.getStatus() == 1) {
                // 可以点击
                Bundle bundle = new Bundle();
                // The project is passed under HopeWelfareDeatilActivity.EXTRA_HOPE to
                // WelfareDetailActivity.
                bundle.putSerializable(HopeWelfareDeatilActivity.EXTRA_HOPE, hope);
                ActivityUtils.startActivity(bundle, this, WelfareDetailActivity.class);
            }
        } else {
            ToastHelper.showToast(Utils.getContext(), "本期希望募捐将在上一期募捐完成后开启");
        }
    }

    @Override
    public void onRefreshBegin(boolean refreshAutomatic) {
        // Every refresh, whether pulled or automatic, reloads the whole list.
        loadList();
    }

    @Override
    public void onRefreshComplete() {

    }
}
