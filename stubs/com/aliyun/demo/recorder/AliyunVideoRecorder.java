// Stand-in for the Aliyun short-video SDK's recorder screen (com.aliyun.demo.recorder.AliyunVideoRecorder): the native SDK can't be had here.
// With no recorder, starting it does nothing: no screen opens and nothing is recorded.
package com.aliyun.demo.recorder;

import android.app.Activity;

import com.aliyun.struct.snap.AliyunSnapVideoParam;

public class AliyunVideoRecorder {
    public static void a(Activity activity, int requestCode, AliyunSnapVideoParam param) {
    }
}
