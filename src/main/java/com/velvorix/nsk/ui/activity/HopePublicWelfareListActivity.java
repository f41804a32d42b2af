/*
 * Lists hope welfare projects from SchoolRepository in a pull-to-refresh RecyclerView, loading on
 * create and again whenever the layout starts a refresh, including one started by the refresh
 * button. Results replace the adapter's items. An empty result shows the no-data image without a
 * refresh button. A failure shows a toast and falls back to the no-network layout only when no
 * items are present. Only the first row can open the detail screen.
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
import com.velvorix.nsk.model.course.HopeProject;
import com.velvorix.nsk.adapter.BaseListAdapter;
import com.velvorix.nsk.adapter.HopeWelfareListAdapter;
import com.velvorix.nsk.repository.SchoolRepository;
import com.velvorix.nsk.request.hope.HopeWelfareListRequest;
import com.velvorix.nsk.util.callback.ResultCallback;
import com.velvorix.nsk.util.extra.ToastHelper;

import java.util.List;

import me.dkzwm.smoothrefreshlayout.SmoothRefreshLayout;

public class HopePublicWelfareListActivity extends BaseActivity implements BaseListAdapter.OnItemClickListener, SmoothRefreshLayout.OnRefreshListener {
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
        setContentView(R.layout.activity_hope_public_welfare_list);
        ButterKnife.bind(this);
        // The adapter must be set before loading, because the callbacks and onItemClick cast it.
        setupList();
        showLoading();
        loadWelfare();
    }

    @OnClick(R.id.btn_refresh)
    public void onClickRefresh() {
        refreshLayout.autoRefresh();
    }

    private void setupList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvList.setLayoutManager(layoutManager);
        // Typed as HopeWelfareListAdapter because onItemClick casts back to it to read the loaded
        // items.
        HopeWelfareListAdapter adapter = new HopeWelfareListAdapter(this);
        adapter.setItemClickListener(this);
        rvList.setAdapter(adapter);

        refreshLayout.setMode(1);
        refreshLayout.setEnablePinContentView(true);
        refreshLayout.setEnableKeepRefreshView(true);
        refreshLayout.setEnablePinRefreshViewWhileLoading(true);
        refreshLayout.setOnRefreshListener(this);
    }

    /**
     * Counts the adapter's current items, so it reflects the last successful result.
     */
    private int currentItemCount() {
        BaseListAdapter adapter = (BaseListAdapter) rvList.getAdapter();
        return adapter.getItemCount();
    }

    private void loadWelfare() {
        SchoolRepository schoolRepository = SchoolRepository.getInstance(getApplicationContext());
        HopeWelfareListRequest request = new HopeWelfareListRequest();
        schoolRepository.loadWelfareList(request, new ResultCallback<List<HopeProject>>() {
            @Override
            public void onSuccess(List<HopeProject> result) {
                // An empty list is still handed to the adapter below, which clears any rows from
                // an earlier load.
                if (result.size() == 0) {
                    rvList.setVisibility(View.GONE);
                    layoutNoData.setVisibility(View.VISIBLE);
                    ivNoData.setBackgroundResource(R.mipmap.img_bg_no_data);
                    btnRefresh.setVisibility(View.GONE);
                } else {
                    rvList.setVisibility(View.VISIBLE);
                    layoutNoData.setVisibility(View.GONE);
                }
                // The items are replaced wholesale, and notifyDataSetChanged redraws every row.
                BaseListAdapter adapter = (BaseListAdapter) rvList.getAdapter();
                adapter.setItems(result);
                adapter.notifyDataSetChanged();
                refreshLayout.refreshComplete();
                hideLoading();
            }

            @Override
            public void onFailure(String errcode, Throwable e) {
                if ("disconnect".equals(errcode)) {
                    ToastHelper.showToast(HopePublicWelfareListActivity.this, getResources().getString(R.string.err_txt_no_net));
                } else {
                    ToastHelper.showToast(HopePublicWelfareListActivity.this, e.getMessage());
                }
                // A failure keeps earlier rows; for example, a refresh failing after five projects
                // were loaded leaves those five visible, with only the toast shown.
                int itemCount = currentItemCount();
                if ("disconnect".equals(errcode) && itemCount == 0) {
                    rvList.setVisibility(View.GONE);
                    layoutNoData.setVisibility(View.VISIBLE);
                    ivNoData.setBackgroundResource(R.mipmap.img_bg_no_net);
                    btnRefresh.setVisibility(View.VISIBLE);
                } else if (itemCount == 0){
                    rvList.setVisibility(View.GONE);
                    layoutNoData.setVisibility(View.VISIBLE);
                    ivNoData.setBackgroundResource(R.mipmap.img_bg_no_net);
                    btnRefresh.setVisibility(View.VISIBLE);
                }
                // Ending the refresh and hiding the loading view run on success and failure alike.
                refreshLayout.refreshComplete();
                hideLoading();
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        HopeWelfareListAdapter adapter = (HopeWelfareListAdapter) rvList.getAdapter();
        // The position indexes the adapter's items, which keep the order of the last result list.
        HopeProject item = adapter.getItems().get(position);
        // Position 0 opens the detail only when its status equals 1 and does nothing otherwise;
        // every later position shows a fixed toast instead.
        if (position == 0) {
            if (item.getStatus() == 1) {
                Bundle bundle = new Bundle();
                // The project is passed in the bundle as a Serializable under the key "hope".
                bundle.putSerializable("hope", item);
                ActivityUtils.startActivity(bundle, this, HopeWelfareDeatilActivity.class);
            }
        } else {
            ToastHelper.showToast(HopePublicWelfareListActivity.this, "本期希望募捐将在上一期募捐完成后开启");
        }
    }

    @Override
    public void onRefreshBegin(boolean isRefresh) {
        // Each refresh reloads the whole list, whether it was pulled or started by the button.
        loadWelfare();
    }

    @Override
    public void onRefreshComplete() {

    }
}
