// Stand-in for the Aliyun short-video SDK's recorder callback (com.aliyun.recorder.api.RecorderListener): the native SDK can't be had here.
// The recording callback plus the preview's ready events.
package com.aliyun.recorder.api;

import com.aliyun.recorder.callback.ErrorListener;

public interface RecorderListener extends ErrorListener {
    void onComplete(String outputPath);

    void onClipComplete(boolean isMax, long endTime);

    void onProgress(long duration);

    void onMaxDuration();

    void onInitReady();

    void onDrawReady();
}
