// Stand-in for GSYVideoPlayer 2.x com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder: collects player
// options and applies them, with the source, to a player in build(). Options left unset keep the
// player's own value.
package com.shuyu.gsyvideoplayer.builder;

import android.view.View;

import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.StandardVideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoOptionBuilder {

    private String mUrl;
    private String mVideoTitle;
    private boolean mCacheWithPlay;
    private View mThumbImageView;
    private Boolean mIsTouchWiget;
    private Boolean mThumbPlay;
    private Boolean mNeedShowWifiTip;
    private Boolean mLockLand;
    private Boolean mNeedLockFull;
    private Boolean mShowFullAnimation;
    private Boolean mRotateViewAuto;
    private String mPlayTag;
    private Integer mPlayPosition;
    private Integer mDismissControlTime;
    private Float mSeekRatio;
    private StandardVideoAllCallBack mCallBack;
    private LockClickListener mLockClickListener;

    public GSYVideoOptionBuilder setUrl(String url) {
        mUrl = url;
        return this;
    }

    public GSYVideoOptionBuilder setVideoTitle(String videoTitle) {
        mVideoTitle = videoTitle;
        return this;
    }

    public GSYVideoOptionBuilder setCacheWithPlay(boolean cacheWithPlay) {
        mCacheWithPlay = cacheWithPlay;
        return this;
    }

    public GSYVideoOptionBuilder setThumbImageView(View thumbImageView) {
        mThumbImageView = thumbImageView;
        return this;
    }

    public GSYVideoOptionBuilder setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
        return this;
    }

    public GSYVideoOptionBuilder setThumbPlay(boolean thumbPlay) {
        mThumbPlay = thumbPlay;
        return this;
    }

    public GSYVideoOptionBuilder setNeedShowWifiTip(boolean needShowWifiTip) {
        mNeedShowWifiTip = needShowWifiTip;
        return this;
    }

    public GSYVideoOptionBuilder setLockLand(boolean lockLand) {
        mLockLand = lockLand;
        return this;
    }

    public GSYVideoOptionBuilder setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
        return this;
    }

    public GSYVideoOptionBuilder setShowFullAnimation(boolean showFullAnimation) {
        mShowFullAnimation = showFullAnimation;
        return this;
    }

    public GSYVideoOptionBuilder setRotateViewAuto(boolean rotateViewAuto) {
        mRotateViewAuto = rotateViewAuto;
        return this;
    }

    public GSYVideoOptionBuilder setPlayTag(String playTag) {
        mPlayTag = playTag;
        return this;
    }

    public GSYVideoOptionBuilder setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
        return this;
    }

    public GSYVideoOptionBuilder setDismissControlTime(int dismissControlTime) {
        mDismissControlTime = dismissControlTime;
        return this;
    }

    public GSYVideoOptionBuilder setSeekRatio(float seekRatio) {
        mSeekRatio = seekRatio;
        return this;
    }

    public GSYVideoOptionBuilder setStandardVideoAllCallBack(StandardVideoAllCallBack callBack) {
        mCallBack = callBack;
        return this;
    }

    public GSYVideoOptionBuilder setLockClickListener(LockClickListener lockClickListener) {
        mLockClickListener = lockClickListener;
        return this;
    }

    public void build(StandardGSYVideoPlayer player) {
        if (mThumbImageView != null) {
            player.setThumbImageView(mThumbImageView);
        }
        if (mIsTouchWiget != null) {
            player.setIsTouchWiget(mIsTouchWiget);
        }
        if (mThumbPlay != null) {
            player.setThumbPlay(mThumbPlay);
        }
        if (mNeedShowWifiTip != null) {
            player.setNeedShowWifiTip(mNeedShowWifiTip);
        }
        if (mLockLand != null) {
            player.setLockLand(mLockLand);
        }
        if (mNeedLockFull != null) {
            player.setNeedLockFull(mNeedLockFull);
        }
        if (mShowFullAnimation != null) {
            player.setShowFullAnimation(mShowFullAnimation);
        }
        if (mRotateViewAuto != null) {
            player.setRotateViewAuto(mRotateViewAuto);
        }
        if (mPlayTag != null) {
            player.setPlayTag(mPlayTag);
        }
        if (mPlayPosition != null) {
            player.setPlayPosition(mPlayPosition);
        }
        if (mDismissControlTime != null) {
            player.setDismissControlTime(mDismissControlTime);
        }
        if (mSeekRatio != null) {
            player.setSeekRatio(mSeekRatio);
        }
        if (mCallBack != null) {
            player.setStandardVideoAllCallBack(mCallBack);
        }
        if (mLockClickListener != null) {
            player.setLockClickListener(mLockClickListener);
        }
        // Runs last, after the options, and hands over only the url, the cache flag and the title;
        // this stub keeps no cache path or request headers, which the library's builder also
        // passes to setUp.
        player.setUp(mUrl, mCacheWithPlay, mVideoTitle);
    }
}
