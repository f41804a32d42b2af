/*
 * Handles background-music player events: an error code is reported to the log and forwarded to
 * the listener when present, while finish is ignored.
 */
package com.aliyun.recorder;

import com.duanqu.qupai.audio.NativeAudioPlayer;

class PlayerCallback implements NativeAudioPlayer.AudioCallback {
    final AliyunRecorder recorder;

    PlayerCallback(AliyunRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public void onError(int ec) {
        recorder.reportError(ec);
        if (recorder.listener != null) {
            recorder.listener.onError(ec);
        }
    }

    @Override
    public void onFinish() {

    }
}
