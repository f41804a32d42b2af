// Stand-in for the Aliyun short-video SDK's flash mode (com.aliyun.struct.recorder.FlashType): the native SDK can't be had here.
package com.aliyun.struct.recorder;

public enum FlashType {
    AUTO
}
