// Stand-in for the Aliyun short-video SDK's native MP4 recorder (com.qu.mp4saver.NativeRecorder): the native SDK can't be had here.
// Does nothing; records nothing. prepareVideo fails (-1), so nothing is ever written.
package com.qu.mp4saver;

public class NativeRecorder {
    /** Native event callback; the stand-in never calls it. */
    public interface CallBack {
    }

    public static long init() {
        return 0L;
    }

    public static void setCallBack(long handle, CallBack callBack) {
    }

    public static void setMaxFrameDiff(long handle, long diff) {
    }

    public static void aSource(long handle, long audioHandle) {
    }

    public static void vSource(long handle, long videoHandle) {
    }

    public static void setParam(long handle, int key, int value) {
    }

    public static int prepareVideo(long handle, int width, int height, String outputPath) {
        return -1;
    }

    public static void start(long handle) {
    }

    public static void stop(long handle) {
    }

    public static void cancel(long handle) {
    }

    public static void release(long handle) {
    }

    public static void quietAudioStream(long handle) {
    }
}
