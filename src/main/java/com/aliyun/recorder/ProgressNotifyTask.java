/*
 * Runnable that reports progress and, once the recording passes the clip manager's maximum
 * duration, notifies the listener and requests a stop.
 */
package com.aliyun.recorder;

class ProgressNotifyTask implements Runnable {
    final RecorderCallback owner;
    final long curTime;

    ProgressNotifyTask(RecorderCallback owner, long curTime) {
        this.owner = owner;
        this.curTime = curTime;
    }

    @Override
    public void run() {
        if (owner.recorder.listener != null) {
            owner.recorder.listener.onProgress(owner.recorder.currentTime);
        }
        // The test is strictly greater, so with a max of 15000 a curTime of 15001 triggers it;
        // clearing finishPending keeps later ticks from stopping again.
        if (curTime > owner.recorder.clipManager.getMaxDuration() && owner.recorder.finishPending) {
            if (owner.recorder.listener != null) {
                owner.recorder.listener.onMaxDuration();
            }
            owner.recorder.requestStop();
            owner.recorder.finishPending = false;
        }
    }
}
