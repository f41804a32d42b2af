/*
 * Runnable that tells the recorder's listener a clip finished, passing whether the maximum was
 * reached and the clip's end time; it does nothing when no listener is set.
 */
package com.aliyun.recorder;

import com.aliyun.common.project.Clip;

class ClipEndNotifyTask implements Runnable {
    final RecorderCallback owner;
    final boolean isMax;
    final Clip clip;

    ClipEndNotifyTask(RecorderCallback owner, boolean isMax, Clip clip) {
        this.owner = owner;
        this.isMax = isMax;
        this.clip = clip;
    }

    @Override
    public void run() {
        if (owner.recorder.listener != null) {
            owner.recorder.listener.onClipComplete(isMax, clip.getEndTime());
        }
    }
}
