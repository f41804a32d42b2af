/*
 * Splash screen that shows a bundled background, asks ContentRepository for a welcome image, and
 * then opens MainActivity and finishes itself. Two timed paths on the shared static handler lead
 * to goToMain: a 3-second default posted in onCreate and, if the remote image loads, a replacement
 * 2-second delay counted from that load. The static launched flag skips the splash entirely after
 * its first showing in a process.
 */
package com.velvorix.nsk.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ActivityUtils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.velvorix.nsk.R;
import com.velvorix.nsk.model.home.LauncherResponse;
import com.velvorix.nsk.request.content.WelcomeBgRequest;
import com.velvorix.nsk.repository.ContentRepository;
import com.velvorix.nsk.repository.ImageUploader;
import com.velvorix.nsk.util.callback.ResultCallback;
import com.velvorix.nsk.util.extra.AppUtils2;

public class LauncherActivity extends BaseActivity implements Runnable{

    /**
     * Static, so the runnables posted here are shared by all instances and outlive any single
     * activity instance.
     */
    static Handler handler = new Handler();
    @BindView(R.id.iv_bg) ImageView ivBg;
    /**
     * Set by goToMain; the 2-second callback checks it so that a navigation already done by
     * another path is not repeated.
     */
    boolean navigated = false;

    // Set once per process; later launches go straight to the main screen
    static boolean launched;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When this activity is not the root of its task, a task is already running, so it closes
        // at once instead of showing the splash again.
        if (!isTaskRoot()) {
            finish();
            return;
        }

        navigated = false;
        if(launched){
            goToMain();
        } else {
            launched = true;

            setContentView(R.layout.activity_launcher);

            ButterKnife.bind(this);


            // The bundled background is shown at once so the screen is not blank while the welcome
            // image request runs; it also serves as the placeholder below.
            Picasso.with(this).load(R.mipmap.activity_launcher_bg).fit().into(ivBg);

            ContentRepository.getInstance(getApplicationContext()).loadWelcomeBg(new WelcomeBgRequest(), new ResultCallback<LauncherResponse>() {
                @Override
                public void onSuccess(LauncherResponse result) {
                    Picasso.with(getApplicationContext())
                            .load(AppUtils2.buildImageUrl(result.getImageUrl(), ImageUploader.ImageStyle.With_Max))
                            .noFade()
                            .fit()
                            .placeholder(R.mipmap.activity_launcher_bg)
                            .into(ivBg, new Callback() {
                                @Override
                                public void onSuccess() {
                                    // Keep the loaded image on screen a little longer than the default delay
                                    handler.removeCallbacks(LauncherActivity.this);
                                    // The default run() was removed just above, so navigation
                                    // happens 2 seconds after the image appears. For example, an
                                    // image loaded at 1.5 s moves navigation to about 3.5 s
                                    // instead of 3 s.
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if(!navigated)
                                                goToMain();
                                        }
                                    }, 2000);
                                }

                                @Override
                                public void onError() {

                                }
                            });
                }

                @Override
                public void onFailure(String code, Throwable e) {

                }
            });

            // Default path: if no image arrives or its load fails, run() opens the main screen
            // after 3 seconds.
            handler.postDelayed(this, 3000);
        }
    }

    /**
     * Finishes after starting MainActivity so the splash does not stay in the back stack.
     */
    private synchronized void goToMain(){
        navigated = true;
        ActivityUtils.startActivity(this, MainActivity.class);
        finish();
    }


    /**
     * This empty override swallows the back key, so the user cannot leave the splash before it
     * navigates.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected boolean shouldSwipeBack() {
        return false;
    }

    /**
     * Replaces the default transition with a fade in and fade out.
     */
    @Override
    protected void applyTransition() {
        overridePendingTransition(R.anim.activity_alpha_in, R.anim.activity_alpha_out);
    }


    @Override
    public void run() {
        goToMain();
    }
}
