// Stand-in for the Aliyun short-video SDK's native parameter key (com.media.param.ParamKey): the native SDK can't be had here.
// The number is the constant's position; only the native stand-ins receive it.
package com.media.param;

public enum ParamKey {
    AudioCodecIdKey, VideoCodecIdKey, VideoGopSizeKey, VideoBpsKey, VideoQualityKey, VideoRotateKey;

    public int getKey() {
        return ordinal();
    }

    public int getValue() {
        return ordinal();
    }
}
