/*
 * Plays an online course video with danmu and a live comment list. onCreate reads the course id
 * and stream URL, then initPlayer binds the views, sizes the player and configures playback. It
 * then loads the course detail through ResourceCache. Once the detail arrives, existing comments
 * are appended to the list, and a timer refreshes the viewer count every minute. The videoPlayer
 * field is swapped to whichever player instance is on screen when fullscreen starts or ends.
 * Lifecycle methods therefore go through getActivePlayer, and onDestroy releases the player,
 * leaves the course and cancels the timer.
 */
package com.velvorix.nsk.ui.activity;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvorix.nsk.R;
import com.velvorix.nsk.adapter.OnlineCourseCommentAdapter;
import com.velvorix.nsk.model.course.CourseComment;
import com.velvorix.nsk.model.course.CourseDetail;
import com.velvorix.nsk.model.course.CourseViewer;
import com.velvorix.nsk.model.user.UserInfo;
import com.velvorix.nsk.repository.ResourceCache;
import com.velvorix.nsk.repository.UserRepository;
import com.velvorix.nsk.ui.bilibili.DanmuItem;
import com.velvorix.nsk.ui.bilibili.OnlineDanmuVideoPlayer;
import com.velvorix.nsk.util.callback.ResultCallback;
import com.velvorix.nsk.util.extra.ToastHelper;
import com.velvorix.nsk.util.extra.VideoPlayCallback;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class OnlineCourseDetailActivity extends BaseActivity {

    public static final String EXTRA_ID = "id";
    public static final String EXTRA_URL = "url";

    /**
     * Volatile because fullscreen callbacks replace this reference with the player instance
     * currently shown. It is read from UI-thread code that adds danmu and sets the viewer count.
     */
    @BindView(R.id.video_player)
    volatile OnlineDanmuVideoPlayer videoPlayer;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.et_msg)
    EditText etMsg;

    /**
     * Set in onPrepared; it gates player release in onDestroy and rotation handling in
     * onConfigurationChanged.
     */
    private boolean isPrepared;
    private boolean isPaused;
    /**
     * Lets an asynchronous detail response skip starting the viewer-count timer after the screen
     * is gone.
     */
    private boolean destroyed;

    private OrientationUtils orientationUtils;

    private OnlineCourseCommentAdapter commentAdapter;

    private ResourceCache courseService;
    private String courseId;

    /**
     * Created on first use in startCommentPolling and cancelled in onDestroy.
     */
    private Timer commentTimer;
    /**
     * Cached so that a player swapped in by entering or leaving fullscreen can be given the last
     * known count at once.
     */
    private int peopleCount;

    /**
     * This default is always overwritten in onCreate; if EXTRA_URL is missing, getStringExtra
     * returns null and the player gets a null URL.
     */
    private String videoUrl = "http://baobab.wdjcdn.com/14564977406580.mp4";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_online_course_detail);

        // Keeps the display awake for as long as this window is shown, so playback is not cut off
        // by screen timeout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        courseId = getIntent().getStringExtra(EXTRA_ID);
        videoUrl = getIntent().getStringExtra(EXTRA_URL);
        // initPlayer needs courseId and videoUrl, so they must be read before this call.
        initPlayer();

    }

    @OnClick(R.id.btn_send_msg)
    public void onClickSend(View ignored) {
        // Not trimmed, so a message of only spaces is still sent; only a zero-length message is
        // ignored.
        final String content = etMsg.getText().toString();
        if (content.length() > 0) {
            // The entry carries the course id as its name and the message as its label, so the
            // comment is tied to this course.
            ResourceCache.CacheEntry entry = new ResourceCache.CacheEntry();
            entry.setName(courseId);
            entry.setLabel(content);

            Map<String, Object> extras = new HashMap<>();
            UserInfo user = UserRepository.getInstance(getApplicationContext()).getUser();
            // The user level is attached only when a user is stored; otherwise the extras map is
            // sent empty.
            if (user != null) {
                extras.put("user_lvl", user.getUserLevel());
            }
            entry.setExtras(extras);

            // Nothing is added locally on success; the list only grows through appendComments.
            courseService.postOnlineCourseComment(entry, new ResultCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                }

                @Override
                public void onFailure(String code, Throwable throwable) {
                    ToastHelper.showToast(OnlineCourseDetailActivity.this, throwable.getMessage());
                }
            });
        }
    }

    /**
     * Converts the items to adapter models, adds them to the end of the list and notifies just the
     * inserted range. It scrolls to the newest item only if the list was already at the bottom.
     * While the player is fullscreen, each comment is also shown as danmu.
     */
    private synchronized void appendComments(List<CommentItem> commentItems) {
        List<OnlineCourseCommentAdapter.CommentModel> items = new ArrayList<>();
        for (CommentItem item : commentItems) {
            OnlineCourseCommentAdapter.CommentModel model = new OnlineCourseCommentAdapter.CommentModel();
            model.setUserId(item.getUserId());
            model.setNickname(item.getNickname());
            model.setContent(item.getContent());

            items.add(model);
        }

        commentAdapter.addItems(items);
        // The inserted range starts at the old size: with 5 items already present and 3 added, the
        // size is 8, so positions 5 to 7 are notified.
        commentAdapter.notifyItemRangeInserted(commentAdapter.getItems().size() - items.size(), items.size());
        // Extent plus offset reaching the range means the view was scrolled to its end. For
        // example, with a range of 1000, an extent of 400 and an offset of 600, it follows new
        // comments; a user reading older ones is not moved.
        if (rvList.computeVerticalScrollExtent() + rvList.computeVerticalScrollOffset() >= rvList.computeVerticalScrollRange()) {
            rvList.smoothScrollToPosition(commentAdapter.getItems().size() - 1);
        }

        // videoPlayer points at the fullscreen instance while fullscreen is active, so danmu go to
        // the player actually on screen.
        if (videoPlayer.isIfCurrentIsFullscreen()) {
            for (CommentItem item : commentItems) {
                DanmuItem danmu = new DanmuItem();
                // The level icon is looked up per comment from the user id through UserRepository.
                danmu.setLevelIcon(UserRepository.getInstance(getApplicationContext()).getVipLevelIcon(item.getUserId()));
                danmu.setNickname(item.getNickname());
                danmu.setContent(item.getContent());
                videoPlayer.addDanmu(danmu);
            }
        }
    }

    /**
     * Fetches the course detail, then reports the result to the caller on the UI thread. On
     * success it starts the viewer-count timer unless the activity was destroyed meanwhile. It
     * also starts loading the existing comments.
     */
    private void loadCourseDetail(final ResultCallback<Void> callback) {
        courseService.getCourseDetail(courseId, new ResultCallback<CourseDetail>() {
            @Override
            public void onSuccess(CourseDetail course) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(null);
                        if (!destroyed) {
                            startCommentPolling();
                        }
                    }
                });
                // Runs alongside the UI-thread callback above. Only a non-empty list is posted to
                // appendComments, so an empty response touches neither the adapter nor the scroll
                // position.
                courseService.getOnlineCourseComments(courseId, true, new ResultCallback<List<CourseComment>>() {
                    // Only the user id and content are copied, so the nickname of these items
                    // stays null.
                    private CommentItem toCommentItem(CourseComment comment) {
                        CommentItem cmtItem = new CommentItem();
                        cmtItem.setUserId(comment.getUserId());
                        cmtItem.setContent(comment.getContent());

                        return cmtItem;
                    }

                    @Override
                    public void onSuccess(List<CourseComment> commentList) {
                        final List<CommentItem> commentItemList = new ArrayList<>();
                        for (CourseComment comment : commentList) {
                            commentItemList.add(toCommentItem(comment));
                        }

                        if (!commentItemList.isEmpty()) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    appendComments(commentItemList);
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(String code, Throwable throwable) {

                    }
                });
            }

            @Override
            public void onFailure(String code, final Throwable throwable) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Hops to the UI thread so the caller can hide the loading indicator and
                        // show a toast.
                        callback.onError(null, throwable);
                    }
                });
            }
        });
    }

    /**
     * Creates the timer lazily and schedules a task with no initial delay and a period of 60*1000
     * = 60000 ms. The viewer list is therefore fetched immediately and then once a minute. The
     * timer thread only starts the request. The count is written and pushed to the player on the
     * UI thread.
     */
    private void startCommentPolling() {
        if (commentTimer == null) {
            commentTimer = new Timer();
        }

        commentTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                courseService.getOnlineCourseViewers(courseId, new ResultCallback<List<CourseViewer>>() {
                    @Override
                    public void onSuccess(final List<CourseViewer> list) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The viewer count is the size of the returned list, so 12 viewers
                                // give a count of 12.
                                peopleCount = list.size();
                                videoPlayer.setPeopleCount(peopleCount);
                            }
                        });
                    }

                    @Override
                    public void onFailure(String code, Throwable throwable) {

                    }
                });
            }
        }, 0, 60*1000);
    }

    /**
     * Must run after setContentView, since it binds the views first. It then starts the detail
     * load, sizes the player to 16:9, sets up the comment list, builds the GSY player options and
     * starts playback.
     */
    private void initPlayer() {
        ButterKnife.bind(this);

        courseService = ResourceCache.getInstance(getApplicationContext());

        showLoading();
        loadCourseDetail(new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                hideLoading();
            }

            @Override
            public void onFailure(String code, Throwable throwable) {
                hideLoading();
                ToastHelper.showToast(OnlineCourseDetailActivity.this, throwable.getMessage());
            }
        });

        // The width is only known once layout is done, so the height is set just before the first
        // draw. The listener removes itself so this runs once.
        videoPlayer.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                final int width = videoPlayer.getWidth();
                // Integer arithmetic: a width of 1080 gives 1080*9/16 = 9720/16 = 607.
                final int height = width * 9 / 16;

                ViewGroup.LayoutParams layoutParams = videoPlayer.getLayoutParams();
                if (layoutParams == null) {
                    layoutParams = new ViewGroup.LayoutParams(width, height);
                } else {
                    layoutParams.height = height;
                }

                videoPlayer.setLayoutParams(layoutParams);

                videoPlayer.getViewTreeObserver().removeOnPreDrawListener(this);

                // Returning true lets the current frame draw; the new height takes effect on the
                // following layout pass.
                return true;
            }
        });

        LinearLayoutManager llm = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        rvList.setLayoutManager(llm);
        commentAdapter = new OnlineCourseCommentAdapter(this);
        rvList.setAdapter(commentAdapter);

        //外部辅助的旋转，帮助全屏
        orientationUtils = new OrientationUtils(this, videoPlayer);
        //初始化不打开外部的旋转
        orientationUtils.setEnable(false);

        //增加封面
        ImageView imageView = new ImageView(this);
        // A cover image is set as the thumbnail shown before playback starts.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setBackgroundColor(Color.RED);

        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        gsyVideoOption.setThumbImageView(imageView)
                .setRotateViewAuto(true)
                .setShowFullAnimation(false)
                .setNeedShowWifiTip(true)
                .setNeedLockFull(false)
                .setSeekRatio(1)
                .setUrl(videoUrl)
                .setCacheWithPlay(false)
                .setDismissControlTime(2500)
                .setVideoTitle("测试视频")
                .setStandardVideoAllCallBack(new VideoPlayCallback() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        // Logs the first two callback arguments; an argument list with fewer than
                        // two elements would throw here.
                        Debuger.printfError("***** onPrepared **** " + objects[0]);
                        Debuger.printfError("***** onPrepared **** " + objects[1]);
                        super.onPrepared(url, objects);
                        //开始播放了才能旋转和全屏
                        orientationUtils.setEnable(true);
                        // Marks the player as ready, which enables rotation handling in
                        // onConfigurationChanged and the release call in onDestroy.
                        isPrepared = true;
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        Debuger.printfError("***** onEnterFullscreen **** " + objects[0]);
                        Debuger.printfError("***** onEnterFullscreen **** " + objects[1]);
                        // Retargets videoPlayer to the fullscreen instance passed as the second
                        // argument. This routes danmu and viewer-count updates to it and
                        // re-applies the cached count.
                        videoPlayer = (OnlineDanmuVideoPlayer) objects[1];
                        videoPlayer.setPeopleCount(peopleCount);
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
                        Debuger.printfError("***** onQuitFullscreen **** " + objects[0]);
                        Debuger.printfError("***** onQuitFullscreen **** " + objects[1]);
                        //返回窗口播放
                        if (orientationUtils != null) {
                            orientationUtils.backToProtVideo();
                        }
                        // Retargets videoPlayer back to the instance now on screen after leaving
                        // fullscreen and re-applies the cached count.
                        videoPlayer = (OnlineDanmuVideoPlayer) objects[1];
                        videoPlayer.setPeopleCount(peopleCount);
                    }
                })
                .setLockClickListener(new LockClickListener() {
                    @Override
                    public void onClick(View view, boolean lock) {
                        if (orientationUtils != null) {
                            //配合下方的onConfigurationChanged
                            orientationUtils.setEnable(!lock);
                        }
                    }
                })
                .build(videoPlayer);

        // Replaces the default fullscreen button handler, so the orientation helper rotates the
        // screen before the player switches to window fullscreen.
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                orientationUtils.resolveByClick();
                videoPlayer.startWindowFullscreen(OnlineCourseDetailActivity.this, true, true);
            }
        });

        // Playback starts at once, without waiting for the course detail request.
        videoPlayer.startPlayLogic();
    }

    @Override
    public void onBackPressed() {
        // The orientation is reset to portrait before the fullscreen check.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }

        // When a window fullscreen player was shown, this back press only leaves fullscreen and
        // the activity stays open.
        if (StandardGSYVideoPlayer.backFromWindowFull(this)) {
            return;
        }

        super.onBackPressed();
    }


    @Override
    protected void onPause() {
        // Goes through getActivePlayer so the fullscreen instance is paused when it is the one
        // playing.
        getActivePlayer().onVideoPause();

        super.onPause();
        // isPaused blocks rotation handling while the activity is in the background.
        isPaused = true;
    }

    @Override
    protected void onResume() {
        getActivePlayer().onVideoResume();

        super.onResume();
        isPaused = false;
    }

    @Override
    protected void onDestroy() {
        // destroyed is set before the cleanup below, so a detail response arriving later will not
        // schedule polling.
        super.onDestroy();
        destroyed = true;

        if (isPrepared) {
            // Only a player that reached onPrepared is released; the active instance is chosen the
            // same way as in onPause.
            getActivePlayer().release();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }

        // Tells the course service this viewer has left the online course.
        courseService.leaveOnlineCourse(courseId);

        if (commentTimer != null) {
            // Cancelling stops further viewer-count requests. Nulling the field means a later
            // startCommentPolling call would create a new timer instead of scheduling on a
            // cancelled one, which throws.
            commentTimer.cancel();
            commentTimer = null;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (isPrepared && !isPaused) {
            videoPlayer.onConfigurationChanged(this, newConfig, orientationUtils);
        }
    }

    /**
     * Returns the fullscreen player if one exists, otherwise the player bound from the layout.
     */
    private GSYVideoPlayer getActivePlayer() {
        if (videoPlayer.getFullWindowPlayer() != null)  {
            return  videoPlayer.getFullWindowPlayer();
        }
        return videoPlayer;
    }

    /**
     * Inner holder that moves comment data from the network response to the adapter models and
     * danmu. Only its user id, nickname and content are read.
     */
    class CommentItem {

        private int userId;
        private String nickname;
        private String content;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
