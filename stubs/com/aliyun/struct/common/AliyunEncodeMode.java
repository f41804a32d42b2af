// Stand-in for the Aliyun short-video SDK's encoder choice (com.aliyun.struct.common.AliyunEncodeMode): the native SDK can't be had here.
package com.aliyun.struct.common;

public enum AliyunEncodeMode {
    HardwareEncode, SortEncode
}
