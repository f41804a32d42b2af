// Stand-in for the Aliyun short-video SDK's recorder screen (com.aliyun.demo.recorder.AliyunVideoRecorder): the native SDK can't be had here.
// a() opens the screen for a result. The screen runs the first commit's recorder (com.aliyun.recorder, through
// AliyunRecorderCreator) and starts recording; the recorder's licence check refuses, so it reports an error
// instead of recording. The screen then says so in a toast and returns RESULT_CANCELED with no file.
package com.aliyun.demo.recorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.aliyun.recorder.AliyunRecorderCreator;
import com.aliyun.recorder.api.RecorderApi;
import com.aliyun.recorder.api.RecorderListener;
import com.aliyun.struct.snap.AliyunSnapVideoParam;

public class AliyunVideoRecorder extends Activity {
    private RecorderApi recorder;

    /**
     * param is not passed on, so every recording setting is dropped, unlike the SDK's screen,
     * which records with it.
     */
    public static void a(Activity activity, int requestCode, AliyunSnapVideoParam param) {
        activity.startActivityForResult(new Intent(activity, AliyunVideoRecorder.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recorder = AliyunRecorderCreator.getRecorderInstance(this);
        recorder.setRecordListener(new RecorderListener() {
            @Override
            public void onInitReady() {
            }

            @Override
            public void onDrawReady() {
            }

            @Override
            public void onComplete(String outputPath) {
            }

            @Override
            public void onClipComplete(boolean isMax, long endTime) {
            }

            @Override
            public void onProgress(long duration) {
            }

            @Override
            public void onMaxDuration() {
            }

            @Override
            public void onError(int errorCode) {
                Toast.makeText(AliyunVideoRecorder.this, "无法录制（错误码 " + errorCode + "）", Toast.LENGTH_LONG).show();
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        recorder.startRecording();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        recorder.release();
    }
}
