// Stand-in for GSYVideoPlayer 2.x com.shuyu.gsyvideoplayer.listener.StandardVideoAllCallBack:
// the player's events. Each call gets the source url, then (title, player view) in objects.
package com.shuyu.gsyvideoplayer.listener;

public interface StandardVideoAllCallBack {

    /** The source is prepared and playback has started. */
    void onPrepared(String url, Object... objects);

    /** Playback reached the end. */
    void onAutoComplete(String url, Object... objects);

    void onClickStartIcon(String url, Object... objects);

    void onClickStartError(String url, Object... objects);

    void onClickStop(String url, Object... objects);

    void onClickStopFullscreen(String url, Object... objects);

    void onClickResume(String url, Object... objects);

    void onClickResumeFullscreen(String url, Object... objects);

    void onClickSeekbar(String url, Object... objects);

    void onClickSeekbarFullscreen(String url, Object... objects);

    /** objects[1] is the new fullscreen player. */
    void onEnterFullscreen(String url, Object... objects);

    /** objects[1] is the inline player that plays again. */
    void onQuitFullscreen(String url, Object... objects);

    void onClickStartThumb(String url, Object... objects);

    void onClickBlank(String url, Object... objects);

    void onClickBlankFullscreen(String url, Object... objects);

    void onTouchScreenSeekVolume(String url, Object... objects);

    void onTouchScreenSeekPosition(String url, Object... objects);

    void onTouchScreenSeekLight(String url, Object... objects);

    /** The source could not be opened or playing failed. */
    void onPlayError(String url, Object... objects);

    void onEnterSmallWidget(String url, Object... objects);

    void onQuitSmallWidget(String url, Object... objects);
}
