// Stand-in for the Aliyun short-video SDK's native media parser (com.duanqu.transcode.NativeParser): the native SDK can't be had here.
// Parses nothing: every value is empty.
package com.duanqu.transcode;

public class NativeParser {
    public void init(String path) {
    }

    public String getValue(int key) {
        return "";
    }

    public void release() {
    }

    public void dispose() {
    }
}
