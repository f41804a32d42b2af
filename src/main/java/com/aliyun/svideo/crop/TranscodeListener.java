package com.aliyun.svideo.crop;

import android.util.Log;

import com.aliyun.crop.callback.CropCallback;
import com.duanqu.transcode.NativeTranscode;

/**
 * Transcode listener. Receives the native transcode callbacks and
 * forwards progress, errors and the exit to the cropper's handler.
 */

class TranscodeListener implements NativeTranscode.TranscodeCallback {

    final VideoCropper params;

    TranscodeListener(VideoCropper params) {
        this.params = params;
    }

    @Override
    public void onProgress(int progress) {
        // Native callbacks are moved onto the handler's thread before any user callback runs.
        params.handler.post(new ProgressNotifyTask(this, progress));
    }

    @Override
    public void onError(int error) {
        // Video failure error code to log calculations.
        params.videoFailureStatistics(error);
        params.handler.post(new ErrorNotifyTask(this, error));
    }

    @Override
    public void onExit(long llength) {
        // Only a crop that is still running, with status 1, is logged; a cancelled one, with
        // status 2, is not.
        if (params.status == 1) { // Log reporting
            params.cropLog(params.cropStartTime);
        }
        // Cleared before the exit task is posted, so the logged start time belongs to this run
        // only.
        params.cropStartTime = 0;

        params.handler.post(new ExitNotifyTask(this, llength));
    }

    @Override
    public void onPartComplete(int partIndex) {
        CropCallback callback = params.callback;
    }

    // Rendering callback: makes a pbuffer surface current for the native renderer
    @Override
    public void onRender() {
        Log.d("cropRender", "onrender");
        // The pbuffer is created once, at the output size, and reused on later render callbacks.
        if (params.pbufferSurface == null) {
            params.pbufferSurface = params.eglCore.createPBufferSurface(
                    params.cropParam.getOutputWidth(),
                    params.cropParam.getOutputHeight()
            );
        }
        params.eglCore.makeCurrent(params.pbufferSurface);
    }

}
