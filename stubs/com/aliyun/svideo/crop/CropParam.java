// Stand-in for the Aliyun short-video SDK's crop settings (com.aliyun.svideo.crop.CropParam): the native SDK can't be had here.
// Times are in milliseconds.
package com.aliyun.svideo.crop;

import android.graphics.Rect;

import com.aliyun.struct.common.ScaleMode;
import com.aliyun.struct.common.VideoQuality;

/**
 * Nothing here sets these fields, so each getter gives null or zero, whereas the SDK's CropParam
 * has setters that fill them.
 */
class CropParam {
    private String inputPath;
    private int outputWidth;
    private int outputHeight;
    private long startTime;
    private long endTime;
    private ScaleMode cropMode;
    private Rect cropRect;
    private VideoQuality quality;
    private int frameRate;
    private int gop;
    private int bitrate;

    String getInputPath() {
        return inputPath;
    }

    int getOutputWidth() {
        return outputWidth;
    }

    int getOutputHeight() {
        return outputHeight;
    }

    long getStartTime() {
        return startTime;
    }

    long getEndTime() {
        return endTime;
    }

    ScaleMode getCropMode() {
        return cropMode;
    }

    Rect getCropRect() {
        return cropRect;
    }

    VideoQuality getQuality() {
        return quality;
    }

    int getFrameRate() {
        return frameRate;
    }

    int getGop() {
        return gop;
    }

    int getBitrate() {
        return bitrate;
    }
}
