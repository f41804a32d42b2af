// Stand-in for the Aliyun short-video SDK's crop progress notice (com.aliyun.svideo.crop.ProgressNotifyTask): the native SDK can't be had here.
package com.aliyun.svideo.crop;

class ProgressNotifyTask implements Runnable {
    final TranscodeListener listener;
    final int progress;

    ProgressNotifyTask(TranscodeListener listener, int progress) {
        this.listener = listener;
        this.progress = progress;
    }

    @Override
    public void run() {
        if (listener.params.callback != null) {
            listener.params.callback.onProgress(progress);
        }
    }
}
