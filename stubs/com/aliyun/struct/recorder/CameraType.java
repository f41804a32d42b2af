// Stand-in for the Aliyun short-video SDK's camera choice (com.aliyun.struct.recorder.CameraType): the native SDK can't be had here.
package com.aliyun.struct.recorder;

import android.hardware.Camera;

public enum CameraType {
    BACK(Camera.CameraInfo.CAMERA_FACING_BACK);

    private final int type;

    CameraType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
