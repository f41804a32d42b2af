// Stand-in for the Aliyun short-video SDK's recording size/rate (com.aliyun.struct.recorder.MediaInfo): the native SDK can't be had here.
package com.aliyun.struct.recorder;

public class MediaInfo {
    private int fps;
    private int videoWidth;
    private int videoHeight;
    private boolean hwAutoSize;

    public int getFps() {
        return fps;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public boolean isHWAutoSize() {
        return hwAutoSize;
    }
}
