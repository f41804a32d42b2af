// Stand-in for the Aliyun short-video SDK's native transcoder (com.duanqu.transcode.NativeTranscode): the native SDK can't be had here.
// Transcodes nothing, so start fails (-1) and no callback ever comes.
package com.duanqu.transcode;

public class NativeTranscode {
    public interface TranscodeCallback {
        void onProgress(int progress);

        void onError(int error);

        void onExit(long length);

        void onPartComplete(int partIndex);

        void onRender();
    }

    public void setExtraParam(int key, int value) {
    }

    public void setElementParam(String path, long start, long end, int a, int b, int c, int d, int e, int f) {
    }

    public void init(int a, int b, int c, int d, String outputPath, String tempDir) {
    }

    public void setCallback(TranscodeCallback callback) {
    }

    public int start() {
        return -1;
    }

    public void release() {
    }

    public void dispose() {
    }
}
