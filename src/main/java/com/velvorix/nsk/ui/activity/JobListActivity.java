/*
 * Shows a paged list of jobs fetched through NoteRepository, with pull-to-refresh and load-more
 * driven by SmoothRefreshLayout. onCreate binds the views, builds one shared NoteListRequest
 * starting at page 1 and loads it. After that, onRefreshBegin moves that request's page (reset for
 * a refresh, plus one for load-more) and calls loadJobs again. loadJobs either replaces or appends
 * the adapter's items and switches between the list and an empty or no-network placeholder.
 * Returning to the screen triggers an automatic refresh, and the toolbar's right button and the
 * empty-state image open JobEditorActivity.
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
import com.velvorix.nsk.model.job.Job;
import com.velvorix.nsk.model.record.JobListResult;
import com.velvorix.nsk.adapter.BaseListAdapter;
import com.velvorix.nsk.adapter.JobListAdapter;
import com.velvorix.nsk.request.note.NoteListRequest;
import com.velvorix.nsk.repository.NoteRepository;
import com.velvorix.nsk.ui.MyToolBar;
import com.velvorix.nsk.util.callback.ResultCallback;
import com.velvorix.nsk.util.extra.ToastHelper;

import java.io.Serializable;
import java.util.List;

import me.dkzwm.smoothrefreshlayout.SmoothRefreshLayout;

public class JobListActivity extends BaseActivity implements SmoothRefreshLayout.OnRefreshListener {

    /**
     * These fields are filled by ButterKnife.bind in onCreate, so every use below depends on that
     * call having run first.
     */
    @BindView(R.id.toolbar) MyToolBar      toolBar;
    @BindView(R.id.rv_list) RecyclerView   rvList;
    @BindView(R.id.refreshLayout) SmoothRefreshLayout   refreshLayout;
    @BindView(R.id.layout_no_data) View     layoutNoData;
    @BindView(R.id.iv_no_data) ImageView    ivNoData;
    @BindView(R.id.btn_refresh) Button      btnRefresh;

    /**
     * Stays false until the first onResume, which follows onCreate's own load, so that resume does
     * not start a second request.
     */
    boolean                resumed;
    /**
     * A single request object is reused for every page; its page number is the paging cursor that
     * onRefreshBegin advances and onFailure rolls back.
     */
    NoteListRequest pageRequest;
    /**
     * The page treated as the start of the list: a response for this page replaces the items
     * instead of appending to them.
     */
    int                    firstPage = 1;
    NoteRepository jobRepository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_list);
        ButterKnife.bind(this);

        jobRepository = NoteRepository.getInstance(getApplicationContext());

        pageRequest = new NoteListRequest();
        pageRequest.setPage(firstPage);

        setupViews();
        // Both callbacks of loadJobs hide the loading indicator again.
        showLoading();
        loadJobs(pageRequest);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reload the list when coming back, but not on the first resume
        if(resumed)
            refreshLayout.autoRefresh();
        else
            resumed = true;
    }

    private void setupViews(){
        toolBar.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(JobListActivity.this, JobEditorActivity.class);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvList.setLayoutManager(layoutManager);
        final JobListAdapter adapter = new JobListAdapter(this);
        adapter.setItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // Passes the tapped item under the key "job"; the cast means the tapped item must
                // be Serializable for the tap to succeed.
                bundle.putSerializable("job", (Serializable) adapter.getItems().get(position));
                ActivityUtils.startActivity(bundle, JobListActivity.this, JobDetailActivity.class);
            }
        });
        rvList.setAdapter(adapter);


        // Starts in mode 1 until the first response shows whether more pages exist.
        refreshLayout.setMode(1);
        refreshLayout.setEnablePinContentView(true);
        refreshLayout.setEnableKeepRefreshView(true);
        refreshLayout.setEnablePinRefreshViewWhileLoading(true);
        refreshLayout.setOnRefreshListener(this);
    }

    /**
     * The callback reads request.getPage() when the response arrives, not when the call was made,
     * so it sees whatever page the shared pageRequest holds at that moment.
     */
    private void loadJobs(final NoteListRequest request){
        jobRepository.getHomeworkRecords(request, new ResultCallback<JobListResult>() {
            @Override
            public void onSuccess(JobListResult result) {
                // The placeholder appears only when the server's page is the first one and is
                // empty; an empty later page keeps the existing list visible.
                if((result.getPage() == firstPage) && (result.getJobs().size() == 0)) {
                    rvList.setVisibility(View.GONE);
                    layoutNoData.setVisibility(View.VISIBLE);
                    ivNoData.setBackgroundResource(R.mipmap.activity_student_img_note_no_job);
                    ivNoData.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ActivityUtils.startActivity(JobListActivity.this, JobEditorActivity.class);
                        }
                    });
                    btnRefresh.setVisibility(View.GONE);
                } else {
                    rvList.setVisibility(View.VISIBLE);
                    layoutNoData.setVisibility(View.GONE);
                }
                // Page 1 replaces the adapter contents, so a pull-to-refresh drops everything
                // loaded before, and any later page is appended. For example, after pages 1 and 2
                // are shown, a refresh fetches page 1 and the list shrinks back to those items.
                if (request.getPage() == firstPage) {
                    setJobs(result.getJobs());
                } else {
                    appendJobs(result.getJobs());
                }
                // Enable loading more only while further pages exist
                if (result.getTotalPage() > request.getPage())
                    refreshLayout.setMode(4);
                else
                    refreshLayout.setMode(1);
                // Ends whichever animation started this call, refresh or load-more, before the
                // loading indicator is hidden.
                refreshLayout.refreshComplete();
                hideLoading();
            }

            @Override
            public void onFailure(String code, Throwable e) {
                // Undoes the increment from onRefreshBegin so the next load-more asks for the same
                // page again. For example, a failed request for page 3 leaves the cursor at 2, and
                // the next swipe retries page 3. The cursor is never moved below firstPage.
                if (request.getPage() > firstPage)
                    request.setPage(request.getPage() - 1);
                if("disconnect".equals(code))
                    ToastHelper.showToastById(JobListActivity.this, R.string.err_txt_no_net);
                else if(e != null)
                    ToastHelper.showToast(JobListActivity.this, e.getMessage());
                // The item count decides whether the placeholder is needed: when earlier pages are
                // already shown, a failure only shows the toast and keeps the list.
                int count = getAdapterItemCount();
                if("disconnect".equals(code) && (count == 0)){
                    rvList.setVisibility(View.GONE);
                    layoutNoData.setVisibility(View.VISIBLE);
                    ivNoData.setBackgroundResource(R.mipmap.img_bg_no_net);
                    btnRefresh.setVisibility(View.VISIBLE);
                } else if(count == 0){
                    rvList.setVisibility(View.GONE);
                    layoutNoData.setVisibility(View.VISIBLE);
                    ivNoData.setBackgroundResource(R.mipmap.img_bg_no_net);
                    btnRefresh.setVisibility(View.VISIBLE);
                }
                // After any failure, tapping the placeholder image starts a refresh instead of
                // opening the editor as set in onSuccess.
                ivNoData.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickRefresh(v);
                    }
                });
                refreshLayout.refreshComplete();
                hideLoading();
            }
        });
    }

    /**
     * The cast assumes the adapter set in setupViews is still attached.
     */
    private int getAdapterItemCount(){
        return ((BaseListAdapter)rvList.getAdapter()).getItemCount();
    }

    private void setJobs(List<Job> jobs){
        JobListAdapter adapter = (JobListAdapter) rvList.getAdapter();
        adapter.setItems(jobs);
        adapter.notifyDataSetChanged();
    }

    private void appendJobs(List<Job> orders) {
        JobListAdapter adapter = (JobListAdapter) rvList.getAdapter();
        adapter.addItems(orders);
        adapter.notifyDataSetChanged();
    }

    /**
     * Called by SmoothRefreshLayout with refresh true for a pull-to-refresh and false for
     * load-more.
     */
    @Override
    public void onRefreshBegin(boolean refresh) {
        if (refresh) {
            pageRequest.setPage(firstPage);
            loadJobs(pageRequest);
        } else {
            pageRequest.setPage(pageRequest.getPage() + 1);
            loadJobs(pageRequest);
        }
    }

    /**
     * Also called from the placeholder image's click listener; autoRefresh goes through
     * onRefreshBegin just like a manual pull.
     */
    @OnClick(R.id.btn_refresh)
    public void onClickRefresh(View view) {
        refreshLayout.autoRefresh();
    }

    /**
     * Left empty, so nothing runs when the refresh animation finishes.
     */
    @Override
    public void onRefreshComplete() {

    }
}
