// Stand-in for the Aliyun short-video SDK's recorder factory (com.aliyun.recorder.AliyunRecorderCreator): the
// native SDK can't be had here. It hands out the first commit's com.aliyun.recorder.RecorderImpl.
package com.aliyun.recorder;

import android.content.Context;

import com.aliyun.recorder.api.RecorderApi;

public class AliyunRecorderCreator {
    public static RecorderApi getRecorderInstance(Context context) {
        return new RecorderImpl(context);
    }
}
