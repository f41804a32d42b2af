// Stand-in for the Aliyun short-video SDK's native audio mixer (com.duanqu.qupai.audio.NativeAudio): the native SDK can't be had here.
// Takes no sound; does nothing.
package com.duanqu.qupai.audio;

public class NativeAudio {
    public interface AudioCallback {
        void onError(int error);

        void onFinish();
    }

    public void setCallback(AudioCallback callback) {
    }

    public long getInputHandler() {
        return 0L;
    }

    public void init() {
    }

    public int getSoundId() {
        return 0;
    }

    public void addSound(int soundId, int length, int samples, byte[] data, long pts) {
    }

    public void setTempo(int soundId, float tempo) {
    }

    public void pause() {
    }

    public void release() {
    }

    public void Dispose() {
    }
}
