package com.aliyun.recorder.audio;

class ErrorTask implements Runnable {
    final TranscodeListener callback;

    ErrorTask(TranscodeListener callback) {
        this.callback = callback;
    }

    @Override
	public void run() {
		// Releases the transcoder and then unblocks the waiting transcodeMusic call, which fails.
		callback.transcoder.transcoder.release();
		callback.transcoder.failed = true;
		callback.transcoder.finishLatch.countDown();
	}
}
