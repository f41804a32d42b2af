/*
 * On the main looper, releases the transcoder and unblocks transcodeMusic without setting failed.
 */
package com.aliyun.recorder.audio;

class ExitTask implements Runnable {
    final TranscodeListener callback;

    ExitTask(TranscodeListener callback) {
        this.callback = callback;
    }

    @Override
	public void run() {
		callback.transcoder.transcoder.release();
		callback.transcoder.finishLatch.countDown();
	}
}
