/*
 * Wraps the GSY standard player for list items and gates every start of playback behind an
 * optional PlayChecker and an optional CoursePreparer. startPlayLogic, startButtonLogic and the
 * mobile-data dialog's continue button all branch the same way. With no checker, play starts at
 * once. With a checker but no preparer, play starts only if canPlay() is true. With both, the
 * start is stored as the preparer's pending task, and prepare(course) is called. The UI-state
 * overrides show the fullscreen button while preparing, playing, paused, buffering or complete,
 * and hide it in the clear and error states.
 */
package com.velvorix.nsk.ui.bilibili;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.SizeUtils;
import com.velvorix.nsk.R;
import com.velvorix.nsk.model.course.CourseListResponse2;
import com.velvorix.nsk.app.MyApplication;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 列表播放器：继承自StandardGSYVideoPlayer，根据播放状态控制全屏按钮的显示与隐藏，
 * 并可在开始播放前做权限检查与课程准备。
 */

public class ListVideoPlayer extends StandardGSYVideoPlayer {

    public ListVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
        // Every constructor sets the same thumb-play flag, so the player behaves alike however it
        // is created.
        setThumbPlay(true);
    }

    public ListVideoPlayer(Context context) {
        super(context);
        setThumbPlay(true);
    }

    public ListVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setThumbPlay(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_list_video_player;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // Runs after super.init so the lookup happens once the base class has set up this player's
        // layout.
        findFullscreenView();

    }

    // 直接替换播放地址，不重新 setUp
    public void setOriginUrl(String url) {
        // Only the two URL fields change; the cache flag, cache path and title from the last setUp
        // stay as they were.
        mOriginUrl = url;
        mUrl = url;
    }

    @Override
    protected void showWifiDialog() {
        // With no network, a toast is shown and the method returns, so neither the dialog nor
        // playback starts.
        if (!NetworkUtils.isAvailable(mContext)) {
            Toast.makeText(mContext, getResources().getString(R.string.no_net), Toast.LENGTH_LONG).show();
            return;
        }

        // The dialog is owned by the application's current activity rather than mContext; its
        // width is 280dp converted to pixels when the content is set.
        AppCompatDialog dialog = new AppCompatDialog(MyApplication.currentActivity, R.style.jifen_rule_dialog);
        View dialogView = MyApplication.currentActivity.getLayoutInflater().inflate(R.layout.layout_inner_jpush_dialog, null, false);
        TextView txtContent = dialogView.findViewById(R.id.txt_content);
        Button btnIgnore = dialogView.findViewById(R.id.btn_ignore);
        Button btnSee = dialogView.findViewById(R.id.btn_see);

        txtContent.setText("您现在使用的是运营商网络\n继续观看可能产生超额流量费");
        txtContent.setGravity(Gravity.CENTER_HORIZONTAL);
        ViewGroup.LayoutParams params = txtContent.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        txtContent.setLayoutParams(params);
        btnSee.setText("继续观看");
        btnIgnore.setText("取消观看");
        btnIgnore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling only closes the dialog; nothing is started.
                dialog.cancel();
            }
        });
        btnSee.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // This branch mirrors startPlayLogic below; the null-checker case goes through
                // that override, which passes straight to the base class.
                if (playChecker == null) {
                    startPlayLogic();
                } else {
                    if (preparer == null) {
                        if (playChecker.canPlay()) {
                            startPlayLogic();
                        }
                    } else {
                        // Only one pending task is held, so a later start request replaces an
                        // earlier one that has not yet run.
                        preparer.setPending(new Runnable() {
                            @Override
                            public void run() {
                                if (playChecker.canPlay()) {
                                    ListVideoPlayer.super.startPlayLogic();
                                }
                            }
                        });
                        // Playback waits until the preparer calls runPending; canPlay() is checked
                        // again at that moment, not now. course is passed as stored and stays null
                        // if setCourse was never called.
                        preparer.prepare(course);
                    }
                }
            }
        });
        dialog.setContentView(dialogView, new ViewGroup.LayoutParams(SizeUtils.dp2px(280), ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.show();
    }

    /**
     * Left null if the layout has no view with the fullscreen id; the toggle below checks for
     * null, but the setViewShowState calls pass it as is.
     */
    ImageView fullscreenView;
    private CourseListResponse2.Course course;

    public void setCourse(CourseListResponse2.Course course) {
        this.course = course;
    }

    void findFullscreenView() {
        fullscreenView = (ImageView) findViewById(R.id.fullscreen);
    }

    @Override
    protected void touchDoubleUp() {
        //不需要双击暂停
    }

    /**
     * When null, playback starts with no permission check and the preparer is ignored.
     */
    private PlayChecker playChecker;

    private CoursePreparer preparer;

    /**
     * A preparer takes effect only when a PlayChecker is also set.
     */
    public void setStartPrepare(CoursePreparer preparer) {
        this.preparer = preparer;
    }

    public void setPreStartBtn(PlayChecker preStartBtn) {
        this.playChecker = preStartBtn;
    }

    @Override
    public void startPlayLogic() {
        if (playChecker == null) {
            super.startPlayLogic();
        } else {
            if (preparer == null) {
                if (playChecker.canPlay()) {
                    super.startPlayLogic();
                }
            } else {
                // The runnable calls ListVideoPlayer.super so the deferred start goes straight to
                // the base class and does not re-enter this override, which would queue a new
                // pending task and prepare again.
                preparer.setPending(new Runnable() {
                    @Override
                    public void run() {
                        if (playChecker.canPlay()) {
                            ListVideoPlayer.super.startPlayLogic();
                        }
                    }
                });
                preparer.prepare(course);
            }
        }
    }

    @Override
    protected void startButtonLogic() {
        // Applies the same gating as startPlayLogic to the base start-button handling.
        if (playChecker == null) {
            super.startButtonLogic();
        } else {
            if (preparer == null) {
                if (playChecker.canPlay()) {
                    super.startButtonLogic();
                }
            } else {
                preparer.setPending(new Runnable() {
                    @Override
                    public void run() {
                        if (playChecker.canPlay()) {
                            // As above, the base method is called directly so the deferred run
                            // does not loop back into this override.
                            ListVideoPlayer.super.startButtonLogic();
                        }
                    }
                });
                preparer.prepare(course);
            }
        }
    }

    /**
     * 隐藏所有View
     */
    @Override
    protected void hideAllWidget() {
        super.hideAllWidget();
        // Every state that clears the controls also hides the fullscreen button, so it never stays
        // on screen alone.
        setViewShowState(fullscreenView, View.INVISIBLE);
    }

    /**
     * 正常状态的ui显示
     */
    @Override
    protected void changeUiToNormal() {
        super.changeUiToNormal();
        setViewShowState(fullscreenView, View.INVISIBLE);
    }

    /**
     * 准备播放中ui显示
     */
    @Override
    protected void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        // Every "show" state makes the fullscreen button visible alongside the base controls.
        setViewShowState(fullscreenView, View.VISIBLE);
    }

    /**
     * 播放中的ui显示
     */
    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        setViewShowState(fullscreenView, View.VISIBLE);

    }


    /**
     * 暂停的ui显示
     */
    @Override
    protected void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        setViewShowState(fullscreenView, View.VISIBLE);
    }


    /**
     * 缓冲中的ui显示
     */
    @Override
    protected void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        setViewShowState(fullscreenView, View.VISIBLE);
    }


    /**
     * 自动播放结束后的ui显示
     */
    @Override
    protected void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();
        setViewShowState(fullscreenView, View.VISIBLE);
    }


    /**
     * 错误状态
     */
    @Override
    protected void changeUiToError() {
        super.changeUiToError();
        // The error state hides the button even though the base class may show other error
        // controls.
        setViewShowState(fullscreenView, View.INVISIBLE);
    }

    /**
     * 准备播放中隐藏控件
     */
    @Override
    protected void changeUiToPrepareingClear() {
        super.changeUiToPrepareingClear();
        setViewShowState(fullscreenView, View.INVISIBLE);
    }

    /**
     * 缓冲中隐藏控件
     */
    @Override
    protected void changeUiToPlayingBufferingClear() {
        super.changeUiToPlayingBufferingClear();
        setViewShowState(fullscreenView, View.INVISIBLE);
    }

    /**
     * 隐藏控件
     */
    @Override
    protected void changeUiToClear() {
        super.changeUiToClear();
        setViewShowState(fullscreenView, View.INVISIBLE);
    }

    /**
     * 自动播放结束后隐藏控件
     */
    @Override
    protected void changeUiToCompleteClear() {
        super.changeUiToCompleteClear();
        setViewShowState(fullscreenView, View.INVISIBLE);
    }

    /**
     * touch点击事件
     */
    @Override
    protected void onClickUiToggle() {
        super.onClickUiToggle();
        // The fullscreen button's visibility stands in for whether the controls are showing. In
        // each listed state a tap flips between that state's show and clear methods: if the button
        // is visible the controls are cleared, otherwise they are shown. Other states only get the
        // base class's toggle.
        if (mCurrentState == CURRENT_STATE_PREPAREING) {
            if (fullscreenView != null) {
                if (fullscreenView.getVisibility() == View.VISIBLE) {
                    changeUiToPrepareingClear();
                } else {
                    changeUiToPreparingShow();
                }
            }
        } else if (mCurrentState == CURRENT_STATE_PLAYING) {
            if (fullscreenView != null) {
                if (fullscreenView.getVisibility() == View.VISIBLE) {
                    changeUiToPlayingClear();
                } else {
                    changeUiToPlayingShow();
                }
            }
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            if (fullscreenView != null) {
                if (fullscreenView.getVisibility() == View.VISIBLE) {
                    changeUiToPauseClear();
                } else {
                    changeUiToPauseShow();
                }
            }
        } else if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
            if (fullscreenView != null) {
                if (fullscreenView.getVisibility() == View.VISIBLE) {
                    changeUiToCompleteClear();
                } else {
                    changeUiToCompleteShow();
                }
            }
        } else if (mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            if (fullscreenView != null) {
                if (fullscreenView.getVisibility() == View.VISIBLE) {
                    changeUiToPlayingBufferingClear();
                } else {
                    changeUiToPlayingBufferingShow();
                }
            }
        }
    }

    /**
     * Subclasses must do their preparation in prepare and call runPending once done, to resume the
     * start that ListVideoPlayer queued.
     */
    public static abstract class CoursePreparer {
        public abstract void prepare(CourseListResponse2.Course course);

        public void setPending(Runnable pending) {
            this.pending = pending;
        }

        public void runPending() {
            // Requires setPending to have been called first; the stored task is not cleared after
            // it runs, so calling this again repeats it.
            pending.run();
        }

        Runnable pending;
    }
}
