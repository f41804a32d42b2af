// Stand-in for GSYVideoPlayer 2.x com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer: a video view's
// playback (set up a source, prepare, play, pause, resume, release) and its fullscreen copy. Playback runs
// through GSYVideoManager (Android's MediaPlayer, nothing drawn). Its events reach the
// StandardVideoAllCallBack as (url, title, player view) on the main looper, in the order a player reports
// them: onPrepared when the source is ready, onAutoComplete at its end, onPlayError when it cannot play.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.StandardVideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.io.File;

public abstract class GSYVideoPlayer extends GSYBaseVideoPlayer implements GSYVideoManager.MediaListener {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected String mUrl;
    protected String mOriginUrl;
    protected String mTitle;
    /** Kept as given; this player streams straight from the source and caches nothing. */
    protected boolean mCache;
    protected File mCachePath;
    protected long mCurrentPosition;
    protected boolean mHadPlay;
    /** No render view is made (nothing is drawn), so this stays null. */
    protected TextureView mTextureView;
    protected StandardVideoAllCallBack mVideoAllCallBack;
    protected String mPlayTag = "";
    protected int mPlayPosition = -22;

    private long mSeekOnStart = -1;
    private boolean mPauseBeforePrepared;
    private int mStateBeforeBuffering = -1;
    /** On a fullscreen copy: the inline player it was made from, and what it hid. */
    private GSYVideoPlayer mNormalPlayer;
    private boolean mHidActionBar;
    private boolean mHidStatusBar;

    public GSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
        init(context);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /** Inflates getLayoutId() into this view, if it names a layout. */
    protected void init(Context context) {
        mContext = context;
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            View.inflate(context, layoutId, this);
        }
    }

    public abstract int getLayoutId();

    /** Sets mCurrentState and shows the controls for it. */
    protected abstract void setStateAndUi(int state);

    public int getCurrentState() {
        return mCurrentState;
    }

    public void setStandardVideoAllCallBack(StandardVideoAllCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    public void setPlayTag(String playTag) {
        mPlayTag = playTag;
    }

    public void setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        return setUp(url, cacheWithPlay, null, title);
    }

    /**
     * Sets the source and returns the view to its normal state. While this view is playing (or
     * preparing, or paused) the call is refused and returns false, so the running source is kept.
     */
    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, String title) {
        if (isCurrentMediaListener() && GSYVideoManager.instance().getMediaPlayer() != null
                && (mCurrentState == CURRENT_STATE_PREPAREING || mCurrentState == CURRENT_STATE_PLAYING
                || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START || mCurrentState == CURRENT_STATE_PAUSE)) {
            return false;
        }
        mOriginUrl = url;
        mUrl = url;
        mCache = cacheWithPlay;
        mCachePath = cachePath;
        mTitle = title;
        setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    /** Position in ms to seek to once the next prepare completes. */
    public void setSeekOnStart(long seekOnStart) {
        mSeekOnStart = seekOnStart;
    }

    /** Takes the shared player from any other view and starts preparing this view's source. */
    protected void prepareVideo() {
        GSYVideoManager manager = GSYVideoManager.instance();
        GSYVideoManager.MediaListener previous = manager.listener();
        manager.setListener(this);
        if (previous != null && previous != this) {
            previous.onCompletion();
        }
        manager.setPlayTag(mPlayTag);
        manager.setPlayPosition(mPlayPosition);
        mPauseBeforePrepared = false;
        mStateBeforeBuffering = -1;
        setStateAndUi(CURRENT_STATE_PREPAREING);
        manager.prepare(getContext().getApplicationContext(), mUrl);
    }

    protected boolean isCurrentMediaListener() {
        return GSYVideoManager.instance().listener() == this;
    }

    @Override
    public void onPrepared() {
        MediaPlayer player = GSYVideoManager.instance().getMediaPlayer();
        if (mCurrentState != CURRENT_STATE_PREPAREING || player == null) {
            return;
        }
        if (mSeekOnStart > 0) {
            player.seekTo((int) mSeekOnStart);
            mSeekOnStart = -1;
        }
        player.start();
        mHadPlay = true;
        setStateAndUi(CURRENT_STATE_PLAYING);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPrepared(mOriginUrl, mTitle, this);
        }
        if (mPauseBeforePrepared) {
            mPauseBeforePrepared = false;
            onVideoPause();
        }
    }

    @Override
    public void onAutoCompletion() {
        mCurrentPosition = 0;
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onAutoComplete(mOriginUrl, mTitle, this);
        }
    }

    @Override
    public void onError(int what, int extra) {
        GSYVideoManager.instance().releaseMediaPlayer();
        setStateAndUi(CURRENT_STATE_ERROR);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPlayError(mOriginUrl, mTitle, this);
        }
    }

    @Override
    public void onInfo(int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) {
                mStateBeforeBuffering = mCurrentState;
                setStateAndUi(CURRENT_STATE_PLAYING_BUFFERING_START);
            }
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            if (mStateBeforeBuffering != -1 && mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
                setStateAndUi(mStateBeforeBuffering);
            }
            mStateBeforeBuffering = -1;
        }
    }

    @Override
    public void onCompletion() {
        mCurrentPosition = 0;
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    /** Pauses this view's playback (a pause while preparing takes effect once prepared). */
    @Override
    public void onVideoPause() {
        if (!isCurrentMediaListener()) {
            return;
        }
        if (mCurrentState == CURRENT_STATE_PREPAREING) {
            mPauseBeforePrepared = true;
            return;
        }
        MediaPlayer player = GSYVideoManager.instance().getMediaPlayer();
        if (player != null && (mCurrentState == CURRENT_STATE_PLAYING
                || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START)) {
            mCurrentPosition = player.getCurrentPosition();
            player.pause();
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    @Override
    public void onVideoResume() {
        if (!isCurrentMediaListener()) {
            return;
        }
        mPauseBeforePrepared = false;
        MediaPlayer player = GSYVideoManager.instance().getMediaPlayer();
        if (player != null && mCurrentState == CURRENT_STATE_PAUSE) {
            if (mCurrentPosition > 0) {
                player.seekTo((int) mCurrentPosition);
            }
            player.start();
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    /** Releases the shared player if this view owns it. */
    public void release() {
        if (isCurrentMediaListener()) {
            releaseAllVideos();
        }
        mHadPlay = false;
    }

    /** Re-lays out the render view after a size change; there is none here while nothing is drawn. */
    protected void changeTextureViewShowType() {
        if (mTextureView != null) {
            mTextureView.requestLayout();
        }
    }

    /**
     * Opens a fullscreen copy of this player (a new instance of the same class made through its
     * (Context, Boolean) constructor) over the activity's content, hands playback to it and reports
     * onEnterFullscreen with the copy as objects[1].
     */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = scanForActivity(context);
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        View old = content.findViewById(FULLSCREEN_ID);
        if (old != null && old.getParent() instanceof View) {
            content.removeView((View) old.getParent());
        }
        GSYVideoPlayer full;
        try {
            full = getClass().getConstructor(Context.class, Boolean.class).newInstance(activity, true);
        } catch (Exception e) {
            throw new IllegalStateException(getClass().getName() + " needs a public (Context, Boolean) constructor", e);
        }
        full.setId(FULLSCREEN_ID);
        FrameLayout frame = new FrameLayout(activity);
        frame.setBackgroundColor(Color.BLACK);
        frame.addView(full, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        content.addView(frame, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        setBarsHidden(activity, actionBar, statusBar, true);
        full.mNormalPlayer = this;
        full.mHidActionBar = actionBar;
        full.mHidStatusBar = statusBar;
        cloneParams(this, full);
        if (isCurrentMediaListener()) {
            GSYVideoManager.instance().setListener(full);
        }
        full.setStateAndUi(mCurrentState);
        resolveFullVideoShow(activity, full, frame);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onEnterFullscreen(mOriginUrl, mTitle, full);
        }
        return full;
    }

    protected void resolveFullVideoShow(Context context, GSYBaseVideoPlayer gsyVideoPlayer, FrameLayout frameLayout) {
        frameLayout.setVisibility(VISIBLE);
        gsyVideoPlayer.setVisibility(VISIBLE);
    }

    /**
     * Called on the inline player when its fullscreen copy closes: removes the copy's frame (oldF)
     * from vp, takes the playback state back from gsyVideoPlayer (the copy) and reports
     * onQuitFullscreen with this player as objects[1].
     */
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        if (oldF != null && oldF.getParent() == vp) {
            vp.removeView(oldF);
        }
        if (gsyVideoPlayer != null) {
            mCurrentPosition = gsyVideoPlayer.mCurrentPosition;
            mHadPlay = gsyVideoPlayer.mHadPlay;
            mSeekOnStart = gsyVideoPlayer.mSeekOnStart;
            if (gsyVideoPlayer.isCurrentMediaListener()) {
                GSYVideoManager.instance().setListener(this);
            }
            setStateAndUi(gsyVideoPlayer.mCurrentState);
        }
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onQuitFullscreen(mOriginUrl, mTitle, this);
        }
    }

    /** Closes this fullscreen copy and returns playback to the inline player. */
    protected void clearFullscreenLayout() {
        Activity activity = scanForActivity(getContext());
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        setBarsHidden(activity, mHidActionBar, mHidStatusBar, false);
        View frame = (View) getParent();
        if (mNormalPlayer != null) {
            mNormalPlayer.resolveNormalVideoShow(frame, content, this);
        } else {
            content.removeView(frame);
        }
    }

    /** The fullscreen copy showing in this player's activity, or null. */
    public GSYVideoPlayer getFullWindowPlayer() {
        View full = findFullscreenView(scanForActivity(getContext()));
        return full instanceof GSYVideoPlayer ? (GSYVideoPlayer) full : null;
    }

    /**
     * Follows a rotation of the activity: landscape opens fullscreen, portrait closes it.
     */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!mIfCurrentIsFullscreen && getFullWindowPlayer() == null) {
                startWindowFullscreen(activity, true, true);
            }
        } else {
            if (mIfCurrentIsFullscreen || getFullWindowPlayer() != null) {
                backFromWindowFull(activity);
            }
            if (orientationUtils != null) {
                orientationUtils.setEnable(true);
            }
        }
    }

    /** Copies the source, position and listeners of from into to (a fullscreen copy). */
    protected void cloneParams(GSYVideoPlayer from, GSYVideoPlayer to) {
        to.mUrl = from.mUrl;
        to.mOriginUrl = from.mOriginUrl;
        to.mTitle = from.mTitle;
        to.mCache = from.mCache;
        to.mCachePath = from.mCachePath;
        to.mCurrentPosition = from.mCurrentPosition;
        to.mHadPlay = from.mHadPlay;
        to.mSeekOnStart = from.mSeekOnStart;
        to.mPauseBeforePrepared = from.mPauseBeforePrepared;
        to.mVideoAllCallBack = from.mVideoAllCallBack;
        to.mPlayTag = from.mPlayTag;
        to.mPlayPosition = from.mPlayPosition;
    }

    private static void setBarsHidden(Activity activity, boolean actionBar, boolean statusBar, boolean hidden) {
        if (actionBar && activity instanceof AppCompatActivity
                && ((AppCompatActivity) activity).getSupportActionBar() != null) {
            if (hidden) {
                ((AppCompatActivity) activity).getSupportActionBar().hide();
            } else {
                ((AppCompatActivity) activity).getSupportActionBar().show();
            }
        }
        if (statusBar) {
            if (hidden) {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }
}
