/*
 * Shows a paged list of courses loaded through SchoolRepository.getDsrsCourseList, with
 * pull-to-refresh, load-more and a retry screen. onCreate binds the views, builds the list, then
 * creates one DaoShuoRenShengRequest at page 1 and loads it. onRefreshBegin and the retry button
 * start every later load. The query object is shared across requests: its page is set before each
 * load, read in the callbacks to choose replace or append, and stepped back when a later page
 * fails. Tapping a row opens the detail screen with the course's id and name.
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
import com.velvorix.nsk.model.course.DaoShuoCourseItems;
import com.velvorix.nsk.adapter.BaseListAdapter;
import com.velvorix.nsk.adapter.DaoShuoRenShengCourseAdapter;
import com.velvorix.nsk.params.course.DaoShuoRenShengRequest;
import com.velvorix.nsk.repository.SchoolRepository;
import com.velvorix.nsk.util.callback.ResultCallback;

import java.util.List;

import me.dkzwm.smoothrefreshlayout.SmoothRefreshLayout;

public class DaoShuoRenShengActivity extends BaseActivity implements BaseListAdapter.OnItemClickListener, SmoothRefreshLayout.OnRefreshListener {
    @BindView(R.id.rv_list)
    RecyclerView                     rvList;
    /**
     * Assigned in onCreate after initList. It must be set before the first loadCourses call, which
     * uses it directly.
     */
    SchoolRepository                 courseService;
    @BindView(R.id.refreshLayout)
    SmoothRefreshLayout              refreshLayout;
    /**
     * Reused for every request, so its page field holds the current paging position.
     */
    DaoShuoRenShengRequest query;
    @BindView(R.id.layout_no_data)
    View                             layoutNoData;
    @BindView(R.id.iv_no_data)
    ImageView                        ivNoData;

    /**
     * Page used for the first load and for each pull-to-refresh. The callbacks compare against it
     * to choose replace or append.
     */
    int firstPage = 1;
    @BindView(R.id.btn_refresh)
    Button                   btnRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dao_shuo_ren_sheng);
        ButterKnife.bind(this);
        // initList needs only the bound views. courseService and query are set after it but before
        // the first load.
        initList();
        courseService = SchoolRepository.getInstance(getApplicationContext());
        query = new DaoShuoRenShengRequest();
        query.setPage(firstPage);
        showLoading();
        loadCourses(query);
    }

    private void initList() {
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvList.setLayoutManager(manager);
        DaoShuoRenShengCourseAdapter adapter = new DaoShuoRenShengCourseAdapter(this);
        // The activity handles row clicks itself through onItemClick.
        adapter.setItemClickListener(this);
        rvList.setAdapter(adapter);
        // Mode 1 is the starting mode. loadCourses later switches between 1 and 4 depending on
        // totalPages.
        refreshLayout.setMode(1);
        refreshLayout.setEnablePinContentView(true);
        refreshLayout.setEnableKeepRefreshView(true);
        refreshLayout.setEnablePinRefreshViewWhileLoading(true);
        refreshLayout.setOnRefreshListener(this);
    }

    
    /**
     * An empty first page shows the no-data image with the retry button hidden, and the image gets
     * no click listener.
     */
    private void loadCourses(final DaoShuoRenShengRequest query) {

        courseService.getDsrsCourseList(query, new ResultCallback<DaoShuoCourseItems>() {
            @Override
            public void onSuccess(DaoShuoCourseItems result) {
                if(result.getPage() == firstPage && result.getItems().size() == 0){
                    rvList.setVisibility(View.GONE);
                    layoutNoData.setVisibility(View.VISIBLE);
                    ivNoData.setBackgroundResource(R.mipmap.img_bg_no_data);
                    btnRefresh.setVisibility(View.GONE);
                }else{
                    rvList.setVisibility(View.VISIBLE);
                    layoutNoData.setVisibility(View.GONE);
                }

                // Goes by the request's page: page 1 replaces the items, and later pages append to
                // them.
                if(query.getPage() == firstPage){
                    showCourses(result.getItems());
                }else{
                    appendCourses(result.getItems());
                }

                // More pages remain: switch the mode so the next page can be loaded
                if(result.getTotalPages() > query.getPage()){
                    // For example, with totalPages 2, page 1 sets mode 4 and page 2 sets mode 1
                    // again.
                    refreshLayout.setMode(4);
                }else{
                    refreshLayout.setMode(1);
                }
                // Both callbacks end the refresh indicator and the loading overlay shown in
                // onCreate.
                refreshLayout.refreshComplete();
                hideLoading();
            }

            @Override
            public void onFailure(String message, Throwable e) {
                if("disconnect".equals(message)){
                    showToast(R.string.err_txt_no_net);
                }else{
                    if(e!=null) {
                        showToast(e.getMessage());
                    }
                }

                // Rows that are already loaded stay visible on failure. Only an empty list
                // switches to the no-network image and the retry button, for any error message.
                int count = DaoShuoRenShengActivity.this.getListItemCount();
                if("disconnect".equals(message)&&count==0){
                    rvList.setVisibility(View.GONE);
                    layoutNoData.setVisibility(View.VISIBLE);
                    ivNoData.setBackgroundResource(R.mipmap.img_bg_no_net);
                    btnRefresh.setVisibility(View.VISIBLE);
                }else if(count==0){
                    rvList.setVisibility(View.GONE);
                    layoutNoData.setVisibility(View.VISIBLE);
                    ivNoData.setBackgroundResource(R.mipmap.img_bg_no_net);
                    btnRefresh.setVisibility(View.VISIBLE);
                }
                // A failed first page stays at firstPage. For example, a failed page 4 sets the
                // query back to 3.
                if(query.getPage() > firstPage){
                    query.setPage(query.getPage()-1);
                }
                refreshLayout.refreshComplete();
                hideLoading();
            }
        });
    }

    /**
     * Wired by the view binding to the btn_refresh click.
     */
    @OnClick(R.id.btn_refresh)
    public void onClickRefersh(View view) {
        refreshLayout.autoRefresh();

    }

    /**
     * Replaces all rows with a first-page result and redraws them.
     */
    private void showCourses(List<DaoShuoCourseItems.DaoShuoCourseItem> courses) {
        DaoShuoRenShengCourseAdapter adapter = (DaoShuoRenShengCourseAdapter) rvList.getAdapter();
        adapter.setItems(courses);
        adapter.notifyDataSetChanged();
    }

    /**
     * Appends a later page's items and redraws every row.
     */
    private void appendCourses(List<DaoShuoCourseItems.DaoShuoCourseItem> courses){
        DaoShuoRenShengCourseAdapter adapter = (DaoShuoRenShengCourseAdapter)rvList.getAdapter();
        adapter.addItems(courses);
        adapter.notifyDataSetChanged();
    }
    private int getListItemCount() {
        return ((DaoShuoRenShengCourseAdapter) rvList.getAdapter()).getItemCount();
    }

    /**
     * position must fall within the adapter's item list, or get throws.
     */
    private DaoShuoCourseItems.DaoShuoCourseItem getCourseAt(int position) {
        return ((DaoShuoRenShengCourseAdapter) rvList.getAdapter()).getItems().get(position);
    }
    @Override
    public void onItemClick(View view, int position) {
        DaoShuoCourseItems.DaoShuoCourseItem item = getCourseAt(position);
        Bundle bundle = new Bundle();
        // Both values go in as strings, under the keys "id" and "name".
        bundle.putString("id", item.getId());
        bundle.putString("name", item.getName());
        ActivityUtils.startActivity(bundle, this, OfflineCourseDeatilActivity.class);
    }

    @Override
    public void onRefreshComplete() {
    }

    // true reloads the first page, false loads the next one
    @Override
    public void onRefreshBegin(boolean refreshing) {

        if(refreshing){
            // Resetting to firstPage makes the success callback replace the items instead of
            // appending.
            query.setPage(firstPage);
            loadCourses(query);
        }else{
            // Advances the page before loading. A failure steps the page back, so the next
            // load-more asks for the failed page again.
            query.setPage(query.getPage()+1);
            loadCourses(query);
        }
    }
}
