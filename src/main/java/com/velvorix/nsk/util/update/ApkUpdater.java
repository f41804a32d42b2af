/*
 * Downloads an update APK while a horizontal progress dialog shows kilobytes received. A static
 * progress handler registered with DownloadManager feeds that dialog from the network interceptor.
 * The body is streamed to a fixed file, its signing certificates are compared with the installed
 * app's, and only on a match is the installer started and the activity finished. Callbacks run on
 * the main thread, so they can update the dialog and show toasts directly.
 */
package com.velvorix.nsk.util.update;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Looper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import com.blankj.utilcode.util.AppUtils;
import com.velvorix.nsk.R;
import com.velvorix.nsk.model.version.VersionInfo;
import com.velvorix.nsk.app.UserApi;
import com.velvorix.nsk.util.extra.ToastHelper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashSet;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

public class ApkUpdater {
    private static final String TAG = "a";
    private Activity activity;

    public ApkUpdater(Activity activity) {
        this.activity = activity;
    }

    public void download(VersionInfo v) {
        ProgressDialog progressDialog = new ProgressDialog(activity);
        // Both numbers are kilobytes because onProgress divides the byte counts by 1024.
        progressDialog.setProgressNumberFormat("%1d KB/%2d KB");
        progressDialog.setTitle("下载");
        progressDialog.setMessage("正在下载，请稍后...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        progressDialog.show();
        // A failed download closes the dialog only for an optional update; a forced one (forceFlag
        // "0") keeps it up, so the outdated version stays blocked.
        final boolean forced = "0".equals(v.getForceFlag());

        // addProgressInterceptor(null) builds a new OkHttpClient.Builder. The executor posts
        // Retrofit callbacks to the main looper.
        UserApi userApi = new Retrofit.Builder()
                .baseUrl(activity.getResources().getString(R.string.api_domain))
                .addConverterFactory(GsonConverterFactory.create())
                .client(DownloadManager.addProgressInterceptor((OkHttpClient.Builder) null).build())
                .callbackExecutor(new android.os.Handler(Looper.getMainLooper())::post)
                .build().create(UserApi.class);
        // DownloadManager keeps this handler in a static field, so progress from any download goes
        // to the most recently registered dialog.
        DownloadManager.setProgressHandler(new ProgressHandler(Looper.getMainLooper()) {
            @Override
            protected void onProgress(long bytesRead, long contentLength, boolean done) {
                // Example: 5,242,880 of 1,048,576 bytes gives max 5120 and progress 1024; an
                // unknown length of -1 gives max 0.
                progressDialog.setMax((int) (contentLength / 1024));
                progressDialog.setProgress((int) (bytesRead / 1024));
            }
        });

        String url = v.getDownloadUrl();
        // A blank URL ends the download at once; for a forced update the dialog stays up.
        if (url == null || url.trim().length() == 0) {
            if (!forced) progressDialog.dismiss();
            return;
        }
        if (!url.startsWith("http")) {
            url = "http://" + url;
        }
        userApi.fetchUrl(url).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Always the same file name, so a leftover APK from an earlier attempt is
                    // deleted first.
                    File apkFile = new File(activity.getExternalFilesDir("app_download"), "xuexidada" + ".apk");
                    if (apkFile.exists()) {
                        apkFile.delete();
                    }
                    apkFile.getParentFile().mkdirs();

                    // Retrofit gives a null body for unsuccessful responses; the resulting
                    // exception lands in the catch and shows the install-failed toast.
                    InputStream inputStream = response.body().byteStream();
                    FileOutputStream fileOutputStream = new FileOutputStream(apkFile);
                    BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
                    byte[] buff = new byte[1024];
                    int len;
                    while ((len = bufferedInputStream.read(buff)) != -1) {
                        fileOutputStream.write(buff, 0, len);
                        fileOutputStream.flush();
                    }
                    fileOutputStream.close();
                    bufferedInputStream.close();
                    inputStream.close();
                    // The signer check runs on the finished file; a mismatched APK is deleted and
                    // never offered for install.
                    if (!hasSameSigner(apkFile)) {
                        apkFile.delete();
                        ToastHelper.showToast(activity, "安装失败");
                        return;
                    }
                    // The second argument is handed to AppUtils as the file provider authority
                    // used to share the APK with the installer.
                    AppUtils.installApp(apkFile, "com.velvorix.nsk.down.install");
                    activity.finish();
                } catch (Exception e) {
                    ToastHelper.showToast(activity, "安装失败");
                } finally {
                    if (!forced) progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (!forced) progressDialog.dismiss();
                ToastHelper.showToast(activity, "下载失败");
            }
        });
    }

    /**
     * True only when the APK parses, has this app's package name, and has the same set of
     * signatures as the installed app; sets ignore order and duplicates.
     */
    private boolean hasSameSigner(File apkFile) {
        PackageManager pm = activity.getPackageManager();
        String packageName = activity.getPackageName();
        try {
            PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || installed.signatures == null || !packageName.equals(archive.packageName)) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
