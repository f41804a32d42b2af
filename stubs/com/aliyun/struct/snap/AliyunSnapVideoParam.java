// Stand-in for the Aliyun short-video SDK's recorder screen settings (com.aliyun.struct.snap.AliyunSnapVideoParam): the native SDK can't be had here.
// The recorder stand-in reads none of these settings, so none is kept; durations are in milliseconds.
package com.aliyun.struct.snap;

import com.aliyun.struct.common.ScaleMode;
import com.aliyun.struct.common.VideoQuality;
import com.aliyun.struct.recorder.CameraType;
import com.aliyun.struct.recorder.FlashType;

public class AliyunSnapVideoParam {
    public static class Builder {
        private final AliyunSnapVideoParam param = new AliyunSnapVideoParam();

        public Builder setResulutionMode(int mode) {
            return this;
        }

        public Builder setRatioMode(int mode) {
            return this;
        }

        public Builder setRecordMode(int mode) {
            return this;
        }

        public Builder setBeautyLevel(int level) {
            return this;
        }

        public Builder setBeautyStatus(boolean on) {
            return this;
        }

        public Builder setCameraType(CameraType type) {
            return this;
        }

        public Builder setFlashType(FlashType type) {
            return this;
        }

        public Builder setNeedClip(boolean needClip) {
            return this;
        }

        public Builder setMaxDuration(int duration) {
            return this;
        }

        public Builder setMinDuration(int duration) {
            return this;
        }

        public Builder setVideoQuality(VideoQuality quality) {
            return this;
        }

        public Builder setGop(int gop) {
            return this;
        }

        public Builder setMinVideoDuration(int duration) {
            return this;
        }

        public Builder setMaxVideoDuration(int duration) {
            return this;
        }

        public Builder setMinCropDuration(int duration) {
            return this;
        }

        public Builder setFrameRate(int frameRate) {
            return this;
        }

        public Builder setCropMode(ScaleMode mode) {
            return this;
        }

        public AliyunSnapVideoParam build() {
            return param;
        }
    }
}
