/*
 * Shows a paged list of live school courses with inline video playback. onCreate binds the views
 * and sets up the adapter and the scroll and refresh listeners in initViews, then loads the first
 * page through SchoolRepository. Pull-to-refresh and load-more both go through onRefreshBegin,
 * which rewrites the page on the one shared request object before calling loadData. The loadData
 * callback switches between the list and the empty or offline panel, replaces or appends rows, and
 * sets the refresh layout mode. Playback is gated per course by the adapter's CourseListener. The
 * player is paused, resumed and released with the activity lifecycle, and also when the playing
 * row scrolls out of view in portrait.
 */
package com.velvorix.nsk.ui.activity;

import android.content.res.Configuration;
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
import com.velvorix.nsk.model.course.CourseListResponse2;
import com.velvorix.nsk.model.course.CoursePlayResponse;
import com.velvorix.nsk.model.user.UserInfo;
import com.velvorix.nsk.adapter.BaseListAdapter;
import com.velvorix.nsk.adapter.SchoolOnlineTeacherAdapter;
import com.velvorix.nsk.request.school.CourseListRequest2;
import com.velvorix.nsk.request.school.CoursePlayRequest;
import com.velvorix.nsk.repository.HeartBeatManager;
import com.velvorix.nsk.repository.SchoolRepository;
import com.velvorix.nsk.repository.UserRepository;
import com.velvorix.nsk.util.callback.ResultCallback;
import com.velvorix.nsk.util.extra.ToastHelper;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.util.List;

import me.dkzwm.smoothrefreshlayout.SmoothRefreshLayout;

public class OnlineSchoolLiveActivity extends BaseActivity implements BaseListAdapter.OnItemClickListener, SmoothRefreshLayout.OnRefreshListener {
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

	SchoolRepository repository;
	/**
	 * One request object is reused for every load; its page number is the load-more cursor,
	 * advanced in onRefreshBegin and stepped back in loadData on failure.
	 */
	CourseListRequest2 request;
	/**
	 * Set by onConfigurationChanged; while true, the scroll listener does not release the playing
	 * video.
	 */
	boolean landscape = false;
	/**
	 * First page number; nothing in this class changes it, so comparing a page against it tells a
	 * first-page load from a load-more.
	 */
	int page = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_online_school_live);
		ButterKnife.bind(this);
		repository = SchoolRepository.getInstance(getApplicationContext());

		initViews();

		// 加载数据
		request = new CourseListRequest2();
		request.setPage(page);
		showLoading();
		loadData(request);
	}

	/**
	 * req must already carry the page being loaded, because the callback compares req's page with
	 * the first-page number to decide whether to replace or append rows.
	 */
	private void loadData(final CourseListRequest2 req) {
		repository.getSchoolLiveCourseList(req, new ResultCallback<CourseListResponse2>() {
			@Override
			public void onSuccess(CourseListResponse2 res) {
				// 确定与设置应该显示的主界面
				if (res.getPage() == page && res.getList().size() == 0) {
					// Reached only for an empty first page; an empty later page keeps the list
					// visible with the rows already loaded.
					rvList.setVisibility(View.GONE);
					layoutNoData.setVisibility(View.VISIBLE);
					ivNoData.setBackgroundResource(R.mipmap.img_bg_no_data);
					btnRefresh.setVisibility(View.GONE);
				} else {
					rvList.setVisibility(View.VISIBLE);
					layoutNoData.setVisibility(View.GONE);
				}

				// 更新列表数据
				if (req.getPage() == page) {
					setListItems(res.getList());
				} else {
					appendListItems(res.getList());
				}

				// 更新刷新模式
				if (res.getTotalPages() > req.getPage()) {
					// With totalPages 3, loading page 2 sets mode 4 and loading page 3 sets mode
					// 1, the same mode initViews starts with.
					refreshLayout.setMode(4);
				} else {
					refreshLayout.setMode(1);
				}

				// 更新刷新视图
				refreshLayout.refreshComplete();

				hideLoading();
			}

			@Override
			public void onFailure(String errorCode, Throwable throwable) {
				// The "disconnect" code gets the fixed no-network message; other failures show the
				// throwable's message, and nothing at all when the throwable is null.
				if ("disconnect".equals(errorCode)) {
					ToastHelper.showToastById(OnlineSchoolLiveActivity.this, R.string.err_txt_no_net);
				} else {
					if (throwable != null) { ToastHelper.showToast(OnlineSchoolLiveActivity.this, throwable.getMessage()); }
				}

				// A failure with rows already listed only shows a toast, and the existing list
				// stays visible. The page counter has already been bumped by a(), so it is stepped
				// back here and the next load-more retries the failed page.
				if (req.getPage() != page) {
					req.setPage(req.getPage() - 1);
				}
				// After any failure that leaves the list empty, the panel shows the no-network
				// image and the refresh button, which reruns the load; with rows present, the list
				// stays as it is.
				int count = getListItemCount();
				if ("disconnect".equals(errorCode) && count == 0) {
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

	private void initViews() {
		// 初始化列表视图
		final LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		rvList.setLayoutManager(layoutManager);
		final SchoolOnlineTeacherAdapter adapter = new SchoolOnlineTeacherAdapter(this);
		adapter.setItemClickListener(this);
		// canStart decides locally whether a course may play; requestStart then fetches a fresh
		// play URL and reports the outcome through the given callback.
		adapter.setListener(new SchoolOnlineTeacherAdapter.CourseListener() {
			@Override
			public boolean canStart(CourseListResponse2.Course item) {
				// Checks run in order: live state 0 blocks everyone, play type 1 then lets anyone
				// play, and otherwise a logged-in user needs at least the course's permission,
				// e.g. user 2 against course 3 is refused while user 3 against course 3 plays.
				if (item.getLiveState() == 0) {
					showToast(R.string.tip_not_play_live); // 不让观看直播
					return false;
				}

				if (item.getPlayType() == 1) {
					return true; // 此类课程直接允许播放
				} else {
					UserInfo user = UserRepository.getInstance(getApplicationContext()).getUser();
					if (user == null) { // 没有登陆
						// Not logged in: opens the login screen and refuses playback for now.
						ActivityUtils.startActivity(OnlineSchoolLiveActivity.this, LoginActivity.class);
						return false;
					} else if (user.getPermission() >= item.getPermission()) {
						return true; // 用户权限大于等于课程的权限可以直接播放
					} else {
						ToastHelper.showToastById(OnlineSchoolLiveActivity.this, R.string.tip_not_play_permission); // 权限不足不让播放
						return false;
					}
				}
			}

			@Override
			public void requestStart(final CourseListResponse2.Course item, final ResultCallback<Boolean> callback) {
				final CoursePlayRequest req = new CoursePlayRequest();
				req.setCourseId(item.getId());

				showLoading();
				repository.refreshLiveCourseStatus(req, new ResultCallback<CoursePlayResponse>() {
					@Override
					public void onSuccess(CoursePlayResponse res) {
						// The URL is written onto the list item itself, so later binds of that row
						// see it.
						item.setPlayUrl(res.getPlayUrl());
						adapter.notifyDataSetChanged();
						callback.onSuccess(true);
						hideLoading();
					}

					@Override
					public void onFailure(String errorCode, Throwable throwable) {
						// Failures go to the adapter's callback unchanged; only the loading
						// indicator is handled here.
						callback.onFailure(errorCode, throwable);
						hideLoading();
					}
				});
			}
		});
		rvList.setAdapter(adapter);

		// 设置滑动监听
		rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
			int firstVisible;
			int lastVisible;

			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				// The visible range is refreshed on every scroll event so the check below compares
				// against the current window.
				firstVisible = layoutManager.findFirstVisibleItemPosition();
				lastVisible = layoutManager.findLastVisibleItemPosition();
				if (GSYVideoManager.instance().getPlayPosition() >= 0) {
					//不小于0说明有播放
					int position = GSYVideoManager.instance().getPlayPosition();
					//当前播放的位置
					if (GSYVideoManager.instance().getPlayTag().equals("SchoolOnlineTeacherAdapter")
							&& (position < firstVisible || position > lastVisible)) {
						//如果滑动的时候移出当前播放的视频
						if (!landscape) {
							// Only when the play tag is the adapter's tag and the row has left the
							// screen in portrait: every player is released and the rows are
							// redrawn.
							GSYVideoPlayer.releaseAllVideos();
							adapter.notifyDataSetChanged();
						}
					}
				}
			}
		});

		// 初始化滑动刷新组件
		refreshLayout.setMode(1);
		// The mode set just above holds only until loadData picks a mode from the page count after
		// the first successful load.
		refreshLayout.setEnablePinContentView(true);
		refreshLayout.setEnableKeepRefreshView(true);
		refreshLayout.setEnablePinRefreshViewWhileLoading(true);
		refreshLayout.setOnRefreshListener(this);
	}

	@OnClick(R.id.btn_refresh)
	public void onClickRefersh(View view) {
		// Reloads through the refresh layout, so its listener onRefreshBegin drives the load.
		refreshLayout.autoRefresh();
	}

	@Override
	public void onItemClick(View view, int position) {}

	private void setListItems(List<CourseListResponse2.Course> items) {
		BaseListAdapter adapter = (BaseListAdapter) rvList.getAdapter();
		adapter.setItems(items);
		adapter.notifyDataSetChanged();
	}

	private void appendListItems(List<CourseListResponse2.Course> items) {
		BaseListAdapter adapter = (BaseListAdapter) rvList.getAdapter();
		adapter.addItems(items);
		adapter.notifyDataSetChanged();
	}

	private int getListItemCount() {
		SchoolOnlineTeacherAdapter adapter = (SchoolOnlineTeacherAdapter) rvList.getAdapter();
		return adapter.getItemCount();
	}

	private CourseListResponse2.Course getListItem(int position) {
		SchoolOnlineTeacherAdapter adapter = (SchoolOnlineTeacherAdapter) rvList.getAdapter();
		CourseListResponse2.Course item = (CourseListResponse2.Course) adapter.getItems().get(position);
		return item;
	}

	@Override
	public void onRefreshBegin(boolean isRefresh) {
		// A pull-down resets the cursor to the first page; load-more advances it by one, e.g. from
		// 2 to 3, and a failed load steps it back.
		if (isRefresh) {
			this.request.setPage(page);
			loadData(request);
		} else {
			this.request.setPage(this.request.getPage() + 1);
			loadData(this.request);
		}
	}

	@Override
	public void onRefreshComplete() {

	}

	@Override
	public void onBackPressed() {
		//先返回正常状态
		if (StandardGSYVideoPlayer.backFromWindowFull(this)) {
			return;
		}
		super.onBackPressed();
	}

	// 记录是否横屏，横屏时滑动不释放播放器
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Any orientation other than landscape, including undefined, counts as portrait.
		if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
			landscape = false;
		} else {
			landscape = true;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Playback follows the activity: paused when it leaves the foreground and resumed when it
		// returns.
		GSYVideoManager.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		GSYVideoManager.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Leaving the screen releases every player and stops the shared HeartBeatManager instance.
		GSYVideoPlayer.releaseAllVideos();
		HeartBeatManager.getInstance().stop();
	}
}
