// Stand-in for the Aliyun short-video SDK's native preview lifecycle callback (com.qu.preview.callback.OnNativeReady): the native SDK can't be had here.
package com.qu.preview.callback;

public interface OnNativeReady {
    void onNativeReady();

    void onDrawReady();

    void onNativeDestroy();
}
