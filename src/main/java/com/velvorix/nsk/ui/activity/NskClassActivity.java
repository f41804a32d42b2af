/*
 * Shows one category of courses as a list that grows page by page. The type extra picks a title
 * and a type id. The shared CourseListRequest holds the page to fetch; loadClasses fetches that
 * page and uses its number to decide whether to replace the list or append to it. The loading flag
 * and totalPage, set in the callbacks, keep the scroll listener from starting overlapping or
 * out-of-range requests.
 */
package com.velvorix.nsk.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ActivityUtils;
import com.velvorix.nsk.R;
import com.velvorix.nsk.adapter.NskClassListAdapter;
import com.velvorix.nsk.model.course.ClassResponse;
import com.velvorix.nsk.params.course.CourseListRequest;
import com.velvorix.nsk.repository.SchoolRepository;
import com.velvorix.nsk.ui.MyToolBar;
import com.velvorix.nsk.util.callback.ResultCallback;

/**
 * All courses of one category of the school tab, page by page: "type" "0" 发育课程, "1" 高级进阶,
 * "2" 同步课堂. Pull down reloads the first page, scrolling to the bottom loads the next one; a
 * tap opens the course.
 */
public class NskClassActivity extends BaseActivity implements NskClassListAdapter.OnClassClickListener {
    /**
     * Indexed in parallel with TITLES by the type extra, so only types 0 to 2 are valid; for
     * example, type 1 gives type id 102220918 and the title 高级进阶.
     */
    private static final String[] TYPE_IDS = {"102223844", "102220918", "102223846"};
    private static final String[] TITLES = {"发育课程", "高级进阶", "同步课堂"};
    private static final int FIRST_PAGE = 1;

    @BindView(R.id.toolbar)
    MyToolBar mMyToolBar;
    @BindView(R.id.srl)
    SwipeRefreshLayout mSrl;
    @BindView(R.id.scroll)
    NestedScrollView scrollView;
    @BindView(R.id.rv_class)
    RecyclerView mRvClass;

    private NskClassListAdapter adapter;
    private CourseListRequest request;
    /**
     * Zero until the first page arrives, so scrolling cannot ask for more pages before then.
     */
    private int totalPage;
    /**
     * True from the start of a request until either callback runs, so one scroll to the bottom
     * cannot start a second request.
     */
    private boolean loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nsk_class);
        ButterKnife.bind(this);

        int type = Integer.parseInt(getIntent().getStringExtra("type"));
        mMyToolBar.setTitle(TITLES[type]);

        request = new CourseListRequest();
        request.setTypeId(TYPE_IDS[type]);
        request.setPage(FIRST_PAGE);

        adapter = new NskClassListAdapter();
        adapter.setListener(this);
        mRvClass.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The list sits inside the NestedScrollView, which does the scrolling, so the end of the
        // list is detected from the scroll view's offsets below.
        mRvClass.setNestedScrollingEnabled(false);
        mRvClass.setAdapter(adapter);

        mSrl.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                request.setPage(FIRST_PAGE);
                loadClasses();
            }
        });
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // At the bottom with more pages left: the next page is appended.
                if (v.getChildAt(0) != null
                        && scrollY + v.getHeight() >= v.getChildAt(0).getHeight()
                        && !loading && request.getPage() < totalPage) {
                    request.setPage(request.getPage() + 1);
                    loadClasses();
                }
            }
        });

        showLoading();
        loadClasses();
    }

    private void loadClasses() {
        loading = true;
        // Captured before the request, so the callbacks judge the page they actually asked for
        // even if the request changes in the meantime.
        final int page = request.getPage();
        SchoolRepository.getInstance(getApplicationContext()).getMentalClassList(request, new ResultCallback<ClassResponse>() {
            @Override
            public void onSuccess(ClassResponse result) {
                loading = false;
                totalPage = result.getTotalPage();
                // Page 1, from start-up or a pull-down, replaces the list; any later page is
                // appended.
                if (page == FIRST_PAGE) {
                    adapter.setClasses(result.getCourses());
                } else {
                    adapter.addClasses(result.getCourses());
                }
                mSrl.setRefreshing(false);
                hideLoading();
            }

            @Override
            public void onFailure(String code, Throwable e) {
                loading = false;
                // A failed next page can be asked for again by scrolling.
                if (page > FIRST_PAGE) {
                    // Example: a failed page 3 sets the request back to 2, so the next scroll to
                    // the bottom asks for page 3 again.
                    request.setPage(page - 1);
                }
                // A disconnect code shows the no-network text; other failures show the exception
                // message, or nothing when the exception is null.
                if ("disconnect".equals(code)) {
                    showToast(R.string.err_txt_no_net);
                } else if (e != null) {
                    showToast(e.getMessage());
                }
                mSrl.setRefreshing(false);
                hideLoading();
            }
        });
    }

    @Override
    public void onClassClick(ClassResponse.CourseItem course) {
        Bundle bundle = new Bundle();
        bundle.putString("id", course.getId());
        // Only the course id is passed, under the key id.
        ActivityUtils.startActivity(bundle, this, OfflineCourseDeatilActivity.class);
    }
}
