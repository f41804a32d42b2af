/*
 * Shows the user's collected courses as a paged vertical list with pull-to-refresh, load-more and
 * an empty or error screen. onCreate binds the views, builds the list, creates one
 * CollectCourseRequest at page 1 and loads it. After that, onRefreshBegin, the retry button and
 * the empty-state image start every later load. The single query object is shared state: its page
 * is set before each request, read again in the callbacks to choose between replacing and
 * appending items, and stepped back when a later page fails. Unfavoriting a row removes it locally
 * through the adapter's callback and switches to the empty view when none remain.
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
import com.velvorix.nsk.model.course.CollectCourseItems;
import com.velvorix.nsk.adapter.BaseListAdapter;
import com.velvorix.nsk.adapter.CollectCourseAdapter;
import com.velvorix.nsk.request.school.CollectCourseRequest;
import com.velvorix.nsk.repository.SchoolRepository;
import com.velvorix.nsk.ui.MyToolBar;
import com.velvorix.nsk.util.callback.ResultCallback;
import com.velvorix.nsk.util.extra.ToastHelper;

import java.util.List;

import me.dkzwm.smoothrefreshlayout.SmoothRefreshLayout;

public class CollectCourseListActivity extends BaseActivity implements SmoothRefreshLayout.OnRefreshListener {


    @BindView(R.id.toolbar)
    MyToolBar                        toolBar;
    @BindView(R.id.rv_list)
    RecyclerView                     rvList;
    @BindView(R.id.refreshLayout)
    SmoothRefreshLayout              refreshLayout;
    @BindView(R.id.layout_no_data)
    View                             layoutNoData;
    @BindView(R.id.iv_no_data)
    ImageView                        ivNoData;
    @BindView(R.id.btn_refresh)
    Button                           btnRefresh;
    /**
     * Page number for the first load and every pull-to-refresh. Compared with both the request's
     * and the response's page to decide replace versus append, and whether an empty result means
     * nothing is collected.
     */
    int firstPage = 1;
    /**
     * Reused for every request, so its page field carries the paging position from one load to the
     * next.
     */
    CollectCourseRequest query;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect_course_list);
        ButterKnife.bind(this);

        query = new CollectCourseRequest();
        query.setPage(firstPage);

        // initList must run before loadCourses, because the load callbacks cast rvList's adapter
        // to CollectCourseAdapter and would get null without it.
        initList();
        // Paired with hideLoading, which both the success and the failure callbacks call.
        showLoading();
        loadCourses(query);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Builds the adapter and configures the refresh layout once. Later methods reach the adapter
     * through rvList.getAdapter(), and the listeners here use the captured local, which is the
     * same instance.
     */
    private void initList() {
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvList.setLayoutManager(manager);
        final CollectCourseAdapter adapter = new CollectCourseAdapter(this);
        adapter.setItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                CollectCourseItems.CollectCourseItem item = adapter.getItems().get(position);
                // Status 1 only shows a toast. Any other status opens the detail screen, passing
                // the item's id under the key "id".
                if(item.getStatus()==1){
                    showToast("该课程已经下架");
                }else{
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("id", item.getId());
                    ActivityUtils.startActivity(bundle, CollectCourseListActivity.this, OfflineCourseDeatilActivity.class);
                }

            }
        });
        // Receives an item index from the adapter. On success that item is dropped from the local
        // list without reloading the page.
        adapter.setListener(new ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer index) {
                // The (int) cast selects remove(int index). Passing the Integer would call
                // remove(Object) and look for an element equal to it instead.
                adapter.getItems().remove((int)index);
                adapter.notifyItemRemoved(index);
                // Rebinds the rows after the removed one so their positions stay correct. For
                // example, removing index 2 from 5 items leaves 4, so the range covers rows 2 and
                // 3.
                adapter.notifyItemRangeChanged(index, adapter.getItems().size() - index);

                showToast("取消收藏成功");
                // Once the last row is gone, the empty-collection image replaces the list, a tap
                // on it starts a refresh, and the retry button stays hidden.
                if(adapter.getItems().size() == 0){
                    rvList.setVisibility(View.GONE);
                    layoutNoData.setVisibility(View.VISIBLE);
                    ivNoData.setBackgroundResource(R.mipmap.activity_student_img_note_no_collect);
                    ivNoData.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            refreshLayout.autoRefresh();
                        }
                    });
                    btnRefresh.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String message, Throwable e) {
                // A "disconnect" message selects the no-network string. Any other message shows
                // the throwable's own message.
                if("disconnect".equals(message)){
                    ToastHelper.showToast(CollectCourseListActivity.this, getResources().getString(R.string.err_txt_no_net));
                }else{
                    ToastHelper.showToast(CollectCourseListActivity.this, e.getMessage());
                }

            }
        });
        rvList.setAdapter(adapter);

        // Mode 1 is the starting mode. After each page, loadCourses switches between modes 1 and 4
        // by comparing totalPages with the current page.
        refreshLayout.setMode(1);
        refreshLayout.setEnablePinContentView(true);
        refreshLayout.setEnableKeepRefreshView(true);
        refreshLayout.setEnablePinRefreshViewWhileLoading(true);
        refreshLayout.setOnRefreshListener(this);
    }


    /**
     * Requests one page through the SchoolRepository singleton. Whatever the outcome, the
     * callbacks end the refresh indicator and the loading overlay.
     */
    private void loadCourses(final CollectCourseRequest query) {
        // 获取课程列表
        SchoolRepository.getInstance(getApplicationContext())
                .getCollectedCourseList(query, new ResultCallback<CollectCourseItems>() {
                    @Override
                    public void onSuccess(CollectCourseItems result) {
                        // Only an empty first page counts as having no collections. An empty later
                        // page keeps the list visible.
                        if(result.getPage() == firstPage && result.getItems().size() == 0){
                            rvList.setVisibility(View.GONE);
                            layoutNoData.setVisibility(View.VISIBLE);
                            ivNoData.setBackgroundResource(R.mipmap.activity_student_img_note_no_collect);
                            ivNoData.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    refreshLayout.autoRefresh();
                                }
                            });
                            btnRefresh.setVisibility(View.GONE);
                        }else{
                            rvList.setVisibility(View.VISIBLE);
                            layoutNoData.setVisibility(View.GONE);
                        }
                        // Goes by the request's page, not the response's. Page 1 replaces the
                        // adapter's items, and any later page appends to them.
                        if(query.getPage() == firstPage){
                            showCourses(result.getItems());
                        }else{
                            appendCourses(result.getItems());
                        }

                        // More pages remain: switch the mode so the next page can be loaded
                        if(result.getTotalPages() > query.getPage()){
                            // For example, with totalPages 3, pages 1 and 2 leave mode 4 and page
                            // 3 puts back mode 1.
                            refreshLayout.setMode(4);
                        }else{
                            refreshLayout.setMode(1);
                        }
                        refreshLayout.refreshComplete();
                        hideLoading();
                    }

                    @Override
                    public void onFailure(String message, Throwable e) {
                        if("disconnect".equals(message)){
                            ToastHelper.showToastById(CollectCourseListActivity.this, R.string.err_txt_no_net);
                        }else{
                            if(e!=null){
                                ToastHelper.showToast(CollectCourseListActivity.this, e.getMessage());
                            }
                        }

                        // The current row count decides whether the error screen appears. Rows
                        // that are already loaded stay on screen, and only the toast reports the
                        // failure.
                        int count = CollectCourseListActivity.this.getListItemCount();
                        // With nothing loaded, the no-network image and the retry button replace
                        // the list. This happens both for a disconnect and for any other error.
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
                        // Replaces any earlier listener on the image, so after a failure a tap
                        // goes through onClickRefresh and not straight to autoRefresh.
                        ivNoData.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CollectCourseListActivity.this.onClickRefresh(v);
                            }
                        });
                        // Page 1 is never stepped below firstPage. For example, a failed page 3
                        // sets the query back to 2.
                        if(query.getPage() > firstPage){
                            query.setPage(query.getPage()-1);
                        }
                        refreshLayout.refreshComplete();
                        hideLoading();
                    }
                });
    }
    /**
     * Used by the failure path to tell an empty list from one that already shows content.
     */
    private int getListItemCount(){
       return  ((BaseListAdapter)rvList.getAdapter()).getItemCount();
    }
    
    /**
     * Replaces the whole list and redraws every row. Used for first-page results.
     */
    private void showCourses(List<CollectCourseItems.CollectCourseItem> courses) {
        CollectCourseAdapter adapter = (CollectCourseAdapter)rvList.getAdapter();
        adapter.setItems(courses);
        adapter.notifyDataSetChanged();
    }

    /**
     * Adds a later page after the existing items, then redraws every row.
     */
    private void appendCourses(List<CollectCourseItems.CollectCourseItem> courses){
        CollectCourseAdapter adapter = (CollectCourseAdapter)rvList.getAdapter();
        adapter.addItems(courses);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefreshComplete() {

    }

    // true reloads the first page, false loads the next one
    @Override
    public void onRefreshBegin(boolean refreshing) {
        if(refreshing){
            // Resetting to firstPage makes loadCourses replace the items instead of appending to
            // them.
            query.setPage(firstPage);
            loadCourses(query);
        }else{
            // The page is advanced before the request and is rolled back on failure, so a failed
            // load-more requests the same page again next time.
            query.setPage(query.getPage()+1);
            loadCourses(query);
        }
    }

    /**
     * Wired by the view binding to btn_refresh. The failure callback also routes taps on the
     * empty-state image here.
     */
    @OnClick(R.id.btn_refresh)
    public void onClickRefresh(View view) {
        refreshLayout.autoRefresh();
    }
}
