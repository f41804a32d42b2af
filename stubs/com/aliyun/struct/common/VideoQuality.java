// Stand-in for the Aliyun short-video SDK's video quality (com.aliyun.struct.common.VideoQuality): the native SDK can't be had here.
package com.aliyun.struct.common;

public enum VideoQuality {
    SSD, HD, SD, LD, PD, EPD
}
