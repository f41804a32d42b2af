// Stand-in for the Aliyun short-video SDK's scale mode (com.aliyun.struct.common.ScaleMode): the native SDK can't be had here.
package com.aliyun.struct.common;

public enum ScaleMode {
    PS
}
