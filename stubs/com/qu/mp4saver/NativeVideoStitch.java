// Stand-in for the Aliyun short-video SDK's native clip joiner (com.qu.mp4saver.NativeVideoStitch): the native SDK can't be had here.
// Joins nothing, so it fails (-1).
package com.qu.mp4saver;

public class NativeVideoStitch {
    public static int stitchVideo(String[] clips, String outputPath) {
        return -1;
    }
}
