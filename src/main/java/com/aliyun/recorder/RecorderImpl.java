/*
 * Implements the recorder API by splitting the work three ways: a preview controller for the
 * camera, a renderer for filters, beauty and pasters, and a native recording session. The
 * constructor creates a log reporter, then the session, and registers handlers so that, when
 * native preview is ready, its handle reaches the renderer and the session. Callers set media
 * info, the surface and listeners, start preview, then start and stop recording. release detaches
 * callbacks before freeing the preview, the session and the face module. Several calls also submit
 * a report task to the reporter's executor, and startRecording refuses to run while the license is
 * incomplete.
 */
package com.aliyun.recorder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.util.Log;

import com.aliyun.aliface.AliFace;
import com.aliyun.common.license.LicenseImpl;
import com.aliyun.log.debug.Logger;
import com.aliyun.log.report.LogExecutor;
import com.aliyun.log.report.LogManager;
import com.aliyun.log.report.LogReporter;
import com.aliyun.recorder.api.RecorderApi;
import com.aliyun.recorder.RecorderCallback;
import com.aliyun.recorder.api.RecorderConfig;
import com.aliyun.recorder.api.RecorderListener;
import com.aliyun.struct.common.AliyunEncodeMode;
import com.aliyun.struct.common.VideoQuality;
import com.aliyun.struct.effect.EffectBase;
import com.aliyun.struct.effect.EffectFilter;
import com.aliyun.struct.effect.EffectPaster;
import com.aliyun.struct.recorder.CameraType;
import com.aliyun.struct.recorder.FlashType;
import com.aliyun.struct.recorder.MediaInfo;
import com.qu.preview.AliyunRender;
import com.qu.preview.CameraProxy;
import com.qu.preview.callback.OnFrameCallBack;
import com.qu.preview.callback.OnTextureIdCallBack;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 录制的控制类
 */
class RecorderImpl implements RecorderApi {

    /**
     * Receives init, draw and error callbacks and is also given to the session by
     * setRecordListener; while it is null those callbacks are skipped.
     */
    RecorderListener listener;
    boolean recording;
    boolean previewing;
    /**
     * Released in release when it is non-null.
     */
    AliFace faceModule;
    int faceCount;
    RecorderCallback callback;
    PreviewController preview = new PreviewController();
    AliyunRender render = new AliyunRender();
    /**
     * setFaces uses the first element as the template for face pasters and returns -1 while this
     * list is empty.
     */
    private CopyOnWriteArrayList<EffectBase> pasterEffects = new CopyOnWriteArrayList<>();
    /**
     * Holds one paster per tracked face, index-aligned with the face array passed to setFaces; its
     * first entry is the template paster itself.
     */
    private CopyOnWriteArrayList<EffectBase> facePasters = new CopyOnWriteArrayList<>();
    boolean faceDetectEnabled = false;
    /**
     * -1 means no current texture; stopPreview resets it to this value.
     */
    int textureId = -1;
    /**
     * Attached to the preview by startPreview and detached by stopPreview.
     */
    private CameraProxy.OnFrameCallBackInternal frameCallbackInternal = new InternalFrameHandler(this);
    private Logger logger;

    //录像对象
    AliyunRecorder session;

    /**
     * Checked once in the constructor; startRecording refuses to run unless isLicenseCompletion is
     * true.
     */
    LicenseImpl license;

    public RecorderImpl(Context context) {
        //初始化统计日志
        LogManager.createReporter(context, RecorderImpl.class.getName());
        logger = new Logger(RecorderImpl.class.getName());
        // Must follow createReporter, because reportInit looks the reporter up under the same
        // class-name key and skips when none is found.
        reportInit();
        session = new AliyunRecorder(context.getApplicationContext());
        // The native-ready handler reads preview, render, session and listener from this object
        // whenever it fires.
        preview.setOnNativeReady(new NativeReadyHandler(this));
        preview.setOnPictureCallBack(new PictureHandler(this));

        license = LicenseImpl.getInstance(context.getApplicationContext());
        license.checkLicense(context.getApplicationContext());
    }

    // Picture rotation in degrees for the given camera, plus the preview's rotation offset
    int getPictureRotation(Camera.CameraInfo info) {
        // Maps the sensor orientation to a base angle; orientations not listed (90 for front, 270
        // for back) and other facings give 0. Example: a back camera with orientation 90 and
        // offset 0 returns 180.
        int facing = info.facing;
        int degrees = 0;
        if (facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            int orientation = info.orientation;
            if (orientation == 0) {
                degrees = 270;
            } else if (orientation == 180) {
                degrees = 90;
            } else if (orientation == 270) {
                degrees = 180;
            }
        } else if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
            int orientation = info.orientation;
            if (orientation == 0) {
                degrees = 270;
            } else if (orientation == 90) {
                degrees = 180;
            } else if (orientation == 180) {
                degrees = 90;
            }
        }
        return degrees + preview.getRotationOffset();
    }

    Bitmap rotateAndMirror(Bitmap bitmap, int degrees) {
        Matrix matrix = new Matrix();
        // Rotation is applied first and the horizontal flip second, so the mirror acts on the
        // already rotated image.
        matrix.postRotate(degrees);
        matrix.postScale(-1.0F, 1.0F);
        try {
            // On OutOfMemoryError the error is logged and the original bitmap is returned
            // unchanged.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (OutOfMemoryError e) {
            Log.e("exception", e.getMessage());
        }
        return bitmap;
    }

    @Override
    public void setMediaInfo(MediaInfo mediaInfo) {
        // The frame rate is applied before validation, so it stays set even when a size check
        // below throws.
        preview.setFps(mediaInfo.getFps());
        if (mediaInfo.getVideoWidth() == 0 || mediaInfo.getVideoHeight() == 0) {
            throw new IllegalArgumentException("The width or height must > 0");
        }
        // A negative result from the preview is treated as an unsupported size and turned into an
        // exception.
        if (preview.setVideoSize(mediaInfo.getVideoWidth(),
                mediaInfo.getVideoHeight(), mediaInfo.isHWAutoSize()) < 0) {
            throw new IllegalArgumentException("The width or height must be multiple of 16");
        }
    }

    @Override
    public RecorderConfig getConfig() {
        return session.getClipManager();
    }

    @Override
    public void setOutputPath(String path) {
        session.setOutputPath(path);
    }

    @Override
    public void setVideoQuality(VideoQuality quality) {
        session.setVideoQuality(quality);
    }

    @Override
    public void setVideoBitrate(int mBps) {
        session.setVideoBitrate(mBps);
    }

    @Override
    public void setAudioBitrate(int mBps) {
        session.setAudioBitrate(mBps);
    }

    @Override
    public void setCameraType(CameraType type) {
        preview.setCameraType(type.getType());
    }

    @Override
    public void setSurfaceView(GLSurfaceView surfaceView) {
        preview.setDisplayView(surfaceView);
    }


    @Override
    public void startPreview() {
        // Attaching the internal frame handler before starting lets frames from the start of
        // preview reach it.
        preview.setOnFrameCallBackInternal(frameCallbackInternal);
        preview.startPreview();
    }

    @Override
    public void stopPreview() {
        preview.stopPreview();
        preview.setOnFrameCallBackInternal(null);
        textureId = -1;
    }

    @Override
    public void release() {
        LogManager.destroyReporter(RecorderImpl.class.getName());
        // Every preview callback is cleared before preview.release and the session's listeners
        // before session.release, so no handler stays registered on an object that is being
        // released.
        preview.setOnNativeReady(null);
        preview.setOnTextureIdCallBack(null);
        preview.setOnFrameCallBack(null);
        preview.setOnPictureCallBack(null);
        preview.setOnFrameCallBackInternal(null);
        preview.release();
        session.setProgressListener(null);
        session.setListener(null);
        session.release();

        if (faceModule != null) {
            faceModule.releaseFaceModule();
        }
    }

    @Override
    public int switchFilter(EffectFilter filter) {
        // The filter path is reported before the switch, and the renderer's result code is
        // returned unchanged.
        reportFilter(filter.getPath());

        int ret;
        ret = render.switchEff(filter.getPath());

        return ret;
    }

    private void reportFilter(String path) {
        // Every report helper follows this pattern: look the reporter up by class name, then
        // submit a task to its executor, skipping quietly when either is null.
        LogReporter reporter = LogManager.getReporter(RecorderImpl.class.getName());
        if (reporter != null) {
            LogExecutor executor = reporter.getExecutor();
            if (executor != null) {
                executor.execute(new FilterReportTask(this, path));
            }
        }
    }

    @Override
    public int getCameraId() {
        // The id is that of the first camera whose facing matches the preview's current camera.
        int facing = preview.getCameraInfo().facing;
        // A single CameraInfo is reused for every query; -1 is returned when no camera has the
        // preview's facing.
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getRecordedFrames() {
        // Each frame-count query is also reported.
        reportFrameQuery();
        return preview.getCurrentFrames();
    }

    private void reportFrameQuery() {
        LogReporter reporter = LogManager.getReporter(RecorderImpl.class.getName());
        if (reporter != null) {
            LogExecutor executor = reporter.getExecutor();
            if (executor != null) {
                executor.execute(new FrameReportTask(this));
            }
        }
    }

    @Override
    public boolean switchFlash(FlashType flashType) {
        return preview.switchFlash(flashType);
    }


    @Override
    public void setZoom(float distance) {
        preview.setZoom(distance);
    }

    @Override
    public void setExposureCompensation(float value) {
        preview.setExposureCompensation(value);
    }

    @Override
    public void setFocusPoint(float x, float y) {
        preview.setFocus(x, y);
    }

    @Override
    public void setBeautyLevel(int beautyLevel) {
        render.setBeautyLevel(beautyLevel);
    }


    @Override
    public void startRecording() {
        if (session == null) {
            return;
        }
        // A null license skips this check; an incomplete one yields error -1001 without touching
        // the session.
        if(license!=null && !license.isLicenseCompletion()){
            if (listener != null) {
                listener.onError(-1001);
            }
            Log.e("AliYunLog", "License is invalid, so [startRecording] not working!");
            return;
        }
        // Hardware encoding is set on every start, before the state check.
        session.setEncodeMode(AliyunEncodeMode.HardwareEncode);
        // A positive state from the preview blocks recording: -2001 is both reported and passed to
        // the listener, and the session is not started.
        if (preview.checkRecordState() > 0) {
            reportError(-2001);
            if (listener != null) {
                listener.onError(-2001);
            }
            return;
        }
        session.startRecording();
        reportStartRecording();
    }

    private void reportStartRecording() {
        LogReporter reporter = LogManager.getReporter(RecorderImpl.class.getName());
        if (reporter != null) {
            LogExecutor executor = reporter.getExecutor();
            if (executor != null) {
                executor.execute(new StartRecordReportTask(this, reporter));
            }
        }
    }

    private void reportError(int errorCode) {
        LogReporter reporter = LogManager.getReporter(RecorderImpl.class.getName());
        if (reporter != null) {
            LogExecutor executor = reporter.getExecutor();
            if (executor != null) {
                // Unlike the other report tasks, this one receives the session instead of this
                // object.
                executor.execute(new ErrorReportTask(session, errorCode, reporter));
            }
        }
    }

    @Override
    public void stopRecording() {
        if (session == null) {
            return;
        }
        // The stop report is submitted right after the stop request.
        session.requestStop();
        reportStopRecording();
    }

    private void reportStopRecording() {
        LogReporter reporter = LogManager.getReporter(RecorderImpl.class.getName());
        if (reporter != null) {
            LogExecutor executor = reporter.getExecutor();
            if (executor != null) {
                executor.execute(new StopRecordReportTask(this, reporter));
            }
        }
    }

    @Override
    public int getDuration() {
        return session.stitchClips();
    }


    @Override
    public void pauseRecording() {
        session.cancelRecording();
    }


    @Override
    public Uri getOutputUri() {
        // When a reporter exists, its session id is copied to the clip manager before the URI is
        // read.
        LogReporter reporter = LogManager.getReporter(RecorderImpl.class.getName());
        if (reporter != null) {
            session.getClipManager().setSessionId(reporter.getSessionId());
        }
        return session.getClipManager().getOutputUri();
    }


    @Override
    public void setBeautyEnabled(boolean isEffectEnabled) {

        render.setBeautyStatus(isEffectEnabled);

    }


    @Override
    public void setRecordListener(RecorderListener listener) {
        // Kept here for init, draw and error callbacks and also given to the session.
        this.listener = listener;
        session.setListener(listener);
    }

    @Override
    public void setFrameCallback(OnFrameCallBack listener) {
        preview.setOnFrameCallBack(listener);
    }

    /**
     * Keeps one face paster per detected face; an empty face array still keeps a single slot.
     */
    public int setFaces(float[][] faces) {
        float[][] points = faces;
        // Returns -1 and changes nothing when faces is null or no paster effect exists to serve as
        // a template.
        if (faces != null && facePasters != null && pasterEffects.size() != 0) {
            EffectBase base = pasterEffects.get(0);
            int size = facePasters.size();
            // An empty face array becomes one zero-filled six-float entry, so one paster slot is
            // kept and given all-zero points.
            if (faces.length == 0) {
                points = new float[1][6];
            }
            // Shrinking removes pasters from the end until the counts match, deleting each one
            // from the renderer. Example: 3 pasters and 1 face removes two.
            if (facePasters.size() >= points.length) {
                for (int index = points.length; index < size; index++) {
                    EffectBase removed = facePasters.remove(facePasters.size() - 1);
                    render.deletePaster(removed.getResId());
                }
                for (int i = 0; i < points.length; i++) {
                    render.setFace(points[i], facePasters.get(i).getResId());
                }
            } else {
                // Growing reuses the template paster itself for the first slot, without adding it
                // to the renderer again. Each later slot gets a new paster built from the
                // template's path and registered with addPaster. Example: 0 pasters and 2 faces
                // adds the template, then one new paster. Nothing is added when the template is
                // not an EffectPaster.
                int missing = points.length - facePasters.size();
                for (int i = 0; i < missing; i++) {
                    if (base instanceof EffectPaster) {
                        if (facePasters.isEmpty()) {
                            facePasters.add(base);
                        } else {
                            EffectPaster paster = new EffectPaster(base.getPath());
                            facePasters.add(paster);
                            render.addPaster(paster.getResId(), paster.getPath(), paster.duration, 0.0F, 0.0F, 0.0F,
                                    0.0F, 0.0F, false);
                        }
                    }
                }
                // Each face's points go to the paster at the same index.
                for (int i = 0; i < points.length; i++) {
                    render.setFace(points[i], facePasters.get(i).getResId());
                }
            }
            return 0;
        }
        return -1;
    }


    /**
     * Holds the raw value last passed to setRotation; the session receives the remapped angle.
     */
    int rotation;

    //rotation取值[0\90\180\270]
    @Override
    public void setRotation(int rotation) {

        this.rotation = rotation;

        // The parameter is remapped before it reaches the session. Example: 90 becomes 180, or 0
        // on a back camera; 270 becomes 0, or 180 on a back camera; 0 becomes 270 and 180 becomes
        // 90. Any other value passes through unchanged.
        if (rotation == 90 || rotation == 270) {
            rotation += 90;
            rotation %= 360;
            if (preview.getCameraInfo().facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                rotation += 180;
                rotation %= 360;
            }
        } else if (rotation == 0 || rotation == 180) {
            rotation += 270;
            rotation %= 360;
        }

        session.setRotation(rotation);
    }

    @Override
    public void setFrameRateLimit(int frameRateLimit) {
        preview.setFrameRateLimit(frameRateLimit);
    }

    @Override
    public void setOnTextureIdCallback(OnTextureIdCallBack callback) {
        preview.setOnTextureIdCallBack(callback);
    }

    private void reportInit() {
        // Called from the constructor; submits the debug report task.
        LogReporter reporter = LogManager.getReporter(RecorderImpl.class.getName());
        if (reporter != null) {
            LogExecutor executor = reporter.getExecutor();
            if (executor != null) {
                executor.execute(new DebugReportTask(this));
            }
        }
    }

}
