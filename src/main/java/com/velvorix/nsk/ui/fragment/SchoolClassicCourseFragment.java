/*
 * Shows a paged list of courses from SchoolRepository in a RecyclerView inside a
 * SmoothRefreshLayout. One CourseListRequest is reused for every load: pull to refresh resets its
 * page to page and replaces the list, while load more increments the page and appends. Each
 * response decides whether the list or the empty or offline layout is shown, and whether load more
 * stays enabled based on the total page count. Tapping an item opens SchoolClassDetailActivity
 * with the course's id and name.
 */
package com.velvorix.nsk.ui.fragment;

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

import com.blankj.utilcode.util.ActivityUtils;
import com.velvorix.nsk.R;
import com.velvorix.nsk.model.school.CourseItem;
import com.velvorix.nsk.model.course.CourseListResponse;
import com.velvorix.nsk.adapter.BaseListAdapter;
import com.velvorix.nsk.adapter.SchoolClassicCourseAdapter;
import com.velvorix.nsk.params.course.CourseListRequest;
import com.velvorix.nsk.repository.SchoolRepository;
import com.velvorix.nsk.ui.activity.SchoolClassDetailActivity;
import com.velvorix.nsk.util.callback.ResultCallback;
import com.velvorix.nsk.util.extra.ToastHelper;

import java.util.List;

import me.dkzwm.smoothrefreshlayout.SmoothRefreshLayout;

public class SchoolClassicCourseFragment extends BaseFragment implements BaseListAdapter.OnItemClickListener, SmoothRefreshLayout.OnRefreshListener{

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

    SchoolRepository schoolRepository;
    CourseListRequest listRequest;
    /**
     * The first page number. Comparing it with the request and response pages tells a fresh load
     * from an appended one; nothing in the class changes it.
     */
    int page = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_school_classic_course, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        schoolRepository = SchoolRepository.getInstance(getContext());
        initList();

        // onRefreshBegin and the failure rollback both mutate this same object, so its page is
        // always the page of the latest load.
        listRequest = new CourseListRequest();
        listRequest.setPage(page);

        // The loading indicator appears only while the fragment is visible to the user, but the
        // first page loads either way.
        if (getUserVisibleHint()) {
            showLoading();
        }

        loadCourses(listRequest);
    }

    private void loadCourses(final CourseListRequest request) {
        schoolRepository.loadCourses(request, new ResultCallback<CourseListResponse>() {
            @Override
            public void onSuccess(CourseListResponse data) {

                // Drops the response if the fragment is no longer added, since its bound views may
                // be gone.
                if (!isAdded()) return;

                // The empty layout appears only when the first page comes back empty; an empty
                // later page keeps the existing list visible.
                if (data.getPage() == page && data.getList().size() == 0) {
                    rvList.setVisibility(View.GONE);
                    layoutNoData.setVisibility(View.VISIBLE);
                    ivNoData.setBackgroundResource(R.mipmap.img_bg_no_data);
                    btnRefresh.setVisibility(View.GONE);
                } else {
                    rvList.setVisibility(View.VISIBLE);
                    layoutNoData.setVisibility(View.GONE);
                }

                // Compares the request's page, not the response's: page 1 replaces the adapter
                // items, and any later page appends to them.
                if (request.getPage() == page) {
                    showCourses(data.getList());
                } else {
                    appendCourses(data.getList());
                }

                // Example: with totalPage 3, request page 2 sets mode 4, and request page 3 sets
                // mode 1.
                if (data.getTotalPage() > request.getPage()) {
                    // more pages remain
                    refreshLayout.setMode(4);
                } else {
                    refreshLayout.setMode(1);
                }
                // Every success path clears both the refresh state and the loading indicator.
                refreshLayout.refreshComplete();
                hideLoading();
            }

            @Override
            public void onFailure(String status, Throwable e) {

                // A failed later page is requested again on the next load more.
                if (request.getPage() != page) {
                    // Example: a failed load of page 3 puts the request back to 2, so the next
                    // load more increments it to 3.
                    request.setPage(request.getPage() - 1);
                }

                // Placed after the rollback so the request page is corrected even when the
                // fragment is detached.
                if (!isAdded()) return;

                // A "disconnect" status gets the fixed no-network toast; any other failure shows
                // the exception message, or nothing if there is no exception.
                if ("disconnect".equals(status)) {
                    ToastHelper.showToastById(getActivity(), R.string.err_txt_no_net);
                } else if (e != null) {
                    ToastHelper.showToast(getActivity(), e.getMessage());
                }

                // The list is swapped for the empty layout and refresh button only when the
                // adapter has no items; with items already shown, only the toast appears. Both
                // branches set the same image and button state.
                int count = getCourseCount();
                if ("disconnect".equals(status) && count == 0) {
                    rvList.setVisibility(View.GONE);
                    layoutNoData.setVisibility(View.VISIBLE);
                    ivNoData.setBackgroundResource(R.mipmap.img_bg_no_net);
                    btnRefresh.setVisibility(View.VISIBLE);
                } else if (count == 0) {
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

    private void initList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvList.setLayoutManager(layoutManager);
        SchoolClassicCourseAdapter adapter = new SchoolClassicCourseAdapter(getContext());
        adapter.setItemClickListener(this);
        rvList.setAdapter(adapter);

        // Starts in mode 1; onSuccess switches to 4 only while pages remain.
        refreshLayout.setMode(1);
        refreshLayout.setEnablePinContentView(true);
        refreshLayout.setEnableKeepRefreshView(true);
        refreshLayout.setEnablePinRefreshViewWhileLoading(true);
        refreshLayout.setOnRefreshListener(this);
    }

    /**
     * Goes through the refresh layout, whose listener is onRefreshBegin, instead of calling
     * loadCourses directly.
     */
    @OnClick(R.id.btn_refresh)
    public void onClickRefersh(View view){
        refreshLayout.autoRefresh();
    }

    /**
     * Replaces all adapter items, for a first-page load.
     */
    private void showCourses(List<CourseItem> list) {
        SchoolClassicCourseAdapter adapter = (SchoolClassicCourseAdapter) rvList.getAdapter();
        adapter.setItems(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * Adds to the current items, for any later page.
     */
    private void appendCourses(List<CourseItem> list) {
        SchoolClassicCourseAdapter adapter = (SchoolClassicCourseAdapter) rvList.getAdapter();
        adapter.addItems(list);
        adapter.notifyDataSetChanged();
    }

    private int getCourseCount() {
        SchoolClassicCourseAdapter adapter = (SchoolClassicCourseAdapter) rvList.getAdapter();
        return adapter.getItemCount();
    }

    /**
     * position comes from the adapter's click and indexes its current item list.
     */
    private CourseItem getCourse(int position) {
        SchoolClassicCourseAdapter adapter = (SchoolClassicCourseAdapter) rvList.getAdapter();
        return adapter.getItems().get(position);
    }

    @Override
    public void onItemClick(View view, int position) {
        Bundle extras = new Bundle();
        extras.putString(SchoolClassDetailActivity.EXTRA_CLASS_ID, getCourse(position).getId());
        extras.putString(SchoolClassDetailActivity.EXTRA_CLASS_NAME, getCourse(position).getName());
        ActivityUtils.startActivity(extras, getActivity(), SchoolClassDetailActivity.class);
    }

    /**
     * isRefreshing true means pull to refresh and returns to page; false means load more and asks
     * for the next page, which onFailure rolls back if the load fails.
     */
    @Override
    public void onRefreshBegin(boolean isRefreshing) {
        if (isRefreshing) {
            listRequest.setPage(page);
            loadCourses(listRequest);
        } else {
            listRequest.setPage(listRequest.getPage() + 1);
            loadCourses(listRequest);
        }
    }

    @Override
    public void onRefreshComplete() {

    }
}
