/*
 * Hosts the app's four main screens behind a bottom radio group and checks the server for a newer
 * build shortly after start. Checking a radio button sets currentTab and calls showTab, which
 * resets every tab icon, hides each fragment already created, then adds the chosen fragment to
 * fl_main under its tag or shows the existing one, all in one transaction. The four fragment
 * fields are shared by the tab code, the lifecycle callbacks and the user-state receiver, so each
 * use checks for null; after re-creation they are recovered from the fragment manager by tag
 * before setupBottomTabs runs. Leaving the screen with back takes two presses within 1500 ms.
 */
package com.velvorix.nsk.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.velvorix.nsk.R;
import com.velvorix.nsk.model.version.VersionInfo;
import com.velvorix.nsk.repository.AttendanceRepository;
import com.velvorix.nsk.request.version.VersionRequest;
import com.velvorix.nsk.ui.fragment.HomeFragment;
import com.velvorix.nsk.ui.fragment.SchoolFragment;
import com.velvorix.nsk.ui.fragment.ShareCenterFragment;
import com.velvorix.nsk.ui.fragment.StudentFragment;
import com.velvorix.nsk.util.net.ApiClient;
import com.velvorix.nsk.util.callback.ResultCallback;
import com.velvorix.nsk.util.extra.ToastHelper;
import com.velvorix.nsk.util.update.ApkUpdater;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.umeng.socialize.UMShareAPI;

public class MainActivity extends BaseActivity {
    /**
     * Boolean intent extra; when true, on launch or on a later intent, the School tab is selected
     * and its fragment refreshed.
     */
    public static final String EXTRA_LIVE_LIST = "live_list";

    /**
     * Fragment manager tags for the four tabs; showTab adds each fragment under its tag and
     * onCreate finds it again by the same tag after re-creation, so each tag must match in both
     * places.
     */
    public static String homeTag = "home";
    public static String schoolTag = "school";
    public static String recommendTag = "recommend";
    public static String studentTag = "student";

    @BindView(R.id.rg_bottom)
    RadioGroup rgBottom;
    @BindView(R.id.rb_home)
    RadioButton rbHome;
    @BindView(R.id.rb_school)
    RadioButton rbSchool;
    @BindView(R.id.rb_recommend)
    RadioButton rbRecommend;
    @BindView(R.id.rb_student)
    RadioButton rbStudent;
    @BindView(R.id.txt_test)
    TextView txtTest;

    /**
     * Each stays null until its tab is first shown, when showTab creates and adds it.
     */
    HomeFragment homeFragment;
    SchoolFragment schoolFragment;
    ShareCenterFragment shareCenterFragment;
    StudentFragment studentFragment;

    /**
     * Index of the selected tab, 0 to 3 in the order home, school, recommend, student; only the
     * radio-group listener changes it.
     */
    private int currentTab = 0;

    /**
     * Created and registered once in onStart, unregistered and cleared in onDestroy; the null
     * check in onStart keeps later starts from registering it again.
     */
    BroadcastReceiver userStateReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must come before setupBottomTabs, which uses the bound radio group and buttons.
        ButterKnife.bind(this);

        // After re-creation the fragment manager has already restored the added fragments, so the
        // fields are pointed back at them by tag; with the fields left null, showTab would add a
        // second instance on top of the restored one.
        if (savedInstanceState != null) {
            homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag(homeTag);
            schoolFragment = (SchoolFragment) getSupportFragmentManager().findFragmentByTag(schoolTag);
            shareCenterFragment = (ShareCenterFragment) getSupportFragmentManager().findFragmentByTag(recommendTag);
            studentFragment = (StudentFragment) getSupportFragmentManager().findFragmentByTag(studentTag);
        }

        setupBottomTabs();

        // The version check is delayed by 500 ms; since the activity may be closing before the
        // server answers, the callback checks for that itself.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                checkForUpdate();
            }
        }, 500);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Runs when an intent reaches the already running activity; checking rb_school fires the
        // radio-group listener when it was not already checked, which shows tab 1 and creates the
        // school fragment if needed, before refresh is called.
        if (intent.getBooleanExtra(EXTRA_LIVE_LIST, false)) {
            rgBottom.check(R.id.rb_school);
            schoolFragment.refresh();
        }
    }

    /**
     * Asks the server about the running version name. An update is offered only when code is "0";
     * forceFlag then picks a forced or an optional dialog. Errors are ignored, and so is an answer
     * that comes once this screen is closing.
     */
    public void checkForUpdate() {
        AttendanceRepository repository = AttendanceRepository.getInstance(getApplicationContext());

        VersionRequest versionRequest = new VersionRequest();
        versionRequest.setVersionName(AppUtils.getAppVersionName());

        repository.checkVersion(versionRequest, new ResultCallback<VersionInfo>() {
            @Override
            public void onSuccess(final VersionInfo versionInfo) {
                if (isFinishing() || isDestroyed()) return;
                // The code is trimmed before comparing, so " 0 " also counts as "0"; forceFlag is
                // compared as received, without trimming.
                if ("0".equals(versionInfo.getCode().trim())) {
                    if ("0".equals(versionInfo.getForceFlag())) {

                        /**
                         * forceFlag == 0 强制更新
                         * 更新选项不可取消, 关闭点击跳转下载
                         */
                        final AppCompatDialog dialog = new AppCompatDialog(MainActivity.this, R.style.jifen_rule_dialog);
                        // The view is inflated with no parent; its size comes from the layout
                        // params given when it is set as the dialog content below.
                        View updateInfoView = getLayoutInflater().inflate(R.layout.layout_update_info_dialog, null, false);
                        TextView txtUpdateInfo = updateInfoView.findViewById(R.id.txt_update_info);
                        Button btnUpdate = updateInfoView.findViewById(R.id.btn_update);
                        ImageView ivClose = updateInfoView.findViewById(R.id.iv_close);

                        // Back key and outside touch are both off and the close icon is hidden, so
                        // the update button is the only way out of this dialog.
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setCancelable(false);

                        // Each run of whitespace in the content becomes one line break, e.g. "fix
                        // A  fix B" shows as four lines: "fix", "A", "fix", "B"; the optional
                        // dialog below shows the content unchanged.
                        txtUpdateInfo.setText(
                                versionInfo.getContent().replaceAll("\\s+", "\n")
                        );

                        ivClose.setVisibility(View.GONE);
                        btnUpdate.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The download is started first, then the dialog is closed;
                                // cancel() still closes it, as setCancelable(false) only blocks
                                // the back key.
                                new ApkUpdater(MainActivity.this).download(versionInfo);
                                dialog.cancel();
                            }
                        });
                        // SizeUtils.dp2px turns 250 dp into pixels for the screen density, e.g.
                        // 750 px at density 3; height wraps the content.
                        dialog.setContentView(updateInfoView, new ViewGroup.LayoutParams(SizeUtils.dp2px(250), ViewGroup.LayoutParams.WRAP_CONTENT));

                        dialog.show();

                    } else {

                        /**
                         * forceFlag != 0 非强制更新
                         * 更新选项可取消, 点击跳转下载
                         */

                        final AppCompatDialog dialog = new AppCompatDialog(MainActivity.this, R.style.jifen_rule_dialog);
                        View updateInfoView = getLayoutInflater().inflate(R.layout.layout_update_info_dialog, null, false);
                        TextView txtUpdateInfo = updateInfoView.findViewById(R.id.txt_update_info);
                        Button btnUpdate = updateInfoView.findViewById(R.id.btn_update);
                        ImageView ivClose = updateInfoView.findViewById(R.id.iv_close);

                        // Only outside touches are blocked here; the back key and the close icon
                        // both close the dialog without downloading.
                        dialog.setCanceledOnTouchOutside(false);

                        txtUpdateInfo.setText(versionInfo.getContent());
                        ivClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.cancel();
                            }
                        });
                        btnUpdate.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                new ApkUpdater(MainActivity.this).download(versionInfo);
                                dialog.cancel();
                            }
                        });
                        dialog.setContentView(updateInfoView, new ViewGroup.LayoutParams(SizeUtils.dp2px(250), ViewGroup.LayoutParams.WRAP_CONTENT));

                        dialog.show();

                    }
                }
            }

            // A failed check shows nothing and is not retried.
            @Override
            public void onError(String msg, Throwable throwable) {
            }
        });
    }

    /**
     * Wires the radio group to showTab, then picks the first screen: School for a live-list
     * intent, otherwise Home.
     */
    private void setupBottomTabs() {
        rgBottom.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Selecting any tab other than School releases every GSY video player; selecting
                // School leaves playback as it is.
                switch (checkedId) {
                    case R.id.rb_home:
                        currentTab = 0;
                        GSYVideoPlayer.releaseAllVideos();
                        break;
                    case R.id.rb_school:
                        currentTab = 1;
                        break;
                    case R.id.rb_recommend:
                        currentTab = 2;
                        GSYVideoPlayer.releaseAllVideos();
                        break;
                    case R.id.rb_student:
                        currentTab = 3;
                        GSYVideoPlayer.releaseAllVideos();
                        break;
                }
                showTab(currentTab);
            }
        });

        /**
         * 若带有live_list参数进来, 默认显示"学校"
         */
        if (getIntent().getBooleanExtra(EXTRA_LIVE_LIST, false)) {
            // check triggers the listener, which shows tab 1 and creates schoolFragment when it is
            // still null, before refresh is called on it.
            rgBottom.check(R.id.rb_school);
            schoolFragment.refresh();
        } else {
            // Home is shown directly, without the listener, so no video release happens and
            // currentTab keeps its initial 0.
            showTab(0);
        }
    }

    /**
     * Shows one tab per call: every icon goes back to its plain image, every created fragment is
     * hidden, then only the chosen tab gets its selected icon and is added or shown. A value
     * outside 0 to 3 leaves all fragments hidden.
     */
    private void showTab(int tab) {
        resetTabIcons();

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideAllFragments(transaction);

        if (tab == 0) {
            rbHome.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.activity_main_home_select, 0, 0);

            // The first visit creates and adds the fragment under its tag; later visits only show
            // it, so the fragment and its views are kept between switches.
            if (homeFragment == null) {
                homeFragment = new HomeFragment();
                transaction.add(R.id.fl_main, homeFragment, homeTag);
            } else {
                transaction.show(homeFragment);
            }
        } else if (tab == 1) {
            rbSchool.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.activity_main_school_select, 0, 0);

            if (schoolFragment == null) {
                schoolFragment = new SchoolFragment();
                transaction.add(R.id.fl_main, schoolFragment, schoolTag);
            } else {
                transaction.show(schoolFragment);
            }
        } else if (tab == 2) {
            rbRecommend.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.activity_main_recommend_select, 0, 0);

            if (shareCenterFragment == null) {
                shareCenterFragment = new ShareCenterFragment();
                transaction.add(R.id.fl_main, shareCenterFragment, recommendTag);
            } else {
                transaction.show(shareCenterFragment);
            }
        }else if (tab == 3){
            rbStudent.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.activity_main_student_select, 0, 0);

            if (studentFragment == null) {
                studentFragment = new StudentFragment();
                transaction.add(R.id.fl_main, studentFragment, studentTag);
            } else {

                transaction.show(studentFragment);
            }
        }

        // commit schedules the transaction; the fragment changes are applied after this method
        // returns, not inside it.
        transaction.commit();
    }

    private void resetTabIcons() {
        rbHome.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.activity_main_home, 0, 0);
        rbSchool.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.activity_main_school, 0, 0);
        rbRecommend.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.activity_main_recommend, 0, 0);
        rbStudent.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.activity_main_student, 0, 0);
    }

    /**
     * Only fragments already created are hidden; a null field means that tab has never been added.
     */
    private void hideAllFragments(FragmentTransaction transaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (schoolFragment != null) {
            transaction.hide(schoolFragment);
        }
        if (shareCenterFragment != null) {
            transaction.hide(shareCenterFragment);
        }
        if (studentFragment != null){
            transaction.hide(studentFragment);
        }
    }

    /**
     * Cross-fade animations are used for this screen's transitions.
     */
    @Override
    protected void applyTransition() {
        overridePendingTransition(R.anim.activity_alpha_in, R.anim.activity_alpha_out);
    }

    @Override
    protected boolean shouldSwipeBack() {
        return false;
    }

    /**
     * Each return to the foreground refreshes the user-related state of the tabs that already
     * exist.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //每次onResume更新UserInfo fragment状态

        if (studentFragment != null) {
            studentFragment.refreshUserInfo();
        }
        if (shareCenterFragment != null){

        }
        if (homeFragment != null){
            homeFragment.loadUserState();
        }

        if (ApiClient.getDomain().equals(getResources().getString(R.string.test_domain))) {
            txtTest.setVisibility(View.GONE);
        } else {
            txtTest.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        //注册广播侦听用户状态变化 [注册, 登录, token超时] 后更新UserInfo fragment
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("user.register.success");
        intentFilter.addAction("user.login.success");
        intentFilter.addAction("token.timeout");

        // The filter is built on every onStart but used only while the receiver is null; later
        // starts keep the earlier registration, which is removed only in onDestroy.
        if (userStateReceiver == null) {
            userStateReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (studentFragment != null) {
                        studentFragment.refreshUserInfo();
                    }
                    //登陆成功后，刷新积分中心
                    if ("user.login.success".equals(intent.getAction())) {
                        if (shareCenterFragment != null){
                            shareCenterFragment.refreshJifen();
                        }
                    }

                }
            };

            registerReceiver(userStateReceiver, intentFilter);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the single registration in onStart; clearing the field keeps both null checks
        // consistent.
        if (userStateReceiver != null) {
            unregisterReceiver(userStateReceiver);
            userStateReceiver = null;
        }
        if (handler != null) {
            handler = null;
        }
        UMShareAPI.get(this).release();
    }

    /**
     * Double-back exit state: the first press sets exiting and shows a hint, and the handler
     * clears it 1500 ms later. E.g. presses at 0 ms and 1000 ms leave the screen; presses at 0 ms
     * and 2000 ms only show the hint twice.
     */
    boolean exiting = false;
    Handler handler = new Handler();

    @Override
    public void onBackPressed() {
        // When the school tab is visible it is told to leave fullscreen first, and the same press
        // still counts toward the exit sequence.
        if (schoolFragment != null && !schoolFragment.isHidden()) {
            schoolFragment.backFromFullscreen();
        }
        if (!exiting) {
            ToastHelper.showToast(this, getString(R.string.txt_tip_exit));
            exiting = true;

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    exiting = false;
                }
            }, 1500);
        } else {
            super.onBackPressed();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the normal handling, results are also passed to UMShareAPI so the share library
        // can handle the activities it started.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
