/*
 * Shows a school screen with a live-course header and video player at the top, three course
 * sections of two tiles each, and a list below that holds later pages. onViewCreated binds the
 * views and creates one shared CourseListRequest at page 1. It then starts the live-status load
 * and the three section loads, and each result is written into the views when its callback
 * arrives. On page 1 a section fills its two tiles; on later pages its courses are appended to the
 * RecyclerView adapter. Before playback the video player asks PreStartCheck and PrepareStarter,
 * and both delegate to PlayHandler. Clicks on tiles or list rows open the detail screen with the
 * stored id and name.
 */
package com.velvorix.nsk.ui.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.squareup.picasso.Picasso;
import com.velvorix.nsk.R;
import com.velvorix.nsk.adapter.BaseListAdapter;
import com.velvorix.nsk.adapter.SchoolOfflineCourseAdapter;
import com.velvorix.nsk.model.course.CourseListResponse2;
import com.velvorix.nsk.model.course.CoursePlayResponse;
import com.velvorix.nsk.model.course.ClassResponse;
import com.velvorix.nsk.model.user.UserInfo;
import com.velvorix.nsk.repository.ImageUploader;
import com.velvorix.nsk.repository.SchoolRepository;
import com.velvorix.nsk.repository.UserRepository;
import com.velvorix.nsk.params.course.CourseListRequest;
import com.velvorix.nsk.request.school.CoursePlayRequest;
import com.velvorix.nsk.request.school.CourseListRequest2;
import com.velvorix.nsk.ui.activity.LoginActivity;
import com.velvorix.nsk.ui.activity.NskClassActivity;
import com.velvorix.nsk.ui.activity.OfflineCourseDeatilActivity;
import com.velvorix.nsk.ui.bilibili.ListVideoPlayer;
import com.velvorix.nsk.ui.bilibili.PlayChecker;
import com.velvorix.nsk.util.callback.ResultCallback;
import com.velvorix.nsk.util.extra.AppUtils2;
import com.velvorix.nsk.util.extra.ToastHelper;
import com.velvorix.nsk.util.extra.VideoPlayCallback;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.util.List;

public class SchoolFragment extends BaseFragment implements BaseListAdapter.OnItemClickListener {
    /**
     * Passed to the option builder as the player's play tag.
     */
    public static final String TAG = "SchoolFragment_New";

    @BindView(R.id.iv_status)
    ImageView ivPlayStatus;
    @BindView(R.id.txt_status)
    TextView txtPlayStatus;
    @BindView(R.id.txt_name)
    TextView txtPlayName;
    @BindView(R.id.video_player)
    ListVideoPlayer videoPlayer;
    @BindView(R.id.scroll)
    NestedScrollView scrollView;

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.layout_no_data)
    View layoutNoData;
    @BindView(R.id.layout_my_top)
    View layoutOnline;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.iv_no_data)
    ImageView ivNoData;

    @BindView(R.id.iv_dev_1)
    ImageView mIvDev1;
    @BindView(R.id.iv_dev_2)
    ImageView mIvDev2;
    @BindView(R.id.tv_dev_1)
    TextView mTvDev1;
    @BindView(R.id.tv_dev_2)
    TextView mTvDev2;

    @BindView(R.id.iv_high_order_1)
    ImageView mIvHighOrder1;
    @BindView(R.id.iv_high_order_2)
    ImageView mIvHighOrder2;
    @BindView(R.id.tv_high_order_1)
    TextView mTvHighOrder1;
    @BindView(R.id.tv_high_order_2)
    TextView mTvHighOrder2;

    @BindView(R.id.iv_sync_1)
    ImageView mIvSync1;
    @BindView(R.id.iv_sync_2)
    ImageView mIvSync2;
    @BindView(R.id.tv_sync_1)
    TextView mTvSync1;
    @BindView(R.id.tv_sync_2)
    TextView mTvSync2;

    @BindView(R.id.ll_dev_ctrl)
    LinearLayout mLlDevCtrl;
    @BindView(R.id.ll_high_order_ctrl)
    LinearLayout mLlHighOrderCtrl;
    @BindView(R.id.ll_sync_ctrl)
    LinearLayout mLlSyncCtrl;

    @BindView(R.id.ll_dev1)
    LinearLayout mLlDev1;
    @BindView(R.id.ll_dev2)
    LinearLayout mLlDev2;

    @BindView(R.id.ll_high_order1)
    LinearLayout mLlHighOrder1;
    @BindView(R.id.ll_high_order2)
    LinearLayout mLlHighOrder2;

    @BindView(R.id.ll_sync1)
    LinearLayout mLlSync1;
    @BindView(R.id.ll_sync2)
    LinearLayout mLlSync2;

    @BindView(R.id.tv_dev_more)
    TextView mTvDevMore;
    @BindView(R.id.tv_sync_more)
    TextView mTvSyncMore;
    @BindView(R.id.tv_high_order_more)
    TextView mTvHighOrderMore;

    /**
     * Set in onViewCreated before any load runs; every network call in this fragment goes through
     * it.
     */
    SchoolRepository repository;

    /**
     * One request object is shared by the three section loaders. Each loader sets its own type id
     * on it just before calling the repository. Its page number decides whether a response fills
     * the tiles (page 1) or is appended to the list.
     */
    CourseListRequest listRequest;

    /**
     * Created in setupViews. PreStartCheck and PrepareStarter both let playback go ahead when this
     * is still null.
     */
    PlayHandler playHandler;

    /**
     * 第一页的页码
     */
    int firstPage = 1;

    /**
     * Each of the three section callbacks overwrites this, so it holds the count from whichever
     * response arrived last. It stays 0 until a response arrives, so loadMore does nothing before
     * then (1 < 0 is false).
     */
    int totalPage;

    /**
     * Built only on the first successful live-status load. Later loads skip building it, so the
     * title and URL given to the builder come from the first course seen.
     */
    GSYVideoOptionBuilder optionBuilder;

    /**
     * Updated only in onConfigurationChanged.
     */
    boolean isLandscape = false;

    boolean hasLoaded;

    /**
     * The ids and names of the first two development tiles, written by loadDevCourses and read by
     * the tile click handlers. They are null until a non-empty response arrives.
     */
    private String devFirstId;

    private String devFirstName;

    private String devSecondId;

    private String devSecondName;

    /**
     * The high-order tile ids and names, written by loadHighOrderCourses and read by
     * onHighOrder1Click and onHighOrder2Click.
     */
    private String highOrderFirstId;

    private String highOrderFirstName;

    private String highOrderSecondId;

    private String highOrderSecondName;

    /**
     * The sync tile ids and names, written by loadSyncCourses and read by onSync1Click and
     * onSync2Click.
     */
    private String syncFirstId;

    private String syncFirstName;

    private String syncSecondId;

    private String syncSecondName;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_school, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before setupViews, because setupViews uses the bound views straight
        // away.
        ButterKnife.bind(this, view);
        repository = SchoolRepository.getInstance(getContext());
        listRequest = new CourseListRequest();
        // Starting at firstPage makes the first responses go to the section tiles rather than the
        // list.
        listRequest.setPage(firstPage);
        setupViews();
        // There is no counter here, so the first of the four callbacks to call hideLoading clears
        // the indicator.
        showLoading();
        loadLiveStatus();

        // All three loaders get the same listRequest object, and each one overwrites its type id
        // before sending.
        loadDevCourses(listRequest);
        loadHighOrderCourses(listRequest);
        loadSyncCourses(listRequest);
    }

    public void refresh() {

    }

    private void setupViews() {
        // 播放器高度按 16:9 设置
        videoPlayer.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Runs once, after layout has given the player its width. For example, a width of
                // 1080 gives 1080 * 9 / 16 = 607 after integer division.
                int width = videoPlayer.getWidth();
                int height = width * 9 / 16;
                ViewGroup.LayoutParams layoutParams = videoPlayer.getLayoutParams();
                // If the view has no layout params yet, new ones are built with the measured
                // width.
                if (layoutParams == null) {
                    layoutParams = new ViewGroup.LayoutParams(width, height);
                } else {
                    layoutParams.height = height;
                }
                videoPlayer.setLayoutParams(layoutParams);
                // The listener removes itself so the height is set only once. Returning true lets
                // this first draw go ahead.
                videoPlayer.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });
        // Holds the rules for whether a live course may play and how it is prepared. PreStartCheck
        // and PrepareStarter call into it.
        playHandler = new PlayHandler() {
            @Override
            public boolean canPlay(CourseListResponse2.Course course) {
                // A live status of 0 refuses playback with a toast, before free status or login
                // are checked.
                if (course.getLiveStatus() == 0) {
                    showToast(R.string.tip_not_play_live);
                    return false;
                }
                // Free courses pass without checking for a logged-in user.
                if (course.getIsFree() == 1) {
                    return true;
                }
                UserInfo user = UserRepository.getInstance(getContext()).getUser();
                // With no stored user, the login screen opens and this start attempt is refused.
                if (user == null) {
                    ActivityUtils.startActivity(getActivity(), LoginActivity.class);
                    return false;
                }
                // Compares the user's level with the level the course requires. For example, a
                // user at level 3 can play a course that needs level 2, but a user at level 1 gets
                // the permission toast.
                if (user.getLevel() >= course.getRequiredLevel()) {
                    return true;
                }
                ToastHelper.showToastById(getActivity(), R.string.tip_not_play_permission);
                return false;
            }

            @Override
            public void prepareAndPlay(final CourseListResponse2.Course course, final ResultCallback<Boolean> callback) {
                // Asks the server for the current live status again before playback. The result
                // updates both the course object and the header indicator.
                CoursePlayRequest request = new CoursePlayRequest();
                request.setCourseId(course.getId());
                showLoading();
                repository.refreshLiveCourseStatus(request, new ResultCallback<CoursePlayResponse>() {
                    @Override
                    public void onSuccess(CoursePlayResponse body) {
                        course.setLiveStatus(body.getLiveStatus());
                        // Uses the same status-to-indicator mapping as loadLiveStatus: 1 shows the
                        // green dot and the open text, and any other value shows red with the
                        // course's status text.
                        if (body.getLiveStatus() == 1) {
                            ivPlayStatus.setBackgroundResource(R.mipmap.img_small_circle_green);
                            txtPlayStatus.setText(R.string.live_status_open);
                        } else {
                            ivPlayStatus.setBackgroundResource(R.mipmap.img_small_circle_red);
                            txtPlayStatus.setText(course.getStatusText());
                        }
                        callback.onSuccess(true);
                        hideLoading();
                    }

                    @Override
                    public void onFailure(String tag, Throwable t) {
                        // A failed refresh still reports true to the callback, so the pending
                        // start goes ahead with the status the course already had.
                        callback.onSuccess(true);
                        hideLoading();
                    }
                });
            }
        };
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(llm);
        // This is the single adapter instance that showCourses, getCourseCount and getCourseAt
        // later cast and use. Its row clicks go to onItemClick.
        SchoolOfflineCourseAdapter adapter = new SchoolOfflineCourseAdapter(getContext());
        adapter.setItemClickListener(this);
        rvList.setAdapter(adapter);
        // The same primary color is given four times, so the refresh spinner shows one color.
        srl.setColorSchemeColors(getResources().getColor(R.color.colorPrimary),
                getResources().getColor(R.color.colorPrimary),
                getResources().getColor(R.color.colorPrimary),
                getResources().getColor(R.color.colorPrimary));
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The page is reset first so the reloads are treated as page 1 and refill the
                // tiles. The list is cleared because it only holds appended later pages.
                listRequest.setPage(firstPage);
                SchoolOfflineCourseAdapter listAdapter = (SchoolOfflineCourseAdapter) rvList.getAdapter();
                listAdapter.getItems().clear();
                listAdapter.notifyDataSetChanged();
                loadDevCourses(listRequest);
                loadHighOrderCourses(listRequest);
                loadSyncCourses(listRequest);
                // Pull-to-refresh also reloads the live header, not just the course sections.
                loadLiveStatus();
            }
        });
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            // Counts scroll events while the view sits at the bottom, so that only the first one
            // loads a page. For example, three events at the bottom give counts 1, 2 and 3, and
            // only count 1 calls loadMore. Leaving the bottom resets it to 0.
            private int bottomHits = 0;

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                View contentView = v.getChildAt(0);
                // 滑到底部时只加载一次下一页
                if (scrollView.getHeight() + scrollView.getScrollY() == contentView.getHeight()) {
                    bottomHits++;
                    if (bottomHits == 1) {
                        loadMore();
                    }
                } else {
                    bottomHits = 0;
                }
            }
        });
    }

    private void loadLiveStatus() {
        // Always asks for page 1, and only the first course returned is used for the header.
        CourseListRequest2 req = new CourseListRequest2();
        req.setPage(1);
        repository.getLiveCourseList(req, new ResultCallback<CourseListResponse2>() {
            @Override
            public void onSuccess(CourseListResponse2 body) {
                // The response can arrive after the fragment has been detached. This guard stops
                // view and Activity access in that case.
                if (!isAdded()) {
                    return;
                }
                // If the list is empty, the header and player stay as they were and only the
                // loading indicator is hidden.
                if (body.getCourses().size() != 0) {
                    final CourseListResponse2.Course course = body.getCourses().get(0);
                    if (course.getLiveStatus() == 1) {
                        ivPlayStatus.setBackgroundResource(R.mipmap.img_small_circle_green);
                        txtPlayStatus.setText(R.string.live_status_open);
                    } else {
                        ivPlayStatus.setBackgroundResource(R.mipmap.img_small_circle_red);
                        txtPlayStatus.setText(course.getStatusText());
                    }
                    txtPlayName.setText(course.getName());
                    videoPlayer.setCourse(course);
                    // The course URL is given to both setUrl and setOriginUrl. A null URL becomes
                    // an empty string first.
                    String imgUrl = course.getUrl();
                    if (imgUrl == null) {
                        imgUrl = "";
                    }

                    // Built only once. Any later load changes the player only through the direct
                    // setter calls below.
                    if (optionBuilder == null) {
                        optionBuilder = new GSYVideoOptionBuilder();
                        optionBuilder.setIsTouchWiget(false)
                                .setUrl(imgUrl)
                                .setVideoTitle(course.getName())
                                .setCacheWithPlay(false)
                                .setThumbPlay(true)
                                .setNeedShowWifiTip(true)
                                .setLockLand(true)
                                .setNeedLockFull(false)
                                .setPlayTag(TAG)
                                .setDismissControlTime(2500)
                                .setShowFullAnimation(true)
                                .setPlayPosition(0)
                                .setStandardVideoAllCallBack(
                                        new VideoPlayCallback() {
                                        })
                                .build(videoPlayer);
                    }

                    // A new thumbnail view is made on each load. The cover loads through AppUtils2
                    // at the width-500 style, with the same placeholder shown while loading and on
                    // error.
                    ImageView imageView = new ImageView(getActivity());
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    Picasso.with(getActivity())
                            .load(AppUtils2.buildImageUrl(course.getCoverUrl(),
                                    ImageUploader.ImageStyle.With_500))
                            .placeholder(R.mipmap.img_placehold_online_live)
                            .error(R.mipmap.img_placehold_online_live)
                            .into(imageView);
                    videoPlayer.setThumbImageView(imageView);
                    videoPlayer.setPlayPosition(0);
                    videoPlayer.setOriginUrl(imgUrl);
                    // The title and back button are hidden in this embedded view.
                    videoPlayer.getTitleTextView().setVisibility(View.GONE);
                    videoPlayer.getBackButton().setVisibility(View.GONE);
                    // Replaces the fullscreen button's click handling so that it calls this
                    // fragment's startFullscreen.
                    videoPlayer.getFullscreenButton().setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startFullscreen(videoPlayer);
                                }
                            });

                    // The check is tied to this course and goes through playHandler.canPlay. A
                    // null handler allows playback.
                    videoPlayer.setPreStartBtn(new PreStartCheck(course) {
                        @Override
                        public boolean checkPermission(CourseListResponse2.Course course) {
                            if (playHandler == null) {
                                return true;
                            }
                            return playHandler.canPlay(course);
                        }
                    });

                    // Installs the preparer that refreshes live status through playHandler before
                    // the pending start runs.
                    PrepareStarter prepareStarter = new PrepareStarter();
                    videoPlayer.setStartPrepare(prepareStarter);
                }
                // Runs whether or not the list was empty.
                hideLoading();
            }

            @Override
            public void onFailure(String tag, Throwable t) {
                if (!isAdded()) {
                    return;
                }
                hideLoading();
            }
        });
    }

    private void loadMore() {
        // The page only moves forward while it is below totalPage. For example, at page 1 with
        // totalPage 3 the page becomes 2 and all three sections reload; at page 3 nothing happens.
        // Because the page is then not firstPage, the responses are appended to the list.
        if (listRequest.getPage() < totalPage) {
            listRequest.setPage(listRequest.getPage() + 1);
            loadDevCourses(listRequest);
            loadHighOrderCourses(listRequest);
            loadSyncCourses(listRequest);
        }
    }

    private void loadDevCourses(final CourseListRequest req) {
        // The type id is written into the shared request just before the call, which selects this
        // section's courses.
        req.setTypeId("102223844");
        repository.getMentalClassList(req, new ResultCallback<ClassResponse>() {
            @Override
            public void onSuccess(ClassResponse body) {
                LogUtils.i("nsk-debug", "直播列表" + body.toString());
                if (!isAdded()) {
                    return;
                }
                // Overwrites the page count that the other two section loaders also write.
                totalPage = body.getTotalPage();
                // A non-empty result shows the section and stores the first course's id and name
                // for the tile click handlers.
                if (body.getCourses().size() != 0) {
                    mLlDevCtrl.setVisibility(View.VISIBLE);
                    devFirstId = body.getCourses().get(0).getId(); //第一个盒子的id
                    devFirstName = body.getCourses().get(0).getName(); //第一个盒子的名字
                    //如果有两个及以上盒子，展示第二个
                    if (body.getCourses().size() > 1) {
                        mIvDev2.setVisibility(View.VISIBLE);
                        mTvDev2.setVisibility(View.VISIBLE);
                        devSecondId = body.getCourses().get(1).getId();
                        devSecondName = body.getCourses().get(1).getName();
                    } else {
                        // This section hides its second tile with INVISIBLE, which keeps its
                        // space. The high-order and sync sections use GONE instead.
                        mIvDev2.setVisibility(View.INVISIBLE);
                        mTvDev2.setVisibility(View.INVISIBLE);
                    }
                    // On page 1 the two tiles get images and names. On any other page the whole
                    // result is appended to the shared list.
                    if (req.getPage() == firstPage) {
                        Picasso.with(getContext())
                                .load(body.getCourses().get(0).getImageUrl())
                                .noFade()
                                .placeholder(R.mipmap.placeholder_school_style_big)
                                .into(mIvDev1);
                        mTvDev1.setText(devFirstName);
                        if (body.getCourses().size() > 1) {
                            Picasso.with(getContext())
                                    .load(body.getCourses().get(1).getImageUrl())
                                    .noFade()
                                    .placeholder(R.mipmap.placeholder_school_style_big)
                                    .into(mIvDev2);
                            mTvDev2.setText(devSecondName);
                        }
                    } else {
                        showCourses(body.getCourses());
                    }
                } else {
                    // An empty result hides the whole section. onDevClick then shows the no-data
                    // toast instead of opening the class screen.
                    mLlDevCtrl.setVisibility(View.GONE);
                }
                hideLoading();
                // Stops the spinner if pull-to-refresh started it; otherwise nothing changes.
                if (srl.isRefreshing()) {
                    srl.setRefreshing(false);
                }
            }

            @Override
            public void onFailure(String tag, Throwable t) {
                if (!isAdded()) {
                    return;
                }
                // A "disconnect" tag shows the no-network toast. Any other tag shows the
                // throwable's message, or nothing when the throwable is null.
                if ("disconnect".equals(tag)) {
                    ToastHelper.showToastById(getActivity(), R.string.err_txt_no_net);
                } else if (t != null) {
                    ToastHelper.showToast(getActivity(), t.getMessage());
                }
                // Whenever the appended list is empty, with or without the disconnect tag, the
                // list is swapped for the no-data layout with the no-network image.
                int count = getCourseCount();
                if ("disconnect".equals(tag) && count == 0) {
                    rvList.setVisibility(View.GONE);
                    layoutNoData.setVisibility(View.VISIBLE);
                    ivNoData.setBackgroundResource(R.mipmap.img_bg_no_net);
                } else if (count == 0) {
                    rvList.setVisibility(View.GONE);
                    layoutNoData.setVisibility(View.VISIBLE);
                    ivNoData.setBackgroundResource(R.mipmap.img_bg_no_net);
                }
                hideLoading();
                if (srl.isRefreshing()) {
                    srl.setRefreshing(false);
                }
            }
        });
    }

    private void loadHighOrderCourses(final CourseListRequest req) {
        // Same flow as loadDevCourses, but with this section's type id on the shared request and
        // its own tiles and fields.
        req.setTypeId("102220918");
        repository.getMentalClassList(req, new ResultCallback<ClassResponse>() {
            @Override
            public void onSuccess(ClassResponse body) {
                LogUtils.i("nsk-debug", "直播列表" + body.toString());
                if (!isAdded()) {
                    return;
                }
                totalPage = body.getTotalPage();
                if (body.getCourses().size() != 0) {
                    mLlHighOrderCtrl.setVisibility(View.VISIBLE);
                    highOrderFirstId = body.getCourses().get(0).getId(); //第一个盒子的id
                    highOrderFirstName = body.getCourses().get(0).getName(); //第一个盒子的名字

                    //如果有两个及以上盒子，展示第二个
                    if (body.getCourses().size() > 1) {
                        mIvHighOrder2.setVisibility(View.VISIBLE);
                        mTvHighOrder2.setVisibility(View.VISIBLE);
                        highOrderSecondId = body.getCourses().get(1).getId();
                        highOrderSecondName = body.getCourses().get(1).getName();
                    } else {
                        // A single result removes the second tile with GONE, so the first tile can
                        // take its space.
                        mIvHighOrder2.setVisibility(View.GONE);
                        mTvHighOrder2.setVisibility(View.GONE);
                    }
                    if (req.getPage() == firstPage) {
                        Picasso.with(getContext())
                                .load(body.getCourses().get(0).getImageUrl())
                                .noFade()
                                .placeholder(R.mipmap.placeholder_school_style_big)
                                .into(mIvHighOrder1);
                        mTvHighOrder1.setText(highOrderFirstName);
                        if (body.getCourses().size() > 1) {
                            Picasso.with(getContext())
                                    .load(body.getCourses().get(1).getImageUrl())
                                    .noFade()
                                    .placeholder(R.mipmap.placeholder_school_style_big)
                                    .into(mIvHighOrder2);
                            mTvHighOrder2.setText(highOrderSecondName);
                        }
                    } else {
                        // Later pages are appended to the same list that the other sections also
                        // fill.
                        showCourses(body.getCourses());
                    }
                } else {
                    mLlHighOrderCtrl.setVisibility(View.GONE);
                }
                hideLoading();
                if (srl.isRefreshing()) {
                    srl.setRefreshing(false);
                }
            }

            @Override
            public void onFailure(String tag, Throwable t) {
                if (!isAdded()) {
                    return;
                }
                // Failure handling matches loadDevCourses: the toast depends on the tag, and the
                // no-data layout appears when the list is empty.
                if ("disconnect".equals(tag)) {
                    ToastHelper.showToastById(getActivity(), R.string.err_txt_no_net);
                } else if (t != null) {
                    ToastHelper.showToast(getActivity(), t.getMessage());
                }
                int count = getCourseCount();
                if ("disconnect".equals(tag) && count == 0) {
                    rvList.setVisibility(View.GONE);
                    layoutNoData.setVisibility(View.VISIBLE);
                    ivNoData.setBackgroundResource(R.mipmap.img_bg_no_net);
                } else if (count == 0) {
                    rvList.setVisibility(View.GONE);
                    layoutNoData.setVisibility(View.VISIBLE);
                    ivNoData.setBackgroundResource(R.mipmap.img_bg_no_net);
                }
                hideLoading();
                if (srl.isRefreshing()) {
                    srl.setRefreshing(false);
                }
            }
        });
    }

    private void loadSyncCourses(final CourseListRequest req) {
        // Same flow again, for the sync section and its type id.
        req.setTypeId("102223846");
        repository.getMentalClassList(req, new ResultCallback<ClassResponse>() {
            @Override
            public void onSuccess(ClassResponse body) {
                LogUtils.i("nsk-debug - 同步课堂", "直播列表" + body.toString());
                if (!isAdded()) {
                    return;
                }
                totalPage = body.getTotalPage();
                if (body.getCourses().size() != 0) {
                    mLlSyncCtrl.setVisibility(View.VISIBLE);
                    syncFirstId = body.getCourses().get(0).getId(); //第一个盒子的id
                    syncFirstName = body.getCourses().get(0).getName(); //第一个盒子的名字
                    //如果有两个及以上盒子，展示第二个
                    if (body.getCourses().size() > 1) {
                        mIvSync2.setVisibility(View.VISIBLE);
                        mTvSync2.setVisibility(View.VISIBLE);
                        syncSecondId = body.getCourses().get(1).getId();
                        syncSecondName = body.getCourses().get(1).getName();
                    } else {
                        // As in the high-order section, the second tile is removed with GONE when
                        // only one course comes back.
                        mIvSync2.setVisibility(View.GONE);
                        mTvSync2.setVisibility(View.GONE);
                    }
                    if (req.getPage() == firstPage) {
                        Picasso.with(getContext())
                                .load(body.getCourses().get(0).getImageUrl())
                                .noFade()
                                .placeholder(R.mipmap.placeholder_school_style_big)
                                .into(mIvSync1);
                        mTvSync1.setText(syncFirstName);
                        if (body.getCourses().size() > 1) {
                            Picasso.with(getContext())
                                    .load(body.getCourses().get(1).getImageUrl())
                                    .noFade()
                                    .placeholder(R.mipmap.placeholder_school_style_big)
                                    .into(mIvSync2);
                            mTvSync2.setText(syncSecondName);
                        }
                    } else {
                        showCourses(body.getCourses());
                    }
                } else {
                    mLlSyncCtrl.setVisibility(View.GONE);
                }
                hideLoading();
                if (srl.isRefreshing()) {
                    srl.setRefreshing(false);
                }
            }

            @Override
            public void onFailure(String tag, Throwable t) {
                if (!isAdded()) {
                    return;
                }
                // Failure handling matches the other two loaders, using the same shared list
                // count.
                if ("disconnect".equals(tag)) {
                    ToastHelper.showToastById(getActivity(), R.string.err_txt_no_net);
                } else if (t != null) {
                    ToastHelper.showToast(getActivity(), t.getMessage());
                }
                int count = getCourseCount();
                if ("disconnect".equals(tag) && count == 0) {
                    rvList.setVisibility(View.GONE);
                    layoutNoData.setVisibility(View.VISIBLE);
                    ivNoData.setBackgroundResource(R.mipmap.img_bg_no_net);
                } else if (count == 0) {
                    rvList.setVisibility(View.GONE);
                    layoutNoData.setVisibility(View.VISIBLE);
                    ivNoData.setBackgroundResource(R.mipmap.img_bg_no_net);
                }
                hideLoading();
                if (srl.isRefreshing()) {
                    srl.setRefreshing(false);
                }
            }
        });
    }

    @OnClick(R.id.tv_dev_more)
    public void onDevClick() {
        // The section is visible only after the last dev response had courses, so the visibility
        // stands in for a data check.
        if (mLlDevCtrl.getVisibility() == View.VISIBLE) {
            Bundle bundle = new Bundle();
            bundle.putString("type", "0");//0代表发育课程
            Intent intent = new Intent(getActivity(), NskClassActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            ToastHelper.showToast(Utils.getContext(), "暂无数据");
        }
    }

    @OnClick(R.id.ll_dev1)
    public void onDev1Click() {
        Bundle bundle = new Bundle();
        // These values are null until a non-empty dev response has arrived, and they are passed on
        // as they are.
        bundle.putString("id", devFirstId);
        bundle.putString("name", devFirstName);
        ActivityUtils.startActivity(bundle, getActivity(), OfflineCourseDeatilActivity.class);
    }

    @OnClick(R.id.ll_dev2)
    public void onDev2Click() {
        Bundle bundle = new Bundle();
        // Holds the second dev course from the last response that had two or more courses.
        bundle.putString("id", devSecondId);
        bundle.putString("name", devSecondName);
        ActivityUtils.startActivity(bundle, getActivity(), OfflineCourseDeatilActivity.class);
    }

    @OnClick(R.id.tv_high_order_more)
    public void onHighOrderClick() {
        // Uses the same visibility test as onDevClick, for the high-order section.
        if (mLlHighOrderCtrl.getVisibility() == View.VISIBLE) {
            Bundle bundle = new Bundle();
            bundle.putString("type", "1");//1代表高级进阶
            Intent intent = new Intent(getActivity(), NskClassActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            ToastHelper.showToast(Utils.getContext(), "暂无数据");
        }
    }

    @OnClick(R.id.ll_high_order1)
    public void onHighOrder1Click() {
        Bundle bundle = new Bundle();
        // The first high-order course's id and name, as set by loadHighOrderCourses.
        bundle.putString("id", highOrderFirstId);
        bundle.putString("name", highOrderFirstName);
        ActivityUtils.startActivity(bundle, getActivity(), OfflineCourseDeatilActivity.class);
    }

    @OnClick(R.id.ll_high_order2)
    public void onHighOrder2Click() {
        Bundle bundle = new Bundle();
        // The second high-order course's id and name.
        bundle.putString("id", highOrderSecondId);
        bundle.putString("name", highOrderSecondName);
        ActivityUtils.startActivity(bundle, getActivity(), OfflineCourseDeatilActivity.class);
    }

    @OnClick(R.id.tv_sync_more)
    public void onSyncClick() {
        // Uses the same visibility test as onDevClick, for the sync section.
        if (mLlSyncCtrl.getVisibility() == View.VISIBLE) {
            Bundle bundle = new Bundle();
            bundle.putString("type", "2");//2代表同步课堂
            Intent intent = new Intent(getActivity(), NskClassActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            ToastHelper.showToast(Utils.getContext(), "暂无数据");
        }
    }

    @OnClick(R.id.ll_sync1)
    public void onSync1Click() {
        Bundle bundle = new Bundle();
        // The first sync course's id and name, as set by loadSyncCourses.
        bundle.putString("id", syncFirstId);
        bundle.putString("name", syncFirstName);
        ActivityUtils.startActivity(bundle, getActivity(), OfflineCourseDeatilActivity.class);
    }

    @OnClick(R.id.ll_sync2)
    public void onSync2Click() {
        Bundle bundle = new Bundle();
        // The second sync course's id and name.
        bundle.putString("id", syncSecondId);
        bundle.putString("name", syncSecondName);
        ActivityUtils.startActivity(bundle, getActivity(), OfflineCourseDeatilActivity.class);
    }

    private void showCourses(List<ClassResponse.CourseItem> courses) {
        // Appends rather than replaces. Rows from all three sections build up in one list in the
        // order their responses arrive, until pull-to-refresh clears it.
        SchoolOfflineCourseAdapter adapter = (SchoolOfflineCourseAdapter) rvList.getAdapter();
        adapter.addItems(courses);
        adapter.notifyDataSetChanged();
    }

    private void onCoursesChanged(List<ClassResponse.CourseItem> courses) {
    }

    private int getCourseCount() {
        // Counts only the appended list rows, not the section tiles. The failure handlers use it
        // to decide whether to show the no-data layout.
        return ((SchoolOfflineCourseAdapter) rvList.getAdapter()).getItemCount();
    }

    private ClassResponse.CourseItem getCourseAt(int index) {
        // The index comes straight from the adapter's click position, so it must be within the
        // adapter's current items.
        return ((SchoolOfflineCourseAdapter) rvList.getAdapter()).getItems().get(index);
    }

    @Override
    public void onItemClick(View v, int position) {
        // Opens the same detail screen as the tiles, with the clicked row's id and name.
        ClassResponse.CourseItem course = getCourseAt(position);
        Bundle bundle = new Bundle();
        bundle.putString("id", course.getId());
        bundle.putString("name", course.getName());
        ActivityUtils.startActivity(bundle, getActivity(), OfflineCourseDeatilActivity.class);
    }

    private void startFullscreen(StandardGSYVideoPlayer player) {
        // Opens the library's window fullscreen on this fragment's Activity.
        player.startWindowFullscreen(getActivity(), true, true);
    }

    //退出全屏，返回是否已处理
    public boolean backFromFullscreen() {
        // isAdded is checked first, so getActivity is only called while the fragment is attached.
        return isAdded() && StandardGSYVideoPlayer.backFromWindowFull(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pauses the library's shared video manager along with the fragment.
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Resumes the shared video manager when the fragment resumes.
        GSYVideoManager.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases every video the library holds when the fragment is destroyed.
        GSYVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any orientation other than landscape counts as portrait here.
        if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            isLandscape = false;
        } else {
            isLandscape = true;
        }
    }

    /**
     * Adapts the player's no-argument PlayChecker.canPlay into a check on one course, which is
     * captured when the object is built.
     */
    abstract class PreStartCheck implements PlayChecker {
        private CourseListResponse2.Course course;

        public PreStartCheck(CourseListResponse2.Course c) {
            this.course = c;
        }

        @Override
        public boolean canPlay() {
            return checkPermission(course);
        }

        /**
         * 权限校验
         */
        public abstract boolean checkPermission(CourseListResponse2.Course course);
    }

    /**
     * Every path calls runPending: when there is no handler, and after the handler's callback
     * reports success or failure.
     */
    class PrepareStarter extends ListVideoPlayer.CoursePreparer {
        @Override
        public void prepare(CourseListResponse2.Course course) {
            if (playHandler == null) {
                runPending();
            } else {
                playHandler.prepareAndPlay(course, new ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean body) {
                        runPending();
                    }

                    @Override
                    public void onFailure(String tag, Throwable t) {
                        runPending();
                    }
                });
            }
        }
    }

    /**
     * The contract used by the player hooks. canPlay decides before start, and prepareAndPlay must
     * call its callback once preparation ends.
     */
    public interface PlayHandler {
        void prepareAndPlay(CourseListResponse2.Course course, ResultCallback<Boolean> callback);

        boolean canPlay(CourseListResponse2.Course course);
    }
}
