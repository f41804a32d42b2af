// Stand-in for the Aliyun short-video SDK's video cropper (com.aliyun.svideo.crop.VideoCropper): the native SDK can't be had here.
// Only the state its transcode callbacks read; nothing creates a cropper, and the native
// transcoder stand-in never starts, so no crop runs.
package com.aliyun.svideo.crop;

import android.media.MediaMetadataRetriever;
import android.opengl.EGLSurface;
import android.os.Handler;
import android.os.Looper;

import com.aliyun.common.gl.GLCore;
import com.aliyun.crop.callback.CropCallback;
import com.duanqu.transcode.NativeTranscode;

class VideoCropper {
    final Object lock = new Object();
    // 0 idle, 1 cropping, 2 cancelling
    int status;
    CropParam cropParam = new CropParam();
    CropCallback callback;
    NativeTranscode transcoder = new NativeTranscode();
    Handler handler = new Handler(Looper.getMainLooper());
    MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
    GLCore eglCore = new GLCore();
    EGLSurface pbufferSurface;
    long cropStartTime;

    /** There is no log service: nothing to count. */
    void videoFailureStatistics(int error) {
    }

    /** There is no log service: nothing to log. */
    void cropLog(long startTime) {
    }
}
