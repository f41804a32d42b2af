// Stand-in for the Aliyun short-video SDK's camera frame callback (com.qu.preview.callback.OnFrameCallBack): the native SDK can't be had here.
package com.qu.preview.callback;

public interface OnFrameCallBack {
}
