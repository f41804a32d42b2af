// Stand-in for the Aliyun short-video SDK's audio codec id (com.media.param.AudioCodec): the native SDK can't be had here.
// The number is the constant's position; only the native stand-ins receive it.
package com.media.param;

public enum AudioCodec {
    HardwareAAC, SoftAAC;

    public int getId() {
        return ordinal();
    }

    public int getValue() {
        return ordinal();
    }
}
