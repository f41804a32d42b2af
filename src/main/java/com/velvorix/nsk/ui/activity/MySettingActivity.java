/*
 * Settings screen that shows the combined size of the app's cache directories and can clear them.
 * It also logs the user out, opens the user agreement, dials a support number and checks for an
 * app update. The cache size is computed on a background thread once the window is attached, then
 * posted back to the label; clearMemory compares that label with the "none" string to skip
 * clearing when nothing is cached. onResume hides the exit button when no user is logged in. The
 * logout dialog is built once, reused, and cancelled in onDestroy; the update check shows a dialog
 * only when the server status is "0" and ignores failures.
 */
package com.velvorix.nsk.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.CleanUtils;
import com.blankj.utilcode.util.IntentUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.velvorix.nsk.R;
import com.velvorix.nsk.model.user.UserInfo;
import com.velvorix.nsk.model.version.VersionInfo;
import com.velvorix.nsk.request.version.VersionRequest;
import com.velvorix.nsk.repository.AttendanceRepository;
import com.velvorix.nsk.repository.UserRepository;
import com.velvorix.nsk.util.callback.ResultCallback;
import com.velvorix.nsk.util.extra.ToastHelper;
import com.velvorix.nsk.util.update.ApkUpdater;

import java.io.File;

public class MySettingActivity extends BaseActivity {
    @BindView(R.id.txt_memory_size)
    TextView txtMemorySize;

    @BindView(R.id.btn_exit)
    Button btnExit;

    /**
     * Built lazily on the first exit tap and reused afterwards; released in onDestroy.
     */
    AlertDialog logoutDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_setting);
        ButterKnife.bind(this);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Walking the cache tree is file I/O, so it runs on a separate thread, and the result is
        // posted back because the label may only be touched on the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String showText = getCacheSize();
                txtMemorySize.post(new Runnable() {
                    @Override
                    public void run() {
                        txtMemorySize.setText(showText);
                    }
                });
            }
        }).start();
    }

    @Override
    protected void onResume() {
        super.onResume();

        UserInfo userInfo = UserRepository.getInstance(getApplicationContext()).getUser();

        // Checked on every resume so the button follows the current login state.
        if (userInfo == null) {
            btnExit.setVisibility(View.GONE);
        } else {
            btnExit.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 计算缓存大小并格式化.
     */
    private String getCacheSize() {
        // The external cache can be null and then counts as 0; the internal cache directory is
        // always measured.
        File primaryCacheDir = getApplicationContext().getExternalCacheDir();
        File secondaryCacheDir = getApplicationContext().getCacheDir();
        // For example, 2048 bytes of external cache plus 1024 bytes of internal cache gives 3072,
        // which is formatted as "3.00KB".
        long size = (primaryCacheDir == null ? 0 : calcFileSize(primaryCacheDir)) + calcFileSize(secondaryCacheDir);
        return formatSize(size);
    }

    /**
     * 计算一个文件的大小
     */
    private long calcFileSize(File dirFile) {
        // Sums sizes recursively: a directory adds up its children, a file returns its length, and
        // a missing path contributes 0 after printing a message.
        long totalLenght = 0;
        if (dirFile.exists()) {
            if (dirFile.isDirectory()) {
                File[] fileList = dirFile.listFiles();

                for (File file : fileList) {
                    totalLenght += calcFileSize(file);
                }
            } else {
                totalLenght = dirFile.length();
            }
        } else {
            System.out.println("文件或者文件夹不存在，请检查路径是否正确！");
        }
        return totalLenght;
    }

    /**
     * 格式化文件大小
     *
     * @param size 文件大小
     */
    private String formatSize(long size) {
        if (size < 0) {
            return "shouldn't be less than zero!";
        }
        // This resource string doubles as a marker: clearMemory compares the label with it to
        // decide whether there is anything to clear.
        if (size == 0) {
            return getResources().getString(R.string.txt_tip_clear_memory_none);
        }
        // Adding 0.005 nudges the value up before %.2f rounds. For example, 3000 bytes falls in
        // the KB branch: 3000 / 1024 = 2.9296875, plus 0.005 gives 2.9346875, shown as "2.93KB".
        if (size < 1024) {
            return String.format("%.2fB", (size + 0.005));
        } else if (size < 1024 * 1024) {
            return String.format("%.2fKB", (size / 1024.0 + 0.005));
        } else if (size < 1024 * 1024 * 1024) {
            return String.format("%.2fMB", (size / 1048576.0 + 0.005));
        } else {
            // "%.0f" has no digits after the point, so sizes of 1 GB and above are shown as whole
            // numbers.
            return String.format("%.0fGB", (size / 1073741824.0 + 0.005));
        }
    }

    @OnClick(R.id.btn_app_clear)
    public void clearMemory(View v) {
        // The label text is used twice: to skip clearing when it reads "none", and in the toast
        // that reports how much was freed.
        String txtTipCleanUp = txtMemorySize.getText().toString();
        if (txtTipCleanUp.equals(getResources().getString(R.string.txt_tip_clear_memory_none))) {
            return;
        }

        /**
         * 删除缓存
         */
        CleanUtils.cleanExternalCache();
        CleanUtils.cleanInternalCache();

        ToastHelper.showToast(MySettingActivity.this, getResources().getString(R.string.txt_tip_clear_memory, txtTipCleanUp));
        // Setting the label to "none" without recomputing means a second tap returns early at the
        // check above.
        txtMemorySize.setText(getResources().getString(R.string.txt_tip_clear_memory_none));
    }

    @OnClick(R.id.btn_exit)
    public void onClickExit(View v) {
        // The dialog is created only once; later taps show the same instance.
        if (logoutDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getResources().getString(R.string.txt_tip_logout));
            builder.setNegativeButton(R.string.txt_tip_logout_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).setPositiveButton(R.string.txt_tip_logout_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // 1. 发送一个广播告诉外面 用户已经退出了 登陆
                    MySettingActivity.this.getApplicationContext().sendBroadcast(new Intent("user.logout.success"));
                    // 2. 清除账户信息 和 本地的账户信息
                    UserRepository.getInstance(getApplicationContext()).logout();
                    // Hidden before finishing so the button is not left visible on a screen that
                    // has logged out.
                    btnExit.setVisibility(View.GONE);
                    finish();
                }
            });
            logoutDialog = builder.create();
        }
        logoutDialog.show();
    }

    @OnClick(R.id.txt_protocol)
    public void rule(View v) {
        Bundle bundle = new Bundle();
        // The agreement URL and title strings, with auto_title false, are passed under the keys
        // MyWebViewActivity is started with.
        bundle.putSerializable("url", getString(R.string.user_agreement));
        bundle.putSerializable("title", getString(R.string.activity_aboutus_txt_protocol));
        bundle.putSerializable("auto_title", false);
        ActivityUtils.startActivity(bundle, MySettingActivity.this, MyWebViewActivity.class);
    }

    @OnClick(R.id.txt_tel)
    public void callPhone(View v) {
        // The dial intent opens the dialer with the number from resources filled in; the user
        // places the call.
        startActivity(IntentUtils.getDialIntent(getResources().getString(R.string.activity_aboutus_txt_tel)));
    }

    @OnClick(R.id.btn_update)
    public void clickUpdate(View view) {
        checkUpdate();
    }

    public void checkUpdate() {
        AttendanceRepository attendanceRepository = AttendanceRepository.getInstance(getApplicationContext());
        VersionRequest request = new VersionRequest();
        // The installed version name is sent, and the server's status field decides whether an
        // update exists.
        request.setVersionName(AppUtils.getAppVersionName());
        attendanceRepository.checkVersion(request, new ResultCallback<VersionInfo>() {
            @Override
            public void onSuccess(final VersionInfo result) {
                // Only a status of "0" after trimming shows the dialog; any other status does
                // nothing.
                if ("0".equals(result.getStatus().trim())) {
                    // 有新版本
                    final AppCompatDialog dialog = new AppCompatDialog(MySettingActivity.this, R.style.jifen_rule_dialog);
                    LayoutInflater layoutInflater = getLayoutInflater();
                    View dialogLayout = layoutInflater.inflate(R.layout.layout_inner_jpush_dialog, null, false);
                    TextView txtContent = (TextView) dialogLayout.findViewById(R.id.txt_content);
                    Button btnIgnore = (Button) dialogLayout.findViewById(R.id.btn_ignore);
                    Button btnSeeNow = (Button) dialogLayout.findViewById(R.id.btn_see);

                    // Every run of whitespace in the content becomes a single line break; for
                    // example "a  b c" is shown as "a", "b" and "c" on separate lines.
                    txtContent.setText(result.getContent().replaceAll("\\s+", "\n"));
                    btnSeeNow.setText("立即更新");
                    btnIgnore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.cancel();
                        }
                    });
                    btnSeeNow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ApkUpdater updater = new ApkUpdater(MySettingActivity.this);
                            // The download is handed to ApkUpdater first, then the dialog is
                            // closed.
                            updater.download(result);
                            dialog.cancel();
                        }
                    });

                    // The dialog is 280 dp wide, converted to pixels, and its height wraps its
                    // content.
                    dialog.setContentView(dialogLayout, new ViewGroup.LayoutParams(SizeUtils.dp2px(280), ViewGroup.LayoutParams.WRAP_CONTENT));
                    dialog.show();
                }
            }

            @Override
            public void onFailure(String code, Throwable throwable) {
                // not handle failure
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelled here so the dialog is not left attached to a destroyed activity; the field is
        // then nulled so it is not reused.
        if (logoutDialog != null) {
            logoutDialog.cancel();
        }
        logoutDialog = null;
    }
}
