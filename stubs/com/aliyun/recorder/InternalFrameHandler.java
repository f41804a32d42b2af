// Stand-in for the Aliyun short-video SDK's internal camera-frame callback (com.aliyun.recorder.InternalFrameHandler): the native SDK can't be had here.
// The preview stand-in delivers no frames, so this is never called.
package com.aliyun.recorder;

import com.qu.preview.CameraProxy;

class InternalFrameHandler implements CameraProxy.OnFrameCallBackInternal {
    InternalFrameHandler(RecorderImpl recorder) {
    }
}
