/*
 * Forwards each recording progress timestamp from the session to the preview, reaching the preview
 * through the handler's recorder.
 */
package com.aliyun.recorder;

class TimestampListener implements AliyunRecorder.ProgressListener {
    final NativeReadyHandler parent;

    TimestampListener(NativeReadyHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onProgress(long timeStamp) {
        parent.recorder.preview.setTimestamp(timeStamp);
    }
}
