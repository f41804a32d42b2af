/*
 * Runnable that releases the transcoder and then, under the cropper's lock, reports the exit by
 * status. Status 1 calls onComplete with the length, and status 2 calls onCancelComplete. Both
 * reset status to 0.
 */
package com.aliyun.svideo.crop;

class ExitNotifyTask implements Runnable {

    final TranscodeListener listener;
    final long llength;

    ExitNotifyTask(TranscodeListener listener, long llength) {
        this.listener = listener;
        this.llength = llength;
    }

    @Override
    public void run() {
        listener.params.transcoder.release();
        synchronized (listener.params.lock) {
            // Any other status, or a null callback, leaves the status unchanged and notifies
            // nothing.
            if (listener.params.callback != null
                    && listener.params.status == 1) {
                listener.params.status = 0;
                listener.params.callback.onComplete(llength);
            } else if (listener.params.callback != null
                    && listener.params.status == 2) {
                listener.params.status = 0;
                listener.params.callback.onCancelComplete();
            }
        }
    }
}
