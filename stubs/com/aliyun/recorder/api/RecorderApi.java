// Stand-in for the Aliyun short-video SDK's recorder API (com.aliyun.recorder.api.RecorderApi): the native SDK can't be had here.
// The methods com.aliyun.recorder.RecorderImpl implements.
package com.aliyun.recorder.api;

import android.net.Uri;
import android.opengl.GLSurfaceView;

import com.aliyun.struct.common.VideoQuality;
import com.aliyun.struct.effect.EffectFilter;
import com.aliyun.struct.recorder.CameraType;
import com.aliyun.struct.recorder.FlashType;
import com.aliyun.struct.recorder.MediaInfo;
import com.qu.preview.callback.OnFrameCallBack;
import com.qu.preview.callback.OnTextureIdCallBack;

/**
 * Operations through which AliyunVideoRecorder drives the recorder: setup, preview, recording,
 * camera controls and listeners. AliyunRecorderCreator returns a RecorderImpl as this type.
 */
public interface RecorderApi {
    void setMediaInfo(MediaInfo mediaInfo);

    RecorderConfig getConfig();

    void setOutputPath(String path);

    void setVideoQuality(VideoQuality quality);

    void setVideoBitrate(int bitrate);

    void setAudioBitrate(int bitrate);

    void setCameraType(CameraType type);

    void setSurfaceView(GLSurfaceView surfaceView);

    void startPreview();

    void stopPreview();

    void release();

    int switchFilter(EffectFilter filter);

    int getCameraId();

    int getRecordedFrames();

    boolean switchFlash(FlashType flashType);

    void setZoom(float distance);

    void setExposureCompensation(float value);

    void setFocusPoint(float x, float y);

    void setBeautyLevel(int beautyLevel);

    void startRecording();

    void stopRecording();

    int getDuration();

    void pauseRecording();

    Uri getOutputUri();

    void setBeautyEnabled(boolean enabled);

    void setRecordListener(RecorderListener listener);

    void setFrameCallback(OnFrameCallBack callback);

    void setRotation(int rotation);

    void setFrameRateLimit(int frameRateLimit);

    void setOnTextureIdCallback(OnTextureIdCallBack callback);
}
