// Stand-in for the Aliyun short-video SDK's recorder error callback (com.aliyun.recorder.callback.ErrorListener): the native SDK can't be had here.
package com.aliyun.recorder.callback;

public interface ErrorListener {
    void onError(int errorCode);
}
