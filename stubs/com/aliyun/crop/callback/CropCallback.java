// Stand-in for the Aliyun short-video SDK's crop callback (com.aliyun.crop.callback.CropCallback): the native SDK can't be had here.
package com.aliyun.crop.callback;

public interface CropCallback {
    void onProgress(int percent);

    void onError(int code);

    void onComplete(long duration);

    void onCancelComplete();
}
