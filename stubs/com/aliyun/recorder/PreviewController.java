// Stand-in for the Aliyun short-video SDK's camera preview controller (com.aliyun.recorder.PreviewController): the native SDK can't be had here.
// Opens no camera and shows nothing; the native preview is never ready, so no handle is ever set.
package com.aliyun.recorder;

import android.hardware.Camera;
import android.opengl.GLSurfaceView;

import com.aliyun.struct.recorder.FlashType;
import com.qu.preview.CameraProxy;
import com.qu.preview.callback.OnFrameCallBack;
import com.qu.preview.callback.OnNativeReady;
import com.qu.preview.callback.OnTextureIdCallBack;

class PreviewController {
    void setOnNativeReady(OnNativeReady callback) {
    }

    void setOnPictureCallBack(PictureHandler callback) {
    }

    void setOnFrameCallBackInternal(CameraProxy.OnFrameCallBackInternal callback) {
    }

    void setOnFrameCallBack(OnFrameCallBack callback) {
    }

    void setOnTextureIdCallBack(OnTextureIdCallBack callback) {
    }

    void setDisplayView(GLSurfaceView view) {
    }

    void setFps(int fps) {
    }

    int setVideoSize(int width, int height, boolean hwAutoSize) {
        return 0;
    }

    void setCameraType(int type) {
    }

    void startPreview() {
    }

    void stopPreview() {
    }

    void release() {
    }

    /** No native preview: the invalid handle. */
    long getHandle() {
        return -1L;
    }

    int getVideoWidth() {
        return 0;
    }

    int getVideoHeight() {
        return 0;
    }

    int getRotationOffset() {
        return 0;
    }

    Camera.CameraInfo getCameraInfo() {
        return new Camera.CameraInfo();
    }

    int getCurrentFrames() {
        return 0;
    }

    boolean switchFlash(FlashType flashType) {
        return false;
    }

    void setZoom(float distance) {
    }

    void setExposureCompensation(float value) {
    }

    void setFocus(float x, float y) {
    }

    int checkRecordState() {
        return 0;
    }

    void setFrameRateLimit(int limit) {
    }

    void setTimestamp(long timestamp) {
    }
}
