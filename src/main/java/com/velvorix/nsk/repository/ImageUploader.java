package com.velvorix.nsk.repository;

import android.content.Context;

import com.alibaba.sdk.android.e.a.credentials.CredentialHolder;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.blankj.utilcode.util.NetworkUtils;
import com.velvorix.nsk.R;
import com.velvorix.nsk.util.callback.ResultCallback;
import com.velvorix.nsk.util.extra.AppUtils2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * Uploads local images to the app's OSS bucket and builds styled image URLs. An upload reports the
 * object's URL on the storage endpoint, to which AppUtils2.buildImageUrl appends a style.
 * OSS calls back on a worker thread, so callers must post to the UI thread themselves.
 */
public class ImageUploader {
    private static ImageUploader instance;
    private Context appContext;
    private OSS oss;

    /**
     * Image processing appended to an image URL: a width (keeping the ratio), the original size,
     * or a fixed box.
     */
    public enum ImageStyle {
        /**
         * The w_ widths keep the aspect ratio, e.g. With_100 gives an image 100 px wide.
         */
        With_100("?x-oss-process=image/resize,w_100"),
        With_150("?x-oss-process=image/resize,w_150"),
        With_200("?x-oss-process=image/resize,w_200"),
        With_500("?x-oss-process=image/resize,w_500"),
        /**
         * The empty suffix leaves the URL as the original image.
         */
        With_Max(""),
        /**
         * m_fixed forces exactly 200x200 and stretches when the ratio differs.
         */
        Fixed_200_200("?x-oss-process=image/resize,m_fixed,w_200,h_200"),
        /**
         * m_lfit fits the image inside 1080x1080 keeping the ratio, e.g. 2160x1080 becomes
         * 1080x540.
         */
        Fixed_Max_XY("?x-oss-process=image/resize,m_lfit,w_1080,h_1080");

        private final String suffix;

        ImageStyle(String suffix) {
            this.suffix = suffix;
        }

        @Override
        public String toString() {
            return suffix;
        }
    }

    ImageUploader(Context context) {
        this.appContext = context.getApplicationContext();
    }

    public static ImageUploader getInstance(Context context) {
        if (instance == null) instance = new ImageUploader(context);
        return instance;
    }

    /**
     * Full URL of an image path with the given style, e.g. an avatar as a 200x200 thumbnail.
     */
    public String appendStyle(String url, ImageUploader.ImageStyle style) {
        return AppUtils2.buildImageUrl(url, style);
    }

    /**
     * Uploads one local image and reports its URL.
     */
    public void uploadImage(String path, ResultCallback<String> callback) {
        upload(path, "image", "jpg", callback);
    }

    /**
     * Uploads the images one after another and reports their paths in the same order. Entries that
     * are already remote (start with "http") are kept as they are; the first failure stops the
     * batch.
     */
    public void uploadImages(final List<String> paths, final ResultCallback<List<String>> callback) {
        uploadNext(paths, 0, new ArrayList<String>(), callback);
    }

    private void uploadNext(final List<String> paths, final int index, final List<String> results,
                            final ResultCallback<List<String>> callback) {
        // This also covers an empty list, which succeeds at once with an empty result.
        if (index >= paths.size()) {
            callback.onSuccess(results);
            return;
        }
        String path = paths.get(index);
        // Already uploaded URLs pass through unchanged, so an edited list keeps its order.
        if (path.startsWith("http")) {
            results.add(path);
            // Remote entries recurse at once on the caller's thread; after an upload, the batch
            // continues on the OSS callback thread.
            uploadNext(paths, index + 1, results, callback);
            return;
        }
        uploadImage(path, new ResultCallback<String>() {
            @Override
            public void onSuccess(String url) {
                results.add(url);
                uploadNext(paths, index + 1, results, callback);
            }

            @Override
            public void onError(String code, Throwable e) {
                // Later paths are not tried, and the URLs gathered so far are dropped.
                callback.onError(code, e);
            }
        });
    }

    /**
     * Puts the file under "dir/yyyyMMdd/random.ext" in the bucket. Errors use the codes of the
     * API calls: "disconnect" when offline, null otherwise (also for a missing file).
     */
    void upload(String path, String dir, String ext, final ResultCallback<String> callback) {
        // The date folder uses the device's time zone. The UUID without dashes is 32 hex
        // characters, giving e.g. image/yyyyMMdd/<32 hex>.jpg.
        final String key = dir + "/" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + "/"
                + UUID.randomUUID().toString().replace("-", "") + "." + ext;
        final String bucket = appContext.getString(R.string.oss_bucket);
        PutObjectRequest request = new PutObjectRequest(bucket, key, path);
        getOss().asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // presignPublicObjectURL builds the plain public URL without a signature, so
                // reading it needs public read access on the bucket.
                callback.onSuccess(getOss().presignPublicObjectURL(bucket, key));
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // Offline is told apart only by the device state at failure time; the client and
                // service exceptions are not passed on.
                String code = NetworkUtils.isConnected() ? null : "disconnect";
                callback.onError(code, new Throwable(appContext.getString(R.string.err_txt_fail_net)));
            }
        });
    }

    /**
     * Synchronized because upload callbacks can reach it from worker threads; the client is built
     * once, on first use.
     */
    private synchronized OSS getOss() {
        if (oss == null) {
            CredentialHolder credentials = new CredentialHolder();
            credentials.setAccessKeyId(appContext.getString(R.string.oss_access_key_id));
            credentials.setAccessKeySecret(appContext.getString(R.string.oss_access_key_secret));
            oss = new OSSClient(appContext, appContext.getString(R.string.oss_endpoint),
                    credentials.buildCredentialProvider());
        }
        return oss;
    }
}
