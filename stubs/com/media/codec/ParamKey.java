// Stand-in for the Aliyun short-video SDK's native parameter key (com.media.codec.ParamKey): the native SDK can't be had here.
// The number is the constant's position; only the native stand-ins receive it.
package com.media.codec;

public enum ParamKey {
    AudioCodecIdKey, VideoCodecIdKey;

    public int getValue() {
        return ordinal();
    }
}
