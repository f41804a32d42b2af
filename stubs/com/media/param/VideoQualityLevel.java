// Stand-in for the Aliyun short-video SDK's encoder quality level (com.media.param.VideoQualityLevel): the native SDK can't be had here.
// The number is the constant's position; only the native stand-ins receive it.
package com.media.param;

public enum VideoQualityLevel {
    Super, High, Meidan, Low, Poor, ExtraPoor;

    public int getValue() {
        return ordinal();
    }
}
