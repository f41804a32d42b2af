/*
 * Bridges audio-capture events to AliyunRecorder. A successful or failed audio start both lead to
 * startNativeRecording, with a failure first calling quietAudioStream. Stop events end native
 * recording, and timestamps feed the progress listener.
 */
package com.aliyun.recorder;

import android.util.Log;

import com.aliyun.recorder.audio.AudioRecorder;
import com.qu.mp4saver.NativeRecorder;

class RecorderStateListener implements AudioRecorder.RecorderListener {
    final AliyunRecorder recorder;

    RecorderStateListener(AliyunRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public void onStop() {
        // Only a running session (1001) is stopped here; a stop during startup (1003) is handled
        // through pendingAction.
        if (recorder.state == 1001) {
            recorder.audioSource.pause();
            recorder.releaseAudioPlayer();
            NativeRecorder.stop(recorder.recorderHandle);
            Log.e("AliyunMediaRecorder", "NativeRecorder.stop");
            recorder.state = 1002;
        }
    }

    @Override
    public void onStartSuccess() {
        recorder.startNativeRecording();
    }

    @Override
    public void onStartFailed() {
        NativeRecorder.quietAudioStream(recorder.recorderHandle);
        recorder.startNativeRecording();
    }

    @Override
    public void onTimestamp(long timeStamp) {
        if (recorder.progressListener != null) {
            recorder.progressListener.onProgress(timeStamp);
        }
    }
}
