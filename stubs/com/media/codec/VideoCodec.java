// Stand-in for the Aliyun short-video SDK's video codec id (com.media.codec.VideoCodec): the native SDK can't be had here.
// The number is the constant's position; only the native stand-ins receive it.
package com.media.codec;

public enum VideoCodec {
    AlivcH264Codec;

    public int getValue() {
        return ordinal();
    }
}
