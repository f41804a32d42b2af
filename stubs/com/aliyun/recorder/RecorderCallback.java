// Stand-in for the Aliyun short-video SDK's native recorder callback (com.aliyun.recorder.RecorderCallback): the native SDK can't be had here.
// The native recorder stand-in never calls back.
package com.aliyun.recorder;

import com.qu.mp4saver.NativeRecorder;

class RecorderCallback implements NativeRecorder.CallBack {
    final AliyunRecorder recorder;

    RecorderCallback(AliyunRecorder recorder) {
        this.recorder = recorder;
    }
}
