/*
 * Shows the detail screen for one offline course. The course id from the launching intent drives
 * loadCourse, whose first success runs bindCourse to fill the title, price and access tags, the
 * collect and buy controls and the video player, then requests comment page 1 and installs a
 * scroll listener that pages further comments in when the scroll view reaches its bottom. The
 * fetched course object and the single reused commentPage request are shared by the click
 * handlers, the access check and the paging code. A login broadcast registered in onResume reloads
 * the course without restarting comment paging, and onDestroy unregisters it and releases the
 * player.
 */
package com.velvorix.nsk.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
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
import com.blankj.utilcode.util.SizeUtils;
import com.squareup.picasso.Picasso;
import com.velvorix.nsk.R;
import com.velvorix.nsk.model.course.CommentResponse;
import com.velvorix.nsk.model.course.OfflineCourseDetail;
import com.velvorix.nsk.model.user.UserInfo;
import com.velvorix.nsk.adapter.OfflineCourseCommentAdapter;
import com.velvorix.nsk.repository.HeartBeatManager;
import com.velvorix.nsk.repository.ImageUploader;
import com.velvorix.nsk.repository.SchoolRepository;
import com.velvorix.nsk.repository.UserRepository;
import com.velvorix.nsk.params.course.BuyCourseRequest;
import com.velvorix.nsk.params.course.CollectCourseRequest2;
import com.velvorix.nsk.request.school.OfflineCommentRequest;
import com.velvorix.nsk.request.school.OfflineCourseRequest;
import com.velvorix.nsk.ui.FullHeightDialog;
import com.velvorix.nsk.ui.MyToolBar;
import com.velvorix.nsk.ui.SelectOffineCourseBuyTypeView;
import com.velvorix.nsk.ui.bilibili.NamedPair;
import com.velvorix.nsk.ui.bilibili.OfflineVideoPlayer;
import com.velvorix.nsk.ui.bilibili.PlayChecker;
import com.velvorix.nsk.util.callback.ResultCallback;
import com.velvorix.nsk.util.extra.AppUtils2;
import com.velvorix.nsk.util.extra.StatusBarUtils;
import com.velvorix.nsk.util.extra.ToastHelper;
import com.velvorix.nsk.util.extra.VideoPlayCallback;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Share callbacks from the social-share library arrive in the four methods at the end of the
 * class; only a successful share produces visible feedback.
 */
public class OfflineCourseDeatilActivity extends BaseActivity implements
        com.umeng.socialize.UMShareListener {
    /**
     * Intent extra key for the course id, which is required because loadCourse builds its request
     * from it.
     */
    public static final String EXTRA_ID = "id";
    /**
     * Intent extra key for a name shown in the toolbar until the fetched course replaces it.
     */
    public static final String EXTRA_NAME = "name";
    /**
     * Intent extra key for a flag that only ever turns the new-course badge on.
     */
    public static final String EXTRA_NEW = "new";
    /**
     * Total comment page count from the latest comment response; it starts at 0, so
     * loadMoreComments does nothing before the first page arrives.
     */
    int commentPages;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.iv_course_new)
    ImageView ivCourseNew;
    /**
     * Created on the first onResume and kept until onDestroy, so repeated resumes register it only
     * once.
     */
    BroadcastReceiver loginReceiver;
    //是否已经播放过
    private boolean videoPrepared;
    /**
     * True between onPause and onResume; onConfigurationChanged ignores rotations while it is set.
     */
    private boolean paused;
    @BindView(R.id.layout_my_bottom)
    View layoutBottom;
    @BindView(R.id.layout_buy)
    LinearLayout layoutBuy;
    @BindView(R.id.layout_collect)
    View layoutCollect;
    @BindView(R.id.layout_my_comment)
    View layoutComment;
    @BindView(R.id.layout_tag)
    LinearLayout layoutTag;
    @BindView(R.id.layout_my_top)
    View layoutTop;
    /**
     * Recreated on every bindCourse after the previous one's listener is released, and kept
     * disabled until the video reports it is prepared.
     */
    private OrientationUtils orientationUtils;
    private MediaMetadataRetriever metadataRetriever;
    // 封面视图
    private ImageView thumbView;
    private String courseId;
    private String courseName;
    /**
     * Latest course detail, replaced on each load and changed locally after collect or buy
     * succeeds so the screen updates without a refetch.
     */
    private OfflineCourseDetail course;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    private boolean isNew;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.scroll)
    NestedScrollView sv;
    @BindView(R.id.toolbar)
    MyToolBar toolBar;
    @BindView(R.id.txt_author)
    TextView txtAuthor;
    @BindView(R.id.txt_collect)
    TextView txtCollect;
    @BindView(R.id.txt_comment)
    TextView txtComment;
    @BindView(R.id.txt_intro)
    TextView txtIntro;
    @BindView(R.id.txt_no_comment)
    TextView txtNoComment;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.video_player)
    volatile OfflineVideoPlayer videoPlayer;
    /**
     * One request object is reused for every comment load; its page field is the current page, and
     * refresh, load-more, failure rollback and the comment-posted result all change it.
     */
    OfflineCommentRequest commentPage = new OfflineCommentRequest();
    /**
     * Comment pages are numbered from 1; page 1 replaces the list and any later page appends to
     * it.
     */
    int FIRST_PAGE = 1;
    /**
     * Lets the scroll view jump to the top only after the first page-1 load, so later refreshes
     * keep the reader's position.
     */
    boolean scrolledToTop = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_course_deatil);
        StatusBarUtils.attach(findViewById(android.R.id.content));
        // Extras are read before initViews because it uses courseName for the title and starts
        // loadCourse, which needs courseId.
        courseId = getIntent().getStringExtra(EXTRA_ID);
        courseName = getIntent().getStringExtra(EXTRA_NAME);
        isNew = getIntent().getBooleanExtra(EXTRA_NEW, false);
        initViews();
    }

    /**
     * Fetches the page described by request. On success the list is replaced or extended; on
     * failure the page number is rolled back so the next attempt asks for the same page. Example:
     * at page 2, loading page 3 fails, page returns to 2, and the next bottom hit requests 3
     * again.
     */
    private void loadComments(final OfflineCommentRequest request) {
        SchoolRepository.getInstance(this.getApplicationContext()).getCourseComments(
                request, new ResultCallback<CommentResponse>() {

                    @Override
                    public void onSuccess(CommentResponse commentResponse) {
                        // The comment section stays hidden until a comment request succeeds.
                        layoutComment.setVisibility(View.VISIBLE);
                        // Stored so loadMoreComments knows when the last page has been reached.
                        commentPages = commentResponse.getPageCount();
                        txtComment.setText(getResources().getString(R.string.offline_comment_count,
                                String.valueOf(commentResponse.getTotal())));
                        if (commentResponse.getPage() == FIRST_PAGE) {
                            commentResponse.getComments().size();
                        }
                        // Replace versus append is chosen from the page that was requested, not
                        // from the page the response reports.
                        if (request.getPage() == FIRST_PAGE) {
                            showComments(commentResponse.getComments());
                        } else {
                            appendComments(commentResponse.getComments());
                        }


                        // The empty-comments hint is only recomputed for page 1, so an empty later
                        // page does not show it.
                        if (request.getPage() == FIRST_PAGE) {
                            if (commentResponse.getComments().size() == 0) {
                                txtNoComment.setVisibility(View.VISIBLE);
                            } else {
                                txtNoComment.setVisibility(View.GONE);
                            }
                            if (!scrolledToTop) {
                                // Posted so the scroll runs after the list has laid out the new
                                // items; otherwise the growing content could leave the view
                                // scrolled down.
                                sv.post(new Runnable() {

                                    @Override
                                    public void run() {
                                        sv.scrollTo(0, 0);
                                    }
                                });
                            }
                            scrolledToTop = true;
                        }
                        commentResponse.getPageCount();
                        request.getPage();
                        // Ends the pull-to-refresh spinner whichever path started this load.
                        if (srl.isRefreshing()) {
                            srl.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onFailure(String errCode, Throwable err) {
                        // Undoes the increment done by loadMoreComments; page 1 is never
                        // decremented below the first page.
                        if (request.getPage() > FIRST_PAGE) {
                            request.setPage(request.getPage() - 1);
                        }
                        if (srl.isRefreshing()) {
                            srl.setRefreshing(false);
                        }
                    }
                });
    }

    /**
     * 设置评论列表
     *
     * @param comments 评论列表
     */
    private void showComments(List<CommentResponse.CommentInfo> comments) {
        // Relies on the adapter installed in initViews, which runs before any comment load.
        OfflineCourseCommentAdapter adapter = (OfflineCourseCommentAdapter) rvList.getAdapter();
        adapter.setItems(comments);
        adapter.notifyDataSetChanged();
    }

    private void appendComments(List<CommentResponse.CommentInfo> comments) {
        OfflineCourseCommentAdapter adapter = (OfflineCourseCommentAdapter) rvList.getAdapter();
        adapter.addItems(comments);
        adapter.notifyDataSetChanged();
    }

    /**
     * Advances only while the current page is below the total. Example: with 3 pages, being on
     * page 2 requests page 3, while being on page 3 does nothing.
     */
    private void loadMoreComments() {
        if (commentPage.getPage() < commentPages) {
            commentPage.setPage(commentPage.getPage() + 1);
            loadComments(commentPage);
        }
    }

    /**
     * first is true only from initViews; the login receiver passes false, so a reload rebinds the
     * course without requesting comments again or stacking another scroll listener.
     */
    private void loadCourse(final boolean first) {
        showLoading();
        OfflineCourseRequest courseRequest = new OfflineCourseRequest(courseId);
        SchoolRepository.getInstance(this.getApplicationContext()).getCourseDetailById(courseRequest,
                new ResultCallback<OfflineCourseDetail>() {

                    @Override
                    public void onSuccess(OfflineCourseDetail courseDetail) {
                        bindCourse(courseDetail);
                        if (first) {
                            // Reads the id from course, which bindCourse has just assigned, so
                            // bindCourse must run first.
                            commentPage.setCourseId(course.getId());
                            commentPage.setPage(FIRST_PAGE);
                            loadComments(commentPage);

                            sv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                                // Counter kept inside the listener so it persists across scroll
                                // events.
                                int reachedBottomCount = 0;

                                @Override
                                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY,
                                                           int oldScrollX, int oldScrollY) {
                                    View contentView = v.getChildAt(0);
                                    // The bottom is reached when the viewport height plus the
                                    // scroll offset equals the content height. Example: an 800 px
                                    // view over 2000 px of content is at the bottom when scrollY
                                    // is 1200.
                                    if (sv.getHeight() + sv.getScrollY() == contentView.getHeight()) {
                                        reachedBottomCount++;
                                    } else {
                                        reachedBottomCount = 0;
                                    }
                                    // Loads only on the first event at the bottom; repeated events
                                    // there push the count past 1 and are ignored, and scrolling
                                    // away resets it to 0.
                                    if (reachedBottomCount == 1) {
                                        loadMoreComments();
                                    }
                                }
                            });
                        }
                        hideLoading();
                    }

                    @Override
                    public void onFailure(String errCode, Throwable err) {
                        // A "disconnect" code shows the no-network message, other failures show
                        // the error text when an error is given, and the loading indicator is
                        // hidden in every case.
                        if ("disconnect".equals(errCode)) {
                            ToastHelper.showToastById(OfflineCourseDeatilActivity.this,
                                    R.string.err_txt_no_net);
                        } else if (err != null) {
                            ToastHelper.showToast(OfflineCourseDeatilActivity.this, err.getMessage());
                        }
                        hideLoading();
                    }
                });
    }

    private void updateCollectState(OfflineCourseDetail courseDetail) {
        // Status 0 means not collected; any other value is shown as collected.
        if (courseDetail.getCollectStatus() == 0) {
            ivCollect.setImageResource(R.mipmap.img_status_uncollect);
            txtCollect.setText(R.string.offline_status_uncollect);
        } else {
            ivCollect.setImageResource(R.mipmap.img_status_collect);
            txtCollect.setText(R.string.offline_status_collect);
        }
    }

    /**
     * Once the user may access the course, the buy button is hidden and the collect button takes
     * its space by getting weight 2. This method only hides the buy button and never shows it
     * again.
     */
    private void updateBuyLayout() {
        if (isAccessible()) {
            layoutBuy.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutCollect
                    .getLayoutParams();
            params.weight = 2;
            layoutCollect.setLayoutParams(params);
        }
    }

    /**
     * Runs on every successful load, including after login, so tags, listeners and player sources
     * are rebuilt each time.
     */
    private void bindCourse(OfflineCourseDetail courseDetail) {
        course = courseDetail;
        layoutTop.setVisibility(View.VISIBLE);
        layoutBottom.setVisibility(View.VISIBLE);
        toolBar.setTitle(courseDetail.getName());
        updateBuyLayout();
        // Tag spacing is converted from dp to pixels once and shared by every tag built below.
        final int margin = SizeUtils.dp2px(4);
        final int padding = SizeUtils.dp2px(2);
        // Prints at most two decimals with no trailing zeros, so 12.50 becomes "12.5" and 10.0
        // becomes "10".
        DecimalFormat format = new DecimalFormat("#.##");

        if (isNew) {
            ivCourseNew.setVisibility(View.VISIBLE);
        }
        double podium = courseDetail.getCoinPrice();
        double score = courseDetail.getScorePrice();
        // A course with both prices at 0 is forced to free level 0, so it shows the free tag and
        // isAccessible returns true whatever level the server sent.
        if (podium == 0 && score == 0) {
            courseDetail.setFreeLevel(0);
        }
        // Clears tags from an earlier bind before adding the price tags.
        layoutTag.removeAllViews();
        // The coin price tag is added only for a positive coin price.
        if (podium > 0) {
            TextView tag = new TextView(this);
            tag.setTextColor(0xffff0000);
            tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.rightMargin = margin;
            tag.setPadding(margin, padding, margin, padding);
            tag.setLayoutParams(params);
            tag.setText(format.format(podium) + "时空币");
            layoutTag.addView(tag);
        }
        // The score price tag is added only for a positive score price, after any coin tag.
        if (score > 0) {
            TextView tag = new TextView(this);
            tag.setTextColor(0xffff0000);
            tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.rightMargin = margin;
            tag.setPadding(margin, padding, margin, padding);
            tag.setLayoutParams(params);
            tag.setText(format.format(score) + "积分");
            layoutTag.addView(tag);
        }
        // Level 0 removes the price tags and shows only the green free tag; levels 1 and 2 append
        // a colored tag after the price tags; any other level adds nothing. Example: coin price 5,
        // score 0, level 1 gives a "5" coin tag followed by the yellow tag.
        if (courseDetail.getFreeLevel() == 0) {
            layoutTag.removeAllViews();
            TextView tag = new TextView(this);
            tag.setTextColor(0xffffffff);
            tag.setBackgroundResource(R.color.green);
            tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.rightMargin = margin;
            tag.setPadding(margin, padding, margin, padding);
            tag.setLayoutParams(params);
            tag.setText(R.string.offline_course_tag_free_lvl_0);
            layoutTag.addView(tag);
        } else if (courseDetail.getFreeLevel() == 1) {
            TextView tag = new TextView(this);
            tag.setTextColor(0xffffffff);
            tag.setBackgroundResource(R.color.yellow);
            tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.rightMargin = margin;
            tag.setPadding(margin, padding, margin, padding);
            tag.setLayoutParams(params);
            tag.setText(R.string.offline_course_tag_free_lvl_1);
            layoutTag.addView(tag);
        } else if (courseDetail.getFreeLevel() == 2) {
            TextView tag = new TextView(this);
            tag.setTextColor(0xffffffff);
            tag.setBackgroundResource(R.color.blue);
            tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.rightMargin = margin;
            tag.setPadding(margin, padding, margin, padding);
            tag.setLayoutParams(params);
            tag.setText(R.string.offline_course_tag_free_lvl_2);
            layoutTag.addView(tag);
        }

        txtTitle.setText(courseDetail.getName());
        txtIntro.setText(getResources().getString(R.string.offline_course_intro,
                courseDetail.getIntro()));
        txtAuthor
                .setText(getResources().getString(R.string.offline_course_author, courseDetail.getAuthor()));

        // 收藏
        updateCollectState(courseDetail);
        layoutCollect.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A logged-out user is sent to the login screen; the login broadcast later reloads
                // this course.
                if (UserRepository.getInstance(OfflineCourseDeatilActivity.this).getUser() == null) { // 未登录
                    ActivityUtils.startActivity(OfflineCourseDeatilActivity.this, LoginActivity.class);
                } else {
                    CollectCourseRequest2 collectRequest = new CollectCourseRequest2();
                    collectRequest.setCourseId(course.getId());
                    // The request asks the server for the opposite of the locally known status.
                    if (course.getCollectStatus() == 0) {
                        collectRequest.setStatus(1);
                    } else {
                        collectRequest.setStatus(0);
                    }
                    SchoolRepository.getInstance(OfflineCourseDeatilActivity.this.getApplicationContext())
                            .collectCourse(collectRequest, new ResultCallback<Void>() {

                                @Override
                                public void onSuccess(Void result) {
                                    // The local status is flipped only after the server confirms;
                                    // a failure leaves the status and icon unchanged.
                                    if (course.getCollectStatus() == 0) {
                                        course.setCollectStatus(1);
                                        showToast("收藏成功");
                                    } else {
                                        course.setCollectStatus(0);
                                        showToast("取消收藏");
                                    }
                                    updateCollectState(course);
                                }

                                @Override
                                public void onFailure(String errCode, Throwable err) {
                                }
                            });
                }
            }
        });

        // Sources are added SD first, then HD, and a missing or empty URL is skipped, so the list
        // can end up empty.
        List<NamedPair> episodes = new ArrayList<>();
        String url = courseDetail.getSdUrl();
        if (url != null && url.length() > 0) {
            episodes.add(new NamedPair("标清", url));
        }
        url = courseDetail.getHdUrl();
        if (url != null && url.length() > 0) {
            episodes.add(new NamedPair("高清", url));
        }

        videoPlayer.playEpisodes(episodes, true, courseDetail.getName());

        // A fresh thumbnail view is made on each bind and filled with the cover image requested in
        // the width-500 style.
        thumbView = new ImageView(this);
        thumbView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Picasso.with(this).load(AppUtils2.buildImageUrl(courseDetail.getCover(), ImageUploader.ImageStyle.With_500))
                .noFade().into(thumbView);

        //设置旋转
        if (orientationUtils != null) {
            // The previous instance's listener is released before it is replaced, so reloads do
            // not leave old orientation listeners running.
            orientationUtils.releaseListener();
        }
        orientationUtils = new OrientationUtils(this, videoPlayer);
        // Stays disabled until onPrepared, so rotating before playback starts does not trigger
        // fullscreen.
        orientationUtils.setEnable(false);

        videoPlayer.setIsTouchWiget(true);
        videoPlayer.setRotateViewAuto(true);
        videoPlayer.setLockLand(false);
        videoPlayer.setShowFullAnimation(true);
        videoPlayer.setThumbImageView(thumbView);
        videoPlayer.setNeedLockFull(false);
        videoPlayer.setSeekRatio(1f);

        // resolveByClick changes orientation before the fullscreen window opens; while that window
        // exists getActivePlayer returns it instead of the inline player.
        videoPlayer.getFullscreenButton().setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View paramAnonymousView) {
                        orientationUtils.resolveByClick();
                        // 第一个true是否需要隐藏actionbar  第二个true是否需要隐藏statusbar
                        videoPlayer.startWindowFullscreen(OfflineCourseDeatilActivity.this, true, true);
                    }
                });
        videoPlayer.setStandardVideoAllCallBack(new VideoPlayCallback() {
            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                //开始播放了才能旋转和全屏
                orientationUtils.setEnable(true);
                // This flag gates player release in onDestroy and rotation handling in
                // onConfigurationChanged.
                videoPrepared = true;
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
            }

            @Override
            public void onClickStartError(String url, Object... objects) {
                super.onClickStartError(url, objects);
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
                if (orientationUtils != null) {
                    // Leaving fullscreen returns the screen to portrait.
                    orientationUtils.backToProtVideo();
                }
            }
        });
        videoPlayer.setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                // Locking the player turns sensor rotation off and unlocking turns it back on.
                if (orientationUtils != null) {
                    //配合下方的onConfigurationChanged
                    orientationUtils.setEnable(!lock);
                }
            }
        });
        videoPlayer.setThumbPlay(true);
        // The player is given a check that returns isAccessible(), so starting playback uses the
        // same access rule as commenting and the buy button.
        videoPlayer.setPreStartBtn(
                new PlayChecker() {
                    @Override
                    public boolean canPlay() {
                        return isAccessible();
                    }
                });
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 返回
                OfflineCourseDeatilActivity.this.onBackPressed();
            }
        });
        // 隐藏重复的标题
        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        // The toolbar already shows the title and back control, so the player's copies are hidden;
        // the back listener set above still routes to onBackPressed.
        videoPlayer.getBackButton().setVisibility(View.GONE);
    }

    /**
     * Free level 0 is open to everyone, including logged-out users. Otherwise a logged-in user and
     * a loaded course are required, plus either a level other than -1 that the user's level meets,
     * or a nonzero buy status. Example: free level 2, user level 1, not bought gives false; after
     * a purchase sets buy status 1 it gives true. Level -1 can only be opened by buying.
     */
    private boolean isAccessible() {
        if (course != null && course.getFreeLevel() == 0) {
            return true;
        }
        UserInfo user = UserRepository.getInstance(getApplicationContext()).getUser();
        return user != null
                && course != null
                && ((course.getFreeLevel() != -1 && user.getLevel() >= course.getFreeLevel())
                || course.getBuyStatus() != 0);

    }

    private void initViews() {
        // Binding must come first because every step below uses the bound views.
        ButterKnife.bind(this);
        if (courseName != null && courseName.length() > 0) {
            toolBar.setTitle(courseName);
        }
        // 计算videoPlayer的高度
        videoPlayer.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                int videoWidth = videoPlayer.getWidth();
                int videoHeight = videoWidth * 9 / 16;
                ViewGroup.LayoutParams layoutParams = videoPlayer.getLayoutParams();
                if (layoutParams == null) {
                    layoutParams = new ViewGroup.LayoutParams(videoWidth, videoHeight);
                } else {
                    layoutParams.height = videoHeight;
                }
                videoPlayer.setLayoutParams(layoutParams);

                videoPlayer.getViewTreeObserver().removeOnPreDrawListener(this);
                // Returning true lets the current frame draw with the new height.
                return true;
            }
        });


        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvList.setLayoutManager(llm);
        OfflineCourseCommentAdapter adapter = new OfflineCourseCommentAdapter(this);
        rvList.setAdapter(adapter);

        srl.setColorSchemeColors(getResources().getColor(R.color.colorPrimary),
                getResources().getColor(R.color.colorPrimary),
                getResources().getColor(R.color.colorPrimary),
                getResources().getColor(R.color.colorPrimary));
        // Pull-to-refresh reloads only comment page 1, not the course detail.
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                commentPage.setPage(FIRST_PAGE);
                loadComments(commentPage);
            }
        });

        // Started last, after the adapter is installed, because the comment callback casts the
        // list's adapter.
        loadCourse(true);
    }

    @Override
    public void onBackPressed() {
        // The screen is returned to portrait first; if a fullscreen player window was open,
        // backFromWindowFull closes it and consumes the press, otherwise the activity handles back
        // as usual.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (StandardGSYVideoPlayer.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        // Pauses whichever player is active, the fullscreen window or the inline player.
        getActivePlayer().onVideoPause();
        super.onPause();
        paused = true;
    }

    @Override
    protected void onResume() {
        // Resumes whichever player is active, mirroring onPause.
        getActivePlayer().onVideoResume();
        super.onResume();
        paused = false;

        if (loginReceiver == null) {
            loginReceiver = new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {
                    loadCourse(false);
                }
            };
            IntentFilter flt = new IntentFilter();
            // A successful login reloads the course so access, buy and collect state reflect the
            // new user, without restarting comment paging.
            flt.addAction("user.login.success");
            registerReceiver(loginReceiver, flt);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HeartBeatManager.getInstance().stop();

        // The player is released only if it reached the prepared state.
        if (videoPrepared) {
            getActivePlayer().release();
        }
        if (orientationUtils != null)
            orientationUtils.releaseListener();
        if (metadataRetriever != null) {
            try { metadataRetriever.release(); } catch (java.io.IOException ignored) { }
            metadataRetriever = null;
        }
        if (loginReceiver != null) {
            // Unregisters the receiver that onResume registered and clears the field.
            unregisterReceiver(loginReceiver);
            loginReceiver = null;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Configuration changes are forwarded only after playback is prepared and while the screen
        // is not paused, so rotation can switch the player in or out of fullscreen.
        if (videoPrepared && !paused) {
            //如果旋转了就全屏
            videoPlayer.onConfigurationChanged(this, newConfig, orientationUtils);
        }
    }

    private GSYVideoPlayer getActivePlayer() {
        // The fullscreen window player takes priority while it exists; otherwise the inline player
        // is used.
        if (videoPlayer.getFullWindowPlayer() != null) {
            return videoPlayer.getFullWindowPlayer();
        }
        return videoPlayer;
    }

    @OnClick(R.id.layout_buy)
    public void onClickBuy(View view) {
        // A logged-out user is sent to login; otherwise a dialog offers only the payment types
        // whose price is above 0.
        if (UserRepository.getInstance(this).getUser() == null) { // 未登录
            ActivityUtils.startActivity(this, LoginActivity.class);
        } else {
            final FullHeightDialog dialog = new FullHeightDialog(this);
            SelectOffineCourseBuyTypeView buyTypeView = new SelectOffineCourseBuyTypeView(this);
            if (course.getCoinPrice() <= 0)
                buyTypeView.hideCoinType();
            if (course.getScorePrice() <= 0)
                buyTypeView.hideScoreType();
            buyTypeView.setSelectBuyTypeListener(new SelectOffineCourseBuyTypeView.SelectBuyTypeListener() {

                @Override
                public void onSelected(int selected) {
                    // -1 means no type was picked, so a toast appears and the dialog stays open;
                    // any other value is sent as the pay type after the dialog closes.
                    if (selected == -1) {
                        showToast("请选择支付方式");
                    } else {
                        dialog.dismiss();
                        BuyCourseRequest buyRequest = new BuyCourseRequest();
                        buyRequest.setCourseId(course.getId());
                        buyRequest.setPayType(selected);
                        showLoading();
                        SchoolRepository.getInstance(OfflineCourseDeatilActivity.this.getApplicationContext())
                                .buyCourse(buyRequest, new ResultCallback<Void>() {

                                    @Override
                                    public void onSuccess(Void result) {
                                        // A successful purchase marks the course bought and
                                        // collected locally, so the buy button hides and the
                                        // collect icon updates without a reload.
                                        course.setBuyStatus(1);
                                        course.setCollectStatus(1);
                                        updateBuyLayout();
                                        updateCollectState(course);
                                        ToastHelper.showToast(OfflineCourseDeatilActivity.this, "成功购买课程");
                                        hideLoading();
                                    }

                                    @Override
                                    public void onFailure(String errCode, Throwable err) {
                                        if ("disconnect".equals(errCode)) {
                                            ToastHelper.showToast(OfflineCourseDeatilActivity.this,
                                                    getResources().getString(R.string.err_txt_no_net));
                                        } else {
                                            ToastHelper.showToast(OfflineCourseDeatilActivity.this, err.getMessage());
                                        }
                                        hideLoading();
                                    }
                                });
                    }
                }
            });

            dialog.setContentView(buyTypeView);
            dialog.show();
        }
    }

    @OnClick(R.id.layout_my_comment)
    public void onClickComment(View view) {
        // Opening the comment editor requires login and course access; request code 100 ties its
        // result to onActivityResult.
        if (UserRepository.getInstance(this).getUser() == null) { // 未登录
            ActivityUtils.startActivity(this, LoginActivity.class);
        } else {
            if (isAccessible()) {
                Intent intent = new Intent(this, OfflineCourseCommentActivity.class);
                intent.putExtra("id", courseId);
                startActivityForResult(intent, 100);
            } else {
                showToast(R.string.tip_not_comment_permission);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are also passed to the share library before this screen's own handling.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        if (requestCode == 100) {
            // When the comment screen returns RESULT_OK, comment page 1 is reloaded so the new
            // comment appears at the top.
            if (resultCode == RESULT_OK) {
                commentPage.setPage(FIRST_PAGE);
                loadComments(commentPage);
            }
        }
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        // Only a successful share gives feedback; cancel, error and start are left empty.
        showToast(R.string.tip_share_success);
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }
}
