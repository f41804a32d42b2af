/*
 * Lists hundred-day homework items in a pull-to-refresh RecyclerView and reloads them from
 * HomeworkRepository on each resume and each refresh. Tapping an item that is not a leaf replaces
 * the shown list with its children. Tapping a leaf opens a reader, idiom or poetry screen chosen
 * by its type, with the item's position as the request code. When such a screen returns RESULT_OK
 * with isFinish set, a reward dialog appears. A failed load shows a toast and, if the list is
 * empty, a no-data panel with a refresh button.
 */
package com.velvorix.nsk.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvorix.nsk.R;
import com.velvorix.nsk.model.homework.HomeworkItem;
import com.velvorix.nsk.adapter.BaseListAdapter;
import com.velvorix.nsk.adapter.HomeworkItemAdapter;
import com.velvorix.nsk.request.homework.GetHomeworksRequest;
import com.velvorix.nsk.repository.HomeworkRepository;
import com.velvorix.nsk.util.callback.ResultCallback;
import com.velvorix.nsk.util.extra.ToastHelper;

import java.util.List;

import me.dkzwm.smoothrefreshlayout.SmoothRefreshLayout;

public class Homework100DayActivity extends BaseActivity implements BaseListAdapter.OnItemClickListener,
        SmoothRefreshLayout.OnRefreshListener {

    @BindView(R.id.refreshLayout)
    SmoothRefreshLayout refreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.layout_no_data)
    View layoutNoData;
    @BindView(R.id.btn_refresh)
    Button btnRefresh;
    @BindView(R.id.iv_no_data)
    ImageView ivNoData;

    /**
     * Holds the last successful top-level result; opening a group changes the adapter's items but
     * not this field.
     */
    List<HomeworkItem> homeworkList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework_100day);
        ButterKnife.bind(this);
        initRecyclerView();
        // The first load, started in onResume, hides this loading indicator whether it succeeds or
        // fails.
        showLoading();
    }

    /**
     * autoRefresh runs only while the layout's mode is not 0. initRecyclerView sets the mode to 1
     * and the first successful load sets it to 0, so the button starts a refresh only until a load
     * has succeeded.
     */
    @OnClick(R.id.btn_refresh)
    public void onClickRefresh() {
        if (refreshLayout.getMode() != 0) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    protected void onResume() {
        // Reloading here also refreshes the list after the user returns from a homework screen.
        super.onResume();
        loadHomework();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        rvList.setLayoutManager(layoutManager);

        HomeworkItemAdapter adapter = new HomeworkItemAdapter(this);
        adapter.setItemClickListener(this);

        rvList.setAdapter(adapter);

        // The mode starts at 1; loadHomework sets it to 0 after a success, and onClickRefresh
        // checks it.
        refreshLayout.setMode(1);
        refreshLayout.setEnablePinContentView(true);
        refreshLayout.setEnableKeepRefreshView(true);
        refreshLayout.setEnablePinRefreshViewWhileLoading(true);
        refreshLayout.setOnRefreshListener(this);
    }

    /**
     * A null result is ignored, so the current items stay on screen. Otherwise the adapter's items
     * are replaced and fully redrawn.
     */
    @SuppressWarnings("unchecked")
    private void showHomeworkList(List<HomeworkItem> items) {
        if (items == null) {
            return;
        }
        BaseListAdapter adapter = (BaseListAdapter) rvList.getAdapter();
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    private void loadHomework() {
        HomeworkRepository.getInstance(getApplicationContext()).loadHundredDayList(
                new GetHomeworksRequest(1), new ResultCallback<List<HomeworkItem>>() {
                    @Override
                    public void onSuccess(List<HomeworkItem> homeworkItems) {
                        // A success hides the no-data panel and shows the list, even when the
                        // result is empty.
                        rvList.setVisibility(View.VISIBLE);
                        layoutNoData.setVisibility(View.GONE);
                        homeworkList = homeworkItems;
                        refreshLayout.setMode(0);
                        showHomeworkList(homeworkItems);
                        refreshLayout.refreshComplete();
                        hideLoading();
                    }

                    @Override
                    public void onError(String code, Throwable e) {
                        if ("disconnect".equals(code)) {
                            ToastHelper.showToast(Homework100DayActivity.this,
                                    getResources().getString(R.string.err_txt_no_net));
                        } else {
                            ToastHelper.showToast(Homework100DayActivity.this, e.getMessage());
                        }
                        // The no-data panel appears only when the adapter holds no items, so a
                        // failed reload keeps a list that is already shown.
                        final int count = getListItemCount();
                        if ("disconnect".equals(code) && count == 0) {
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
                        // The refresh indicator and the loading overlay are cleared on both paths,
                        // so neither stays up after an error.
                        refreshLayout.refreshComplete();
                        hideLoading();
                    }
                });
    }

    /**
     * Counts what the adapter holds now, which may be a child list after a group was opened.
     */
    private int getListItemCount() {

        return ((BaseListAdapter) rvList.getAdapter()).getItemCount();
    }

    @Override
    public void onItemClick(View view, int itemPosition) {
        HomeworkItemAdapter adapter = (HomeworkItemAdapter) rvList.getAdapter();
        Intent intent = new Intent();
        Bundle bundle = new Bundle();

        // itemPosition indexes the adapter's current items, which may be the children of a group
        // rather than the top level.
        HomeworkItem item = adapter.getItems().get(itemPosition);
        if (!item.isLeaf()) {
            showHomeworkList(item.getChildren());
        } else {
            // Type 1 opens the book reader with the id and name. Types 2 and 3 pass submit as true
            // when the item is not yet submitted. Other types do nothing.
            if (item.getType() == 1) {
                intent.setClass(this, HomeworkReadBookStyleOneActivity.class);
                bundle.putString("id", item.getBookId());
                bundle.putString("name", item.getName());
                intent.putExtras(bundle);
                // The position serves as the request code, though onActivityResult reads only the
                // result code and data.
                startActivityForResult(intent, itemPosition);
            } else if (item.getType() == 2) {
                intent.setClass(this, HomeworkIdiomActivity.class);
                bundle.putBoolean("submit", !item.isSubmitted());
                intent.putExtras(bundle);
                startActivityForResult(intent, itemPosition);
            } else if (item.getType() == 3) {
                intent.setClass(this, HomeworkPoetryActivity.class);
                bundle.putBoolean("submit", !item.isSubmitted());
                intent.putExtras(bundle);
                startActivityForResult(intent, itemPosition);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted. The dialog appears only for RESULT_OK with isFinish true
        // in the returned extras.
        if (resultCode == RESULT_OK && data != null) {
            boolean isfinish = data.getBooleanExtra("isFinish", false);
            if (isfinish) {
                // The dialog's OK button only dismisses it.
                final AppCompatDialog dialog = new AppCompatDialog(this, R.style.jifen_rule_dialog);
                View dialogView = getLayoutInflater().inflate(R.layout.layout_homework_finish_reward, null, false);
                Button btn = (Button) dialogView.findViewById(R.id.btn_ok);
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setContentView(dialogView);
                dialog.show();
            }
        }
    }

    /**
     * A pull or an autoRefresh starts the same load that onResume starts.
     */
    @Override
    public void onRefreshBegin(boolean isRefreshFromComplete) {
        loadHomework();
    }

    @Override
    public void onRefreshComplete() {

    }
}
