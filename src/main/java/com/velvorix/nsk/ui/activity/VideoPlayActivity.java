/*
 * Plays one video from a Uri in the intent behind a cover image. Sound stays muted inline and
 * comes on only in full screen. onCreate configures the player with GSYVideoOptionBuilder and
 * starts playback. The callback sets isPrepared and switches GSYVideoManager's global mute as full
 * screen is entered or left. Pause, resume and release go to whichever player is active, the
 * full-window one when it exists, and release and rotation handling wait for isPrepared. Without a
 * Uri extra the player is never configured or started.
 */
package com.velvorix.nsk.ui.activity;

import android.content.res.Configuration;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.velvorix.nsk.R;
import com.velvorix.nsk.util.extra.VideoPlayCallback;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public class VideoPlayActivity extends BaseActivity {

    public static final String EXTRA_URI = "uri";
    public static final String EXTRA_IMG = "img";
    /**
     * Built only when a video Uri is present.
     */
    GSYVideoOptionBuilder optionBuilder;
    @BindView(R.id.bvp)
    StandardGSYVideoPlayer videoPlayer;
    /**
     * Set by onPause and cleared by onResume, so rotations are ignored while the screen is paused.
     */
    private boolean isPause;
    private OrientationUtils orientationUtils;
    private MediaMetadataRetriever metadataRetriever;
    private Uri videoUri;
    /**
     * Set only by the onPrepared callback.
     */
    private boolean isPrepared;
    private String coverUrl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_video_play);
        ButterKnife.bind(this);
        // EXTRA_URI must carry a Parcelable Uri, and EXTRA_IMG an image URL string for the cover.
        videoUri = getIntent().getParcelableExtra(EXTRA_URI);
        coverUrl = getIntent().getStringExtra(EXTRA_IMG);
        if (coverUrl == null) {
            // Gives coverUrl a fixed non-null value when the extra is missing, so the Picasso load
            // below always receives a string.
            coverUrl = "111";
        }

        if (videoUri != null) {
            optionBuilder = new GSYVideoOptionBuilder();
            // The cover is loaded into a new ImageView that becomes the player's thumbnail. FIT_XY
            // stretches it to fill the thumbnail area.
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            Picasso.with(this).load(coverUrl).noFade().into(imageView);
            optionBuilder.setIsTouchWiget(false)
                    .setThumbImageView(imageView)
                    .setUrl(videoUri.toString())
                    .setVideoTitle("")
                    .setCacheWithPlay(true)
                    .setRotateViewAuto(true)
                    .setShowFullAnimation(true)
                    .setStandardVideoAllCallBack(new VideoPlayCallback() {

                        @Override
                        public void onPrepared(String url, Object... objects) {
                            // 视频加载完毕，手动进行禁音控制
                            super.onPrepared(url, objects);
                            isPrepared = true;

                            // Mute is global manager state, so it is set at each transition: muted
                            // when prepared inline, unmuted on entering full screen, muted again
                            // on leaving it.
                            if (!videoPlayer.isIfCurrentIsFullscreen()) {
                                //静音
                                GSYVideoManager.instance().setNeedMute(true);
                            }
                        }

                        @Override
                        public void onQuitFullscreen(String url, Object... objects) {
                            super.onQuitFullscreen(url, objects);
                            GSYVideoManager.instance().setNeedMute(true);
                        }

                        @Override
                        public void onEnterFullscreen(String url, Object... objects) {
                            super.onEnterFullscreen(url, objects);
                            GSYVideoManager.instance().setNeedMute(false);
                        }
                    }).build(videoPlayer);

            videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startFullscreen(videoPlayer);
                }
            });
            // 不需要返回按钮
            videoPlayer.getBackButton().setVisibility(View.GONE);
            videoPlayer.getFullscreenButton().setVisibility(View.GONE);
            // Playback starts right away, with no tap on the cover.
            videoPlayer.startPlayLogic();
        }

    }

    private void startFullscreen(StandardGSYVideoPlayer videoPlayer) {
        // Opens a separate full-window player. While it exists, getActivePlayer sends the
        // lifecycle calls to it.
        videoPlayer.startWindowFullscreen(this, true, true);
    }

    @Override
    public void onBackPressed() {
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        // When Back closes a full-window player, the method returns, so the first Back leaves full
        // screen and a second one closes the activity.
        if (StandardGSYVideoPlayer.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        // The pause is forwarded before the activity's own onPause. The resume below likewise runs
        // before super.onResume.
        getActivePlayer().onVideoPause();
        super.onPause();
        isPause = true;
    }


    @Override
    protected void onResume() {
        getActivePlayer().onVideoResume();
        super.onResume();
        isPause = false;
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Release depends on isPrepared, which is set once playback has been prepared.
        if (isPrepared)
            getActivePlayer().release();

        if (orientationUtils != null)
            orientationUtils.releaseListener();

        if (metadataRetriever != null) {

            try { metadataRetriever.release(); } catch (java.io.IOException ignored) { }
            metadataRetriever = null;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        //如果旋转了就全屏
        if (isPrepared && !isPause) {
            // Rotations before preparation, or while the screen is paused, are not forwarded to
            // the player.
            videoPlayer.onConfigurationChanged(this, newConfig, orientationUtils);
        }
    }

    /**
     * The full-window player exists only in full screen. Returning it makes pause, resume and
     * release act on the view that is actually playing.
     */
    private GSYVideoPlayer getActivePlayer() {
        if (videoPlayer.getFullWindowPlayer() != null)
            return videoPlayer.getFullWindowPlayer();
        return videoPlayer;
    }


}
