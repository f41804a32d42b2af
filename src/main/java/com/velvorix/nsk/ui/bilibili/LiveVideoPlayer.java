/*
 * Hosts a live video player that adds a viewer-count panel and a fullscreen button to the
 * library's standard player. getLayoutId picks a landscape layout in fullscreen mode and a
 * portrait layout otherwise, and findViews looks up the extra views in whichever layout was
 * inflated. Each changeUiTo* override calls super first and then shows or hides the panel and
 * button together. onClickUiToggle reads the button's visibility to decide whether a tap clears or
 * shows the controls. setPeopleCount writes to the count label for the current mode.
 */
package com.velvorix.nsk.ui.bilibili;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvorix.nsk.R;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public class LiveVideoPlayer extends StandardGSYVideoPlayer {

    /**
     * Container of the viewer count, always shown and hidden in step with btnFullscreen.
     */
    View layoutPeople;

    TextView txtPeople;
    /**
     * Looked up only in fullscreen mode, so it stays null in the portrait player.
     */
    TextView txtPeopleLand;

    /**
     * Its visibility also serves as the state flag that onClickUiToggle reads.
     */
    ImageView btnFullscreen;

    public LiveVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public LiveVideoPlayer(Context context) {
        super(context);
    }

    public LiveVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Writes to the landscape label in fullscreen and the portrait label otherwise, e.g. 1532
     * shows as "1532". If the label for the current mode was not found, the count is dropped.
     */
    public void setPeopleCount(int count) {
        if (mIfCurrentIsFullscreen) {
            if (txtPeopleLand != null) {
                txtPeopleLand.setText(String.valueOf(count));
            }
        } else {
            if (txtPeople != null) {
                txtPeople.setText(String.valueOf(count));
            }
        }
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // Runs after super.init so the layout from getLayoutId is in place before the lookups.
        findViews();
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils) {
        super.onConfigurationChanged(activity, newConfig, orientationUtils);
    }

    void findViews() {
        layoutPeople = findViewById(R.id.layout_live_people);
        txtPeople = (TextView) findViewById(R.id.txt_live_people);
        btnFullscreen = (ImageView) findViewById(R.id.fullscreen);
        // Only the landscape layout has this label.
        if (mIfCurrentIsFullscreen) {
            txtPeopleLand = (TextView) findViewById(R.id.txt_live_people_land);
        }
    }

    @Override
    public int getLayoutId() {
        // The two layouts are not interchangeable: txt_live_people_land is looked up only when
        // this branch is taken.
        if (mIfCurrentIsFullscreen) {
            return R.layout.layout_online_video_player_land;
        }
        return R.layout.layout_online_video_player;
    }

    @Override
    protected void resolveFullVideoShow(Context context, final GSYBaseVideoPlayer gsyVideoPlayer, FrameLayout frameLayout) {
        super.resolveFullVideoShow(context, gsyVideoPlayer, frameLayout);
    }

    @Override
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer);
    }

    @Override
    protected void updateStartImage() {
        super.updateStartImage();
        // Replaces the visibility super chose: the start button is hidden only while playing and
        // visible in every other state.
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            mStartButton.setVisibility(GONE);
        } else {
            mStartButton.setVisibility(VISIBLE);
        }
    }

    @Override
    protected void hideAllWidget() {
        // Hiding all widgets also hides the count panel and the fullscreen button.
        super.hideAllWidget();
        setViewShowState(layoutPeople, INVISIBLE);
        setViewShowState(btnFullscreen, INVISIBLE);
    }

    @Override
    protected void changeUiToNormal() {
        // The normal state, like error and every "Clear" state below, hides the panel and button.
        super.changeUiToNormal();
        setViewShowState(layoutPeople, INVISIBLE);
        setViewShowState(btnFullscreen, INVISIBLE);
    }

    @Override
    protected void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        // Every "Show" state reveals the panel and button together, so btnFullscreen being visible
        // means the controls are showing.
        setViewShowState(layoutPeople, VISIBLE);
        setViewShowState(btnFullscreen, VISIBLE);
    }

    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        setViewShowState(layoutPeople, VISIBLE);
        setViewShowState(btnFullscreen, VISIBLE);
    }

    @Override
    protected void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        setViewShowState(layoutPeople, VISIBLE);
        setViewShowState(btnFullscreen, VISIBLE);
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        setViewShowState(layoutPeople, VISIBLE);
        setViewShowState(btnFullscreen, VISIBLE);
    }

    @Override
    protected void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();
        setViewShowState(layoutPeople, VISIBLE);
        setViewShowState(btnFullscreen, VISIBLE);
    }

    @Override
    protected void changeUiToError() {
        super.changeUiToError();
        // On error the panel and button stay hidden until another state shows them.
        setViewShowState(layoutPeople, INVISIBLE);
        setViewShowState(btnFullscreen, INVISIBLE);
    }

    @Override
    protected void changeUiToPrepareingClear() {
        super.changeUiToPrepareingClear();
        setViewShowState(layoutPeople, INVISIBLE);
        setViewShowState(btnFullscreen, INVISIBLE);
    }

    @Override
    protected void changeUiToPlayingBufferingClear() {
        super.changeUiToPlayingBufferingClear();
        setViewShowState(layoutPeople, INVISIBLE);
        setViewShowState(btnFullscreen, INVISIBLE);
    }

    @Override
    protected void changeUiToClear() {
        super.changeUiToClear();
        setViewShowState(layoutPeople, INVISIBLE);
        setViewShowState(btnFullscreen, INVISIBLE);
    }

    @Override
    protected void changeUiToCompleteClear() {
        super.changeUiToCompleteClear();
        setViewShowState(layoutPeople, INVISIBLE);
        setViewShowState(btnFullscreen, INVISIBLE);
    }

    /**
     * Empty on purpose, so a double tap does nothing in this player.
     */
    @Override
    protected void touchDoubleUp() {

    }

    /**
     * The fullscreen button's visibility stands for the whole control layer:
     * visible means clear it, hidden means show it again. States not listed are left to super.
     */
    @Override
    protected void onClickUiToggle() {
        // In the five states handled here nothing happens when btnFullscreen is null. Otherwise a
        // visible button leads to the matching Clear call and a hidden one to the matching Show
        // call.
        if (mCurrentState == CURRENT_STATE_PREPAREING) {
            if (btnFullscreen != null) {
                if (btnFullscreen.getVisibility() == VISIBLE) {
                    changeUiToPrepareingClear();
                } else {
                    changeUiToPreparingShow();
                }
            }
        } else if (mCurrentState == CURRENT_STATE_PLAYING) {
            if (btnFullscreen != null) {
                if (btnFullscreen.getVisibility() == VISIBLE) {
                    changeUiToPlayingClear();
                } else {
                    changeUiToPlayingShow();
                }
            }
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            if (btnFullscreen != null) {
                if (btnFullscreen.getVisibility() == VISIBLE) {
                    changeUiToPauseClear();
                } else {
                    changeUiToPauseShow();
                }
            }
        } else if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
            if (btnFullscreen != null) {
                if (btnFullscreen.getVisibility() == VISIBLE) {
                    changeUiToCompleteClear();
                } else {
                    changeUiToCompleteShow();
                }
            }
        } else if (mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            if (btnFullscreen != null) {
                if (btnFullscreen.getVisibility() == VISIBLE) {
                    changeUiToPlayingBufferingClear();
                } else {
                    changeUiToPlayingBufferingShow();
                }
            }
        } else {
            // Any other state falls back to the library's own toggle.
            super.onClickUiToggle();
        }

    }
}
