// Stand-in for the Aliyun short-video SDK's recording callback (com.aliyun.recorder.callback.RecorderListener): the native SDK can't be had here.
package com.aliyun.recorder.callback;

public interface RecorderListener extends ErrorListener {
    void onComplete(String outputPath);

    void onClipComplete(boolean isMax, long endTime);

    void onProgress(long duration);

    void onMaxDuration();
}
