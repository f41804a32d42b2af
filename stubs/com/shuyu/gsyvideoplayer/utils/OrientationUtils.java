// Stand-in for GSYVideoPlayer 2.x com.shuyu.gsyvideoplayer.utils.OrientationUtils: turns the activity
// between portrait and landscape, by the fullscreen button (resolveByClick) or by the device's
// orientation sensor while enabled. The player follows through the activity's onConfigurationChanged.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.OrientationEventListener;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public class OrientationUtils {

    private final Activity mActivity;
    private final OrientationEventListener mSensorListener;
    private boolean mEnable = true;
    private boolean mLandscape;
    /** Set by a click or by backToProtVideo: the sensor is ignored until the device is turned to match. */
    private boolean mClicked;

    /**
     * videoPlayer is ignored in this stub. The library's class keeps the player and updates its
     * fullscreen button as it turns the screen.
     */
    public OrientationUtils(Activity activity, GSYVideoPlayer videoPlayer) {
        mActivity = activity;
        mLandscape = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        mSensorListener = new OrientationEventListener(activity.getApplicationContext()) {
            @Override
            public void onOrientationChanged(int rotation) {
                if (!mEnable || rotation == ORIENTATION_UNKNOWN) {
                    return;
                }
                boolean portrait = rotation <= 30 || rotation >= 330;
                boolean landscape = (rotation >= 60 && rotation <= 120) || (rotation >= 240 && rotation <= 300);
                if (mClicked) {
                    if ((mLandscape && landscape) || (!mLandscape && portrait)) {
                        mClicked = false;
                    }
                    return;
                }
                if (landscape && !mLandscape) {
                    mLandscape = true;
                    mActivity.setRequestedOrientation(rotation <= 120
                            ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                            : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else if (portrait && mLandscape) {
                    mLandscape = false;
                    mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        };
        mSensorListener.enable();
    }

    /** Whether the sensor may turn the screen. */
    public void setEnable(boolean enable) {
        mEnable = enable;
    }

    /** Turns to landscape, or back to portrait if already landscape. */
    public void resolveByClick() {
        mClicked = true;
        mLandscape = !mLandscape;
        mActivity.setRequestedOrientation(mLandscape
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Returns to portrait if landscape.
     *
     * @return a delay in ms to let the rotation finish, or 0 if nothing changed
     */
    public int backToProtVideo() {
        if (!mLandscape) {
            return 0;
        }
        mClicked = true;
        mLandscape = false;
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        return 500;
    }

    public void releaseListener() {
        mSensorListener.disable();
    }
}
