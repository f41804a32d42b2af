/*
 * Runnable posted to the cropper's handler. It passes an error code to the callback, if one is
 * set, then resets the shared status to 0 under the cropper's lock.
 */
package com.aliyun.svideo.crop;

class ErrorNotifyTask implements Runnable {

    final TranscodeListener listener;
    final int errorCode;

    ErrorNotifyTask(TranscodeListener listener, int errorCode) {
        this.listener = listener;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        if (listener.params.callback != null) {
            listener.params.callback.onError(errorCode);
        }
        synchronized (listener.params.lock) {
            listener.params.status = 0;
        }
    }
}
