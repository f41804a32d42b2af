package com.velvorix.nsk.repository;

import android.content.Context;

import com.velvorix.nsk.util.callback.ResultCallback;

/**
 * Uploads recorded videos to the same OSS bucket as the images (under "video/") and reports the
 * object path. Calls back on a worker thread.
 */
public class VideoUploader {
    private static VideoUploader instance;
    private Context appContext;

    VideoUploader(Context context) {
        this.appContext = context.getApplicationContext();
    }

    public static VideoUploader getInstance(Context context) {
        if (instance == null) instance = new VideoUploader(context);
        return instance;
    }

    public void uploadVideo(String path, ResultCallback<String> callback) {
        // Same key scheme and error codes as images, under video/yyyyMMdd/ with an .mp4 extension.
        ImageUploader.getInstance(appContext).upload(path, "video", "mp4", callback);
    }
}
