// Stand-in for the Aliyun short-video SDK's camera proxy (com.qu.preview.CameraProxy): the native SDK can't be had here.
package com.qu.preview;

public class CameraProxy {
    /** Internal camera frame callback; the stand-in delivers no frames. */
    public interface OnFrameCallBackInternal {
    }
}
