// Stand-in for the Aliyun short-video SDK's audio codec id (com.media.codec.AudioCodec): the native SDK can't be had here.
// The number is the constant's position; only the native stand-ins receive it.
package com.media.codec;

public enum AudioCodec {
    HardwareAAC;

    public int getValue() {
        return ordinal();
    }
}
