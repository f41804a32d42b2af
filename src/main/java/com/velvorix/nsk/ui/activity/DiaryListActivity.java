/*
 * Lists the user's diary entries page by page in a RecyclerView wrapped in a SmoothRefreshLayout.
 * onCreate creates one DiaryListRequest at firstPage, sets up the adapter and refresh listener in
 * initViews, and loads the first page. onRefreshBegin either resets to the first page or moves to
 * the next one. loadPage's callback replaces or appends items, switches between the list and a
 * placeholder, and sets the refresh mode from the total page count. Tapping an item opens
 * DiaryDetailActivity, while the toolbar's right button and the empty-state image open
 * DiaryEditorActivity.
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
import com.velvorix.nsk.model.diary.Diary;
import com.velvorix.nsk.model.record.DiaryPageResult;
import com.velvorix.nsk.adapter.BaseListAdapter;
import com.velvorix.nsk.adapter.DiaryListAdapter;
import com.velvorix.nsk.request.diary.DiaryListRequest;
import com.velvorix.nsk.repository.NoteRepository;
import com.velvorix.nsk.ui.FullHeightDialog;
import com.velvorix.nsk.ui.MyToolBar;
import com.velvorix.nsk.util.callback.ResultCallback;
import com.velvorix.nsk.util.extra.ToastHelper;

import java.util.List;

import me.dkzwm.smoothrefreshlayout.SmoothRefreshLayout;

public class DiaryListActivity extends BaseActivity implements SmoothRefreshLayout.OnRefreshListener{


    @BindView(R.id.toolbar)
    MyToolBar toolBar;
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

    /**
     * The single request reused by every load. Its page field tracks the current pagination
     * position: onRefreshBegin changes it, and a failed load-more rolls it back.
     */
    DiaryListRequest pageRequest;
    NoteRepository networkManager;
    FullHeightDialog fullHeightDialog;

    /**
     * Page numbering starts at 1. This value is compared with both the response's page and the
     * request's page.
     */
    int firstPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diary_list);
        ButterKnife.bind(this);
        networkManager = NoteRepository.getInstance(getApplicationContext());
        pageRequest = new DiaryListRequest();
        pageRequest.setPage(firstPage);

        initViews();

        // hideLoading in either loadPage callback clears this spinner.
        showLoading();
        loadPage(pageRequest);
    }

    /**
     * False until the first onResume, which directly follows onCreate's own load. Later resumes,
     * such as returning from the editor or detail screen, auto-refresh so additions and deletions
     * appear.
     */
    boolean resumedOnce;

    @Override
    protected void onResume() {
        super.onResume();
        if(resumedOnce){
            refreshLayout.autoRefresh();
        }else{
            resumedOnce = true;
        }
    }

    private void openEditor(){
        Bundle bundle = new Bundle();
        bundle.putInt("type", 0);
        ActivityUtils.startActivity(bundle, DiaryListActivity.this, DiaryEditorActivity.class);
    }

    private void initViews(){
        toolBar.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openEditor();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvList.setLayoutManager(layoutManager);

        final DiaryListAdapter adapter = new DiaryListAdapter(this);
        adapter.setItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Looks up the tapped entry in the adapter's own item list and passes it as a
                // Serializable extra.
                Diary diary = adapter.getItems().get(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable(DiaryDetailActivity.EXTRA_DIARY, diary);
                ActivityUtils.startActivity(bundle, DiaryListActivity.this, DiaryDetailActivity.class);
            }
        });
        rvList.setAdapter(adapter);

        // Starts in mode 1; loadPage switches to mode 4 only while the response reports more pages
        // than the one just requested.
        refreshLayout.setMode(1);
        refreshLayout.setEnablePinContentView(true);
        refreshLayout.setEnableKeepRefreshView(true);
        refreshLayout.setEnablePinRefreshViewWhileLoading(true);
        // This activity handles both pull-to-refresh and load-more through onRefreshBegin.
        refreshLayout.setOnRefreshListener(this);
    }

    private void loadPage(final DiaryListRequest request){

        networkManager.getDiaryRecords(request, new ResultCallback<DiaryPageResult>() {
            @Override
            public void onSuccess(DiaryPageResult diaryPageResult) {
                // The empty placeholder appears only when the first page comes back empty. An
                // empty later page keeps the list visible with what was already loaded.
                if(diaryPageResult.getPage() == firstPage && diaryPageResult.getList().size() == 0){
                    rvList.setVisibility(View.GONE);
                    layoutNoData.setVisibility(View.VISIBLE);
                    ivNoData.setBackgroundResource(R.mipmap.activity_student_img_note_no_data);
                    // In the empty state, tapping the image opens the editor and the refresh
                    // button stays hidden.
                    ivNoData.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openEditor();
                        }
                    });
                    btnRefresh.setVisibility(View.GONE);
                }else {
                    rvList.setVisibility(View.VISIBLE);
                    layoutNoData.setVisibility(View.GONE);
                }

                // The request's page, not the response's, decides between replacing and appending.
                if(request.getPage() == firstPage){
                    setItems(diaryPageResult.getList());
                }else{
                    addItems(diaryPageResult.getList());
                }

                // more pages left: allow loading more as well as refreshing
                if(diaryPageResult.getTotalPage() > request.getPage()){
                    // Example: with totalPage 3, loading page 2 keeps mode 4 so the next load-more
                    // asks for page 3; once page 3 is loaded, the mode returns to 1.
                    refreshLayout.setMode(4);
                }else{
                    refreshLayout.setMode(1);
                }
                // Called in both branches and on failure so the refresh or load-more indicator
                // always stops.
                refreshLayout.refreshComplete();
                hideLoading();
            }

            @Override
            public void onFailure(String s, Throwable throwable) {
                if ("disconnect".equals(s)) {
                    ToastHelper.showToastById(DiaryListActivity.this, R.string.err_txt_no_net);
                } else {
                    // A failure with neither the disconnect code nor a throwable shows no toast.
                    if (throwable != null) {
                        ToastHelper.showToast(DiaryListActivity.this, throwable.getMessage());
                    }
                }

                // The placeholder replaces the list only when no items are loaded yet; if items
                // are shown, they stay in place after the error. Both branches show the no-network
                // image and the refresh button.
                int count = getItemCount2();
                if("disconnect".equals(s) && count == 0){
                    rvList.setVisibility(View.GONE);
                    layoutNoData.setVisibility(View.VISIBLE);
                    ivNoData.setBackgroundResource(R.mipmap.img_bg_no_net);

                    btnRefresh.setVisibility(View.VISIBLE);

                }else if(count == 0){
                    rvList.setVisibility(View.GONE);
                    layoutNoData.setVisibility(View.VISIBLE);
                    ivNoData.setBackgroundResource(R.mipmap.img_bg_no_net);
                    btnRefresh.setVisibility(View.VISIBLE);
                }

                // After any failure, tapping the placeholder image refreshes instead of opening
                // the editor, which replaces the listener set for the empty state.
                ivNoData.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickRefresh(v);
                    }
                });

                // A failed load-more gives back its page so the next attempt asks for it again.
                if(request.getPage() > firstPage){
                    // Example: a load-more for page 3 that fails sets page back to 2, so the next
                    // onRefreshBegin(false) increments it to 3 again.
                    request.setPage(request.getPage() - 1);
                }

                refreshLayout.refreshComplete();
                hideLoading();
            }
        });
    }

    private int getItemCount2(){
        // Casts to BaseListAdapter, which holds because initViews installs a DiaryListAdapter.
        return ((BaseListAdapter)rvList.getAdapter()).getItemCount();
    }

    private void setItems(List<Diary> list){
        DiaryListAdapter adapter = (DiaryListAdapter) rvList.getAdapter();
        adapter.setItems(list);
        // Both setItems and addItems redraw the whole list with notifyDataSetChanged.
        adapter.notifyDataSetChanged();
    }

    private void addItems(List<Diary> list){
        DiaryListAdapter adapter = (DiaryListAdapter) rvList.getAdapter();
        adapter.addItems(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefreshBegin(boolean reset) {
        // When reset is true, loading returns to firstPage and the list is replaced. Otherwise the
        // shared request advances one page and the results are appended.
        if(reset){
            pageRequest.setPage(firstPage);
            loadPage(pageRequest);
        }else{
            pageRequest.setPage(pageRequest.getPage() + 1);
            loadPage(pageRequest);
        }
    }

    @Override
    public void onRefreshComplete() {

    }

    @OnClick(R.id.btn_refresh)
    public void onClickRefresh(View v){
        // Starts the layout's refresh, which leads to onRefreshBegin; the refresh button and the
        // placeholder image after a failure both use this path.
        refreshLayout.autoRefresh();
    }

}
