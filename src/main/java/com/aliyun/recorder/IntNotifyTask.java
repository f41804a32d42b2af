/*
 * Runnable that passes an integer error code to the recorder listener's onError, doing nothing
 * when no listener is set.
 */
package com.aliyun.recorder;

class IntNotifyTask implements Runnable {
    final RecorderCallback owner;
    final int what;

    IntNotifyTask(RecorderCallback owner, int what) {
        this.owner = owner;
        this.what = what;
    }

    @Override
    public void run() {
        if (owner.recorder.listener != null) {
            owner.recorder.listener.onError(what);
        }
    }
}
