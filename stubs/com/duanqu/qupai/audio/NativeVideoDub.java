// Stand-in for the Aliyun short-video SDK's native dubbing (com.duanqu.qupai.audio.NativeVideoDub): the native SDK can't be had here.
// Dubs nothing, so start fails (-1).
package com.duanqu.qupai.audio;

public class NativeVideoDub {
    public void setVideoSource(String path) {
    }

    public void setDubSource(String path, long start, long end, boolean loop) {
    }

    public int start(String outputPath) {
        return -1;
    }

    public void Dispose() {
    }
}
