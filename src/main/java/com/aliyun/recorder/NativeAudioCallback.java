/*
 * Receives audio source events for AliyunRecorder: errors are logged through reportError and then
 * passed to the listener if one is set, while finish events are ignored.
 */
package com.aliyun.recorder;

import com.duanqu.qupai.audio.NativeAudio;

class NativeAudioCallback implements NativeAudio.AudioCallback {
    final AliyunRecorder recorder;

    NativeAudioCallback(AliyunRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public void onError(int audioError) {
        recorder.reportError(audioError);
        if (recorder.listener != null) {
            recorder.listener.onError(audioError);
        }
    }

    @Override
    public void onFinish() {

    }
}
