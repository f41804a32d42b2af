// Stand-in for the Aliyun short-video SDK's preview texture callback (com.qu.preview.callback.OnTextureIdCallBack): the native SDK can't be had here.
package com.qu.preview.callback;

public interface OnTextureIdCallBack {
}
