/*
 * Static helpers for the app: masking and formatting phone and card numbers, building image URLs,
 * a Luhn check, status-bar styling, routing custom-scheme links and web links to screens,
 * registering the push alias, and saving images to the gallery. The routing and web methods build
 * intents against the application context from Utils.getContext(), so each of those intents
 * carries FLAG_ACTIVITY_NEW_TASK. The push alias calls report through a JPush callback.
 * downloadImage reports through a ResultCallback, either right away when the file already exists
 * or the source is local, or later from the network.
 */
package com.velvorix.nsk.util.extra;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.WindowManager;
import android.widget.EditText;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.Utils;
import com.velvorix.nsk.R;
import com.velvorix.nsk.model.course.HopeProject;
import com.velvorix.nsk.model.user.UserInfo;
import com.velvorix.nsk.repository.ImageUploader;
import com.velvorix.nsk.repository.SchoolRepository;
import com.velvorix.nsk.repository.UserRepository;
import com.velvorix.nsk.request.hope.HopeWelfareListRequest;
import com.velvorix.nsk.ui.activity.BookGoodsActivity;
import com.velvorix.nsk.ui.activity.Homework100DayActivity;
import com.velvorix.nsk.ui.activity.Homework100DayContentDetailActivity;
import com.velvorix.nsk.ui.activity.HopeWelfareDeatilActivity;
import com.velvorix.nsk.ui.activity.LoginActivity;
import com.velvorix.nsk.ui.activity.MainActivity;
import com.velvorix.nsk.ui.activity.MyWebViewActivity;
import com.velvorix.nsk.ui.activity.OfflineCourseDeatilActivity;
import com.velvorix.nsk.util.callback.ResultCallback;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 工具类2
 */
public class AppUtils2 {

    /**
     * Trims the input, keeps only its final character and replaces every earlier one with an
     * asterisk, so "6222021234" becomes "*********4". Null or empty input returns an empty string.
     */
    public static String maskAllButLast(String n) {
        if (n == null || n.length() == 0) return "";
        n = n.trim();
        int len = n.length() - 1;
        String last = n.substring(len);
        String s = "";
        for (int i = 0; i < len; i++) {
            s += "*";
        }
        return s + last;
    }

    /**
     * Inserts a space after the first three characters, then after the eighth character of the
     * already spaced string. An 11-digit "13812345678" becomes "138 12345678" and then "138 1234
     * 5678". Shorter input gets fewer or no spaces because replaceFirst only matches when enough
     * characters exist, and s must not be null.
     */
    public static String spaceGroups(String s) {
        return s.replaceFirst("(.{3})", "$1 ").replaceFirst("(.{8})", "$1 ");
    }

    /**
     * Hides characters four to seven of an 11-character value after trimming, so "13812345678"
     * gives "138****5678". Any other length is returned trimmed but otherwise unchanged, and null
     * or empty input returns "".
     */
    public static String maskPhone(String p) {
        if (p == null || p.length() == 0) return "";
        p = p.trim();
        if (p.length() == 11)
            return p.substring(0, 3) + "****" + p.substring(7);
        else
            return p;
    }

    /**
     * Formats with at most two decimals and drops trailing zeros, so 3.10 gives "3.1" and 3.0
     * gives "3". Rounding uses DecimalFormat's default half-even mode.
     */
    public static String formatDecimal(Double v) {
        return new DecimalFormat("#.##").format(v);
    }

    /**
     * Always prints two decimals, so 3.5 gives "3.50". The integer part uses '#', so values below
     * 1 print without a leading zero and 0.5 gives ".50".
     */
    public static String formatMoney(Double v) {
        return new DecimalFormat("#.00").format(v);
    }

    /**
     * Returns true as soon as one field holds nothing or only whitespace. With no fields passed
     * the loop never runs and the result is false.
     */
    public static boolean anyEmpty(EditText... edits) {
        for (EditText e : edits) {
            if (e.getText().toString().trim().length() == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 构建带200样式的图片路径
     */
    public static String buildImageUrl200(String url) {
        return buildImageUrl(url, ImageUploader.ImageStyle.With_200);
    }

    /**
     * 构建带style的图片路径
     */
    public static String buildImageUrl(String url, @NonNull ImageUploader.ImageStyle style) {
        // Null yields "". A value that starts with "http" after trimming is treated as absolute
        // and only gets style.toString() appended. Anything else is treated as a path, so the
        // fixed image host goes in front and the style suffix goes after it.
        if (url == null)
            return "";
        return url.trim().startsWith("http") ? url.concat(style.toString()) : "http://webfile.example".concat(url).concat(style.toString());
    }


    /**
     * Luhn checksum, walking the digits from the right and doubling every second one. A doubled
     * value above 9 becomes d % 10 + 1, which equals the sum of its two digits: 7 doubles to 14
     * and becomes 5. For "18", the 8 stays 8 and the 1 doubles to 2, the sum is 10 and the result
     * is true. A non-digit makes Integer.parseInt throw NumberFormatException, and an empty string
     * sums to 0 and returns true.
     */
    public static boolean isValidLuhn(String number) {
        int len = number.length();
        boolean alt = false;
        int sum = 0;
        for (int i = len - 1; i >= 0; i--) {
            int d = Integer.parseInt(number.substring(i, i + 1));
            if (alt) {
                d *= 2;
                if (d > 9) {
                    d = d % 10 + 1;
                }
            }
            sum += d;
            alt = !alt;
        }
        return sum % 10 == 0;
    }

    /**
     * 设置沉浸式状态栏
     */
    public static void setTransparentStatusBar(Activity activity) {
        // Colors the status bar with the transparent color resource, passing 0 as the third
        // argument. On KitKat and later it also adds the translucent-status window flag so content
        // can draw beneath the bar.
        BarUtils.setColor(activity, activity.getResources().getColor(R.color.transparent), 0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }


    /**
     * Acts only on links whose scheme is "xxdd". Blank input, any other scheme or an unknown type
     * value does nothing. The type query parameter picks the target screen, and fromB2m adds a
     * boolean "b2m" extra to every target except type 5.
     */
    public static void handleSchemeUrl(String url, boolean fromB2m) {
        if (url == null || url.trim().length() == 0)
            return;
        Uri uri = Uri.parse(Html.fromHtml(url.trim()).toString());
        if ("xxdd".equals(uri.getScheme())) {
            String type = uri.getQueryParameter("type");
            if ("1".equals(type)) {
                // Type 1 needs a non-blank value, which is passed on as the "goods.id" extra.
                String value = uri.getQueryParameter("value");
                if (value == null || value.trim().length() == 0)
                    return;
                Intent i = new Intent(Utils.getContext(), BookGoodsActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("goods.id", value);
                if (fromB2m)
                    i.putExtra("b2m", true);
                Utils.getContext().startActivity(i);
            } else if ("2".equals(type)) {
                // Type 2 reads no other parameter. It loads the welfare list asynchronously and
                // opens the detail screen for the first item, while an empty list or a failure
                // opens nothing.
                SchoolRepository.getInstance(Utils.getContext()).loadWelfareList(
                        new HopeWelfareListRequest(),
                        new ResultCallback<List<HopeProject>>() {
                            @Override
                            public void onSuccess(List<HopeProject> result) {
                                if (result != null && result.size() > 0) {
                                    Intent i = new Intent(Utils.getContext(), HopeWelfareDeatilActivity.class);
                                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    i.putExtra("hope", result.get(0));
                                    if (fromB2m)
                                        i.putExtra("b2m", true);
                                    Utils.getContext().startActivity(i);
                                }
                            }

                            @Override
                            public void onFailure(String errMsg, Throwable e) {
                            }
                        }
                );
            } else if ("3".equals(type)) {
                // Type 3 opens LoginActivity when no user is stored and Homework100DayActivity
                // otherwise.
                if (UserRepository.getInstance(Utils.getContext()).getUser() == null) {
                    Intent i = new Intent(Utils.getContext(), LoginActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (fromB2m)
                        i.putExtra("b2m", true);
                    Utils.getContext().startActivity(i);
                } else {
                    Intent i = new Intent(Utils.getContext(), Homework100DayActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (fromB2m)
                        i.putExtra("b2m", true);
                    Utils.getContext().startActivity(i);
                }
            } else if ("4".equals(type)) {
                // Types 4 and 6 both need a non-blank id, passed as the "id" extra to their detail
                // screens.
                String id = uri.getQueryParameter("id");
                if (id == null || id.trim().length() == 0)
                    return;
                Intent i = new Intent(Utils.getContext(), Homework100DayContentDetailActivity.class);

                i.putExtra("id", id);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (fromB2m)
                    i.putExtra("b2m", true);
                Utils.getContext().startActivity(i);
            } else if ("5".equals(type)) {
                // Type 5 brings MainActivity forward with the live_list extra. CLEAR_TOP together
                // with SINGLE_TOP reuses an existing instance and removes the activities above it.
                Intent i = new Intent(Utils.getContext(), MainActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                i.putExtra("live_list", true);
                Utils.getContext().startActivity(i);
            } else if ("6".equals(type)) {
                String id = uri.getQueryParameter("id");
                if (id == null || id.trim().length() == 0)
                    return;
                Intent i = new Intent(Utils.getContext(), OfflineCourseDeatilActivity.class);
                i.putExtra("id", id);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (fromB2m)
                    i.putExtra("b2m", true);
                Utils.getContext().startActivity(i);
            }
        }
    }


    /**
     * 打开web页面
     */
    public static void openWebUrl(String url, boolean fromB2m) {
        String title = null;
        String share_content = null;

        // Splits on the literal "+++", escaped because + is a regex quantifier. For example,
        // "page+++title=Hi&abstract=Text" gives the page address and a query-style argument
        // string.
        String[] urlandArg = Html.fromHtml(url).toString().split("\\+\\+\\+");

        if (urlandArg.length == 2) {
            // The arguments are appended to a fixed base URL so Uri can parse their key-value
            // pairs, and the host is never read. With three or more parts, the arguments are
            // ignored and only the first part is opened.
            Uri uri = Uri.parse("http://www.test.com?" + urlandArg[1]);
            title = uri.getQueryParameter("title");
            share_content = uri.getQueryParameter("abstract");
        }

        String url_1 = urlandArg[0];

        Bundle mBundle = new Bundle();
        mBundle.putSerializable("url", url_1);
        // auto_title is true exactly when no title was supplied, and sharing is switched on only
        // when both title and abstract are present.
        mBundle.putSerializable("auto_title", title == null);
        mBundle.putSerializable("title", title);
        if (urlandArg.length == 2 && title != null && share_content != null) {
            mBundle.putBoolean("share_isOpen", true);
            mBundle.putString("share_title", title);
            mBundle.putString("share_content", share_content);
        }
        Intent i = new Intent(Utils.getContext(), MyWebViewActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (fromB2m)
            i.putExtra("b2m", true);
        i.putExtras(mBundle);
        Utils.getContext().startActivity(i);
    }


    /**
     * 设置推送别名
     */
    public static void setPushAlias(final UserInfo user) {
        // The callback captures user, so each retry sends that same user's alias. Code 6002
        // schedules another attempt on the main looper after 60,000 ms, and every repeated 6002
        // schedules one more. Code 0 and any other code end the sequence silently.
        JPushInterface.setAlias(Utils.getContext(), user.getAlias(),
                new TagAliasCallback() {
                    @Override
                    public void gotResult(int code, String alias, Set<String> tags) {
                        switch (code) {
                            case 0:
                                break;
                            // 6002：一分钟后重试
                            case 6002:
                                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        setPushAlias(user);
                                    }
                                }, 60 * 1000);
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    public static void clearPushAlias() {
        // Uses the same retry scheme as setPushAlias but sends an empty alias, and each retry
        // calls clearPushAlias again.
        JPushInterface.setAlias(Utils.getContext(), "",
                new TagAliasCallback() {
                    @Override
                    public void gotResult(int code, String alias, Set<String> tags) {
                        switch (code) {
                            case 0:
                                break;
                            // 6002：一分钟后重试
                            case 6002:
                                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        clearPushAlias();
                                    }
                                }, 60 * 1000);
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    public static void downloadImage(String url, final ResultCallback<File> callback) {

        // The file name is the lowercase MD5 hex of the URL plus ".jpg", inside DCIM/xxdd. The
        // same URL therefore always maps to the same file, and a repeated request is answered at
        // once from disk.
        final File file = new File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + File.separator + "xxdd",
                EncryptUtils.encryptMD5ToString(url).toLowerCase() + ".jpg");
        if (file.exists()) {
            callback.onSuccess(file);
            return;
        }

        // A source that does not start with "http" is taken as a local file path and copied. A
        // failed copy removes any partial target and reports error code "1".
        if (!url.startsWith("http")) {
            if (FileUtils.copyFile(new File(url), file)) {
                callback.onSuccess(file);
            } else {
                file.delete();
                callback.onError("1", new Throwable("保存失败"));
            }
            return;
        }


        // A new client is built on every call, with 6-second connect and read timeouts and no
        // automatic retry.
        OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                .connectTimeout(6, TimeUnit.SECONDS)
                .readTimeout(6, TimeUnit.SECONDS)
                .retryOnConnectionFailure(false)
                .build();

        final Request request = new Request.Builder()
                .get()
                .url(url)
                .build();

        // enqueue runs the request asynchronously, so these callbacks, including onSuccess, run on
        // an OkHttp worker thread rather than the caller's thread.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Deleting the file on each failure path keeps the exists() check above from later
                // returning a broken or partial image.
                file.delete();
                callback.onError("1", new Throwable(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful()) {
                    // isSuccessful is false for any status outside 200–299. The body is closed to
                    // release the connection before the error is reported.
                    response.body().close();
                    callback.onError("1", new Throwable("保存失败"));
                    return;
                }
                InputStream is = response.body().byteStream();
                BufferedInputStream in = null;
                FileOutputStream fos = null;
                try {
                    // Parent directories are created here because DCIM/xxdd may not exist yet, and
                    // the body is then copied in 1 KB chunks.
                    file.getParentFile().mkdirs();
                    fos = new FileOutputStream(file);
                    in = new BufferedInputStream(is);
                    int i;
                    byte[] buffer = new byte[1024];
                    while ((i = in.read(buffer)) != -1) {
                        fos.write(buffer, 0, i);
                        fos.flush();
                    }
                    callback.onSuccess(file);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onError("1", new Throwable("保存失败"));
                    file.delete();
                } finally {
                    // Closes the file stream, the buffered wrapper and the raw body stream, and
                    // only logs a failure to close.
                    try {
                        if (fos != null)
                            fos.close();
                        if (in != null)
                            in.close();
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

}
