// Stand-in for the Aliyun short-video SDK's still-picture callback (com.aliyun.recorder.PictureHandler): the native SDK can't be had here.
// The preview stand-in takes no pictures, so this is never called.
package com.aliyun.recorder;

class PictureHandler {
    PictureHandler(RecorderImpl recorder) {
    }
}
