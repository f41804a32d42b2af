/*
 * Initialises the app's libraries at startup and tracks the resumed activity in the static
 * currentActivity, which JPushCustomReceiver uses to host its dialogs.
 */
package com.velvorix.nsk.app;

import android.app.Activity;
import android.os.Bundle;
import android.support.multidex.MultiDexApplication;

import cn.jpush.android.api.JPushInterface;

import com.aliyun.common.httpfinal.QupaiHttpFinal;
import com.baidu.mapapi.SDKInitializer;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.Utils;
import com.squareup.picasso.Picasso;
import com.velvorix.nsk.R;
import com.velvorix.nsk.repository.UserRepository;
import com.velvorix.nsk.ui.activity.LauncherActivity;
import com.velvorix.nsk.ui.activity.LoginActivity;
import com.velvorix.nsk.util.net.ApiClient;
import com.velvorix.nsk.util.extra.AppUtils2;
import com.velvorix.nsk.util.extra.OkHttpImageDownloader;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.PlatformConfig;

public class MyApplication extends MultiDexApplication {
    /**
     * Set on resume and cleared on pause, so it is non-null only while some activity is resumed.
     * During a switch the old activity pauses before the new one resumes, which leaves a short
     * null window in which receiver dialogs are skipped.
     */
    public static Activity currentActivity;

    private static final boolean DEBUG = false;

    @Override
    public void onCreate() {
        super.onCreate();
        //友盟设置
        MobclickAgent.setScenarioType(getApplicationContext(), MobclickAgent.EScenarioType.E_UM_NORMAL);
        MobclickAgent.b(true);

        // Runs before the push and repository setup so that later Utils.getContext() calls,
        // including those in the receiver, find a context.
        Utils.init(this);

        //极光配置
        JPushInterface.setDebugMode(DEBUG);
        JPushInterface.init(this);
        JPushInterface.getRegistrationID(this.getApplicationContext());
        // The push alias is set only when a stored user exists and the network is connected;
        // otherwise this launch skips it.
        if (UserRepository.getInstance(this.getApplicationContext()).getUser() != null) {
            if (NetworkUtils.isConnected()) {
                AppUtils2.setPushAlias(UserRepository.getInstance(this.getApplicationContext()).getUser());
            }
        }

        PlatformConfig.setWeixin("YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");

        try {
            Picasso.setSingletonInstance(new Picasso.Builder(this.getApplicationContext())
                    .downloader(new OkHttpImageDownloader())
                    .loggingEnabled(false)
                    .indicatorsEnabled(false)
                    .build());
        } catch (IllegalStateException e) {
            // A host that creates the application again in one process (Robolectric) keeps the
            // first instance, as Picasso allows no second one.
        }

        if (ApiClient.isDevEnvironment()) {
            ApiClient.setBaseUrl(getResources().getString(R.string.dev_domain));
        } else {
            ApiClient.setBaseUrl(getResources().getString(R.string.api_domain));
        }

        //百度地图
        SDKInitializer.initialize(this);

        initNativeLibs();

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = activity;
                // Launcher and login screens are left out of the foreground callback, though
                // currentActivity is still updated for them.
                if (!(activity instanceof LauncherActivity) && !(activity instanceof LoginActivity)) {
                    JPushCustomReceiver.onActivityForeground(activity);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // Clearing on pause keeps the receiver from attaching dialogs to an activity that
                // is no longer in front.
                currentActivity = null;
            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    private void initNativeLibs() {
        // QuCore-ThirdParty is loaded before QuCore, and both are loaded before the HTTP layer is
        // initialised. A missing library throws UnsatisfiedLinkError out of onCreate and stops
        // startup.
        System.loadLibrary("QuCore-ThirdParty");
        System.loadLibrary("QuCore");
        QupaiHttpFinal.getInstance().initOkHttpFinal();
    }
}
