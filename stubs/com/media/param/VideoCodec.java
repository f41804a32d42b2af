// Stand-in for the Aliyun short-video SDK's video codec id (com.media.param.VideoCodec): the native SDK can't be had here.
// The number is the constant's position; only the native stand-ins receive it.
package com.media.param;

public enum VideoCodec {
    AlivcH264Codec, SoftH264Codec;

    public int getId() {
        return ordinal();
    }

    public int getValue() {
        return ordinal();
    }
}
