// Stand-in for the Aliyun short-video SDK's recorder configuration (com.aliyun.recorder.api.RecorderConfig): the native SDK can't be had here.
package com.aliyun.recorder.api;

public interface RecorderConfig {
}
