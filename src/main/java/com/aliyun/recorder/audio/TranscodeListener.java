/*
 * Receives NativeTranscode callbacks for a MusicTranscoder. onError and onExit post ErrorTask or
 * ExitTask to its main-looper handler to release the transcoder and unblock the waiting call;
 * progress, render and part-complete callbacks are ignored.
 */
package com.aliyun.recorder.audio;

import com.duanqu.transcode.NativeTranscode;

class TranscodeListener implements NativeTranscode.TranscodeCallback {
    final MusicTranscoder transcoder;

    TranscodeListener(MusicTranscoder transcoder) {
        this.transcoder = transcoder;
    }

    @Override
	public void onError(int param) {
		transcoder.handler.post(new ErrorTask(this));
	}

	@Override
	public void onExit(long param) {
		transcoder.handler.post(new ExitTask(this));
	}

	@Override
	public void onProgress(int index) {
		
	}

	@Override
	public void onRender() {
		
	}

	@Override
	public void onPartComplete(int index) {
		
	}
}
