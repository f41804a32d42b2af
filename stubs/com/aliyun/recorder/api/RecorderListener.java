// Stand-in for the Aliyun short-video SDK's recorder API callback (com.aliyun.recorder.api.RecorderListener): the native SDK can't be had here.
// The recording callback plus the preview's ready events.
package com.aliyun.recorder.api;

public interface RecorderListener extends com.aliyun.recorder.callback.RecorderListener {
    void onInitReady();

    void onDrawReady();
}
