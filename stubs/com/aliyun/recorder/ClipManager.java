// Stand-in for the Aliyun short-video SDK's recorded-clip list (com.aliyun.recorder.ClipManager): the native SDK can't be had here.
// Nothing is recorded, so the list stays empty.
package com.aliyun.recorder;

import android.content.Context;
import android.net.Uri;

import com.aliyun.common.project.Clip;
import com.aliyun.recorder.api.RecorderConfig;

import java.util.ArrayList;
import java.util.List;

class ClipManager implements RecorderConfig {
    private final List<Clip> clips = new ArrayList<>();
    private long maxDuration;

    ClipManager(Context context) {
    }

    List<Clip> getClips() {
        return clips;
    }

    /** Total recorded time: the end of the last clip. */
    long getDuration() {
        return clips.isEmpty() ? 0L : clips.get(clips.size() - 1).getEndTime();
    }

    long getMaxDuration() {
        return maxDuration;
    }

    void setSessionId(String sessionId) {
    }

    /** No output has been written. */
    Uri getOutputUri() {
        return null;
    }
}
