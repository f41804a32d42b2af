// Stand-in for the Aliyun short-video SDK's native music player (com.duanqu.qupai.audio.NativeAudioPlayer): the native SDK can't be had here.
// Plays nothing.
package com.duanqu.qupai.audio;

public class NativeAudioPlayer {
    public interface AudioCallback {
        void onError(int error);

        void onFinish();
    }

    public void setCallback(AudioCallback callback) {
    }

    public int addSource(String path, long offset, long start, long end, boolean loop) {
        return 0;
    }

    public void init() {
    }

    public void setTempo(int sourceId, float tempo) {
    }

    public void play() {
    }

    public void pause() {
    }

    public void release() {
    }

    public void Dispose() {
    }
}
