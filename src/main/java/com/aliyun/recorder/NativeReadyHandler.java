/*
 * Once native preview is ready, copies the preview's handle and video size into the renderer and
 * the recording session, then notifies the recorder's listener. On native destroy it sets the
 * render handle to -1, so the renderer no longer holds the old handle.
 */
package com.aliyun.recorder;

import com.qu.preview.callback.OnNativeReady;

class NativeReadyHandler implements OnNativeReady {
    final RecorderImpl recorder;

    NativeReadyHandler(RecorderImpl recorder) {
        this.recorder =recorder;
    }
    @Override
    public void onNativeReady() {
        recorder.render.setHandle(recorder.preview.getHandle());
        recorder.session.setVideoSource(recorder.preview.getHandle());
        recorder.session.setVideoWidth(recorder.preview.getVideoWidth());
        recorder.session.setVideoHeight(recorder.preview.getVideoHeight());

        if(null != recorder.listener)
            recorder.listener.onInitReady();
        // The progress listener is installed after onInitReady returns, so session timestamps
        // start reaching the preview only after the listener has heard of init.
        recorder.session.setProgressListener(new TimestampListener(this));
    }

    @Override
    public void onDrawReady() {
        if(null != recorder.listener)
            recorder.listener.onDrawReady();
    }

    @Override
    public void onNativeDestroy() {
        recorder.render.setHandle(-1L);
    }
}
