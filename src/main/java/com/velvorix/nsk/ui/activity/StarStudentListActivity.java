/*
 * Shows star students in a three-column grid loaded from ContentRepository, with pull-to-refresh
 * and a placeholder for empty or failed loads. onCreate binds the views, sets up the grid and
 * refresh layout, shows the loading indicator and starts the first load. Later loads come from
 * onRefreshBegin, and the refresh button also starts one through the refresh layout. Both load
 * callbacks end by completing the refresh and hiding the loading indicator. The adapter created in
 * initRecyclerView holds the list: success replaces its items, failure reads its count to choose
 * the placeholder, and item clicks read the student id from it to open the detail screen.
 */
package com.velvorix.nsk.ui.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.velvorix.nsk.R;
import com.velvorix.nsk.adapter.BaseListAdapter;
import com.velvorix.nsk.adapter.HomeStarStudentAdapter;
import com.velvorix.nsk.model.home.StarStudent;
import com.velvorix.nsk.repository.ContentRepository;
import com.velvorix.nsk.request.content.StarStudentRequest;
import com.velvorix.nsk.util.callback.ResultCallback;

import java.util.List;

import me.dkzwm.smoothrefreshlayout.SmoothRefreshLayout;

public class StarStudentListActivity extends BaseActivity
        implements BaseListAdapter.OnItemClickListener,
        SmoothRefreshLayout.OnRefreshListener {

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
        setContentView(R.layout.activity_star_student_list);
        // Binding has to follow setContentView so the annotated views exist; initRecyclerView and
        // the load below dereference them straight away.
        ButterKnife.bind(this);
        initRecyclerView();
        showLoading();
        loadStarStudents();
    }


    @OnClick(R.id.btn_refresh)
    public void onClickRefresh() {
        // Reloads through the refresh layout instead of calling loadStarStudents directly; the
        // listener registered in initRecyclerView receives onRefreshBegin.
        refreshLayout.autoRefresh();
    }

    private void initRecyclerView() {
        // The span count of 3 must match the value given to SpacingItemDecoration below, which
        // uses it to find the first row.
        GridLayoutManager layoutManager = new GridLayoutManager(
                getApplicationContext(),
                3,
                GridLayoutManager.VERTICAL,
                false
        );
        rvList.setLayoutManager(layoutManager);

        // All later code casts rvList.getAdapter() back to this object: BaseListAdapter in the
        // load callbacks and HomeStarStudentAdapter in onItemClick. Swapping in another adapter
        // type breaks those casts.
        BaseListAdapter adapter = new HomeStarStudentAdapter(this);
        adapter.setItemClickListener(this);
        rvList.addItemDecoration(new SpacingItemDecoration(3));
        rvList.setAdapter(adapter);

        refreshLayout.setMode(1);
        refreshLayout.setEnablePinContentView(true);
        refreshLayout.setEnableKeepRefreshView(true);
        refreshLayout.setEnablePinRefreshViewWhileLoading(true);
        // With this activity as listener, every pull, and every autoRefresh from the button, ends
        // in onRefreshBegin.
        refreshLayout.setOnRefreshListener(this);
    }

    private void loadStarStudents() {
        ContentRepository
                .getInstance(getApplicationContext())
                .loadStarStudents(new StarStudentRequest(), new ResultCallback<List<StarStudent>>() {
                    @Override
                    public void onSuccess(List<StarStudent> entity) {

                        // An empty result swaps the grid for the no-data image and hides the
                        // refresh button. The failure path shows that button instead.
                        if (entity.size() == 0) {
                            rvList.setVisibility(View.GONE);
                            layoutNoData.setVisibility(View.VISIBLE);
                            ivNoData.setBackgroundResource(R.mipmap.img_bg_no_data);
                            btnRefresh.setVisibility(View.GONE);
                        } else {
                            rvList.setVisibility(View.VISIBLE);
                            layoutNoData.setVisibility(View.GONE);
                        }

                        // The items are replaced wholesale and every cell is redrawn, so after a
                        // refresh the grid holds exactly the latest server list.
                        BaseListAdapter adapter = (BaseListAdapter) rvList.getAdapter();
                        adapter.setItems(entity);
                        adapter.notifyDataSetChanged();
                        refreshLayout.refreshComplete();
                        hideLoading();
                    }

                    @Override
                    public void onFailure(String code, Throwable cause) {

                        // The "disconnect" code gets the localized no-network text. Any other code
                        // shows the throwable's message, so cause must be non-null for those
                        // codes.
                        if ("disconnect".equals(code)) {
                            showToast(R.string.err_txt_no_net);
                        } else {
                            showToast(cause.getMessage());
                        }

                        // Items already on screen decide the outcome. If an earlier load showed 9
                        // students and a refresh fails, size is 9, neither branch runs, and the
                        // old grid stays with only a toast.
                        int size = getAdapterItemCount();

                        // With nothing shown, a failure of either kind brings up the no-network
                        // image and the refresh button so the user can retry.
                        if ("disconnect".equals(code) && size == 0) {
                            rvList.setVisibility(View.GONE);
                            layoutNoData.setVisibility(View.VISIBLE);
                            ivNoData.setBackgroundResource(R.mipmap.img_bg_no_net);
                            btnRefresh.setVisibility(View.VISIBLE);
                        } else if (size == 0) {
                            rvList.setVisibility(View.GONE);
                            layoutNoData.setVisibility(View.VISIBLE);
                            ivNoData.setBackgroundResource(R.mipmap.img_bg_no_net);
                            btnRefresh.setVisibility(View.VISIBLE);
                        }

                        // Runs on every failure path, matching the success path, so the pull
                        // indicator and the loading view from onCreate always close.
                        refreshLayout.refreshComplete();
                        hideLoading();
                    }
                });
    }

    /**
     * Counts the items last passed to setItems in the success callback.
     */
    private int getAdapterItemCount() {
        RecyclerView.Adapter adapter = rvList.getAdapter();
        return ((BaseListAdapter) adapter).getItemCount();
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // The position indexes the adapter's current items. The student's id travels to the detail
        // screen under its studentIdKey.
        HomeStarStudentAdapter adapter = (HomeStarStudentAdapter) rvList.getAdapter();
        Bundle bundle = new Bundle();
        bundle.putString(StarStudentDetailActivity.studentIdKey, ((StarStudent) adapter.getItems().get(position)).getId());
        ActivityUtils.startActivity(bundle, this, StarStudentDetailActivity.class);
    }

    @Override
    public void onRefreshBegin(boolean isRefresh) {
        // Pulls and the refresh button both land here. The isRefresh flag is not examined.
        loadStarStudents();
    }

    @Override
    public void onRefreshComplete() {

    }

    // Gives the first row a larger top margin than the rest of the grid
    class SpacingItemDecoration extends RecyclerView.ItemDecoration {

        /**
         * The span count, and two pixel values converted once from dp here: 4dp gaps and a 16dp
         * top edge.
         */
        private int spanCount;
        private int spacing;
        private int edgeSpacing;

        public SpacingItemDecoration(int spanCount) {
            this.spanCount = spanCount;
            this.spacing = SizeUtils.dp2px(4);
            this.edgeSpacing = SizeUtils.dp2px(16);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            // With spanCount 3, positions 0, 1 and 2 get a 16dp top, and position 3 onward gets
            // 4dp.
            if (parent.getChildAdapterPosition(view) < spanCount)
                outRect.top = edgeSpacing;
            else
                outRect.top = spacing;

            // Each cell takes 4dp on both sides, so neighbouring cells sit 8dp apart and the outer
            // columns sit 4dp from the edges.
            outRect.left = spacing;
            outRect.right = spacing;
            outRect.bottom = spacing;
        }
    }
}
