/*
 * Runs a recording session that joins a native MP4 recorder, an audio capture source, an optional
 * background-music player and a clip stitcher. startRecording checks the license and starts audio
 * capture. RecorderStateListener then calls startNativeRecording, which applies the encoder
 * settings, prepares a timestamped output file and starts recording. The volatile state and
 * pendingAction together handle a stop that arrives before startup finishes. stitchVideos joins
 * finished clips and dubs background music over them when it is set, and errors and finish
 * statistics are posted to a log reporter.
 */
package com.aliyun.recorder;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.aliyun.common.license.LicenseImpl;
import com.aliyun.common.project.Clip;
import com.aliyun.log.report.LogManager;
import com.aliyun.log.report.LogReporter;
import com.aliyun.log.report.ReportTask;
import com.aliyun.recorder.audio.AudioRecorder;
import com.aliyun.recorder.audio.MusicTranscoder;
import com.aliyun.recorder.callback.ErrorListener;
import com.aliyun.recorder.api.RecorderListener;
import com.aliyun.struct.common.AliyunEncodeMode;
import com.aliyun.struct.common.VideoQuality;
import com.duanqu.qupai.audio.NativeAudio;
import com.duanqu.qupai.audio.NativeAudioPlayer;
import com.duanqu.qupai.audio.NativeVideoDub;
import com.media.param.AudioCodec;
import com.media.param.ParamKey;
import com.media.param.VideoCodec;
import com.media.param.VideoQualityLevel;
import com.qu.mp4saver.NativeRecorder;
import com.qu.mp4saver.NativeVideoStitch;
import com.qu.preview.NativePreview;

import java.io.File;
import java.io.IOException;

class AliyunRecorder {
    private AudioRecorder audioMixer = new AudioRecorder();
    private MusicTranscoder dubHelper = new MusicTranscoder();
    /**
     * Scratch path for trimmed background music, shared by every instance because it is static;
     * stitchVideos writes it and then deletes it.
     */
    private static final String TEMP_MUSIC_PATH = Environment.getExternalStorageDirectory() + File.separator
            + "music_temp";
    ClipManager clipManager;
    String outputFile;
    NativeAudio audioSource;
    private int dubSourceId;
    private NativeAudioPlayer audioPlayer;
    long recorderHandle;
    private String outputPath;
    private int videoWidth;
    private int videoHeight;

    VideoQuality videoQuality = VideoQuality.HD;
    private VideoQualityLevel qualityLevel = VideoQualityLevel.High;
    private AliyunEncodeMode encodeMode = AliyunEncodeMode.HardwareEncode;
    /**
     * Encoder settings are read only in startNativeRecording, so setter calls take effect at the
     * next start; 125 is the default GOP size.
     */
    int gopSize = 125;
    int videoBitrate;
    int audioBitrate;

    Handler mainHandler = new Handler(Looper.getMainLooper());
    private String bgmPath;
    private long bgmStartTime;
    private long bgmEndTime;
    private boolean loopAudio;
    private long videoSourceHandle;
    /**
     * Speed factor applied at start: the preview rate is set to it and background music plays at
     * its inverse, so 2.0 gives a music tempo of 0.5.
     */
    private float tempo = 1.0f;
    private int rotation = 0;

    // 1003 starting, 1001 recording, 1002 stopped
    volatile int state;

    /**
     * Lets ProgressNotifyTask trigger the max-duration stop only once per recording; it is set
     * back to true on each successful start.
     */
    boolean finishPending = true;
    long currentTime;
    /**
     * Shared with RecordLogTask, which points it at each output it logs; release frees it.
     */
    MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
    LicenseImpl license;
    // 2001: stop was requested while recording was still starting
    private Integer pendingAction;
    RecorderListener listener;
    ErrorListener callbackListener;
    private NativeRecorder.CallBack recorderCallback;

    /**
     * Builds the clip manager, the native callback and the native recorder before checking the
     * license, which startRecording then requires to be complete.
     */
    public AliyunRecorder(Context context) {
        clipManager = new ClipManager(context);
        recorderCallback = new RecorderCallback(this);
        initNativeRecorder();
        license = LicenseImpl.getInstance(context.getApplicationContext());
        license.checkLicense(context.getApplicationContext());
    }

    public void setOutputPath(String outputPath) {
        this.outputPath = outputPath;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }


    public interface ProgressListener {
        void onProgress(long progress);
    }

    ProgressListener progressListener;

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    /**
     * Maps each quality to the level written as VideoQualityKey at start, for example SD to
     * Meidan; a value not listed keeps the previous level.
     */
    public void setVideoQuality(VideoQuality quality) {
        this.videoQuality = quality;
        switch (quality) {
            case SSD:
                qualityLevel = VideoQualityLevel.Super;
                break;
            case HD:
                qualityLevel = VideoQualityLevel.High;
                break;
            case SD:
                qualityLevel = VideoQualityLevel.Meidan;
                break;
            case LD:
                qualityLevel = VideoQualityLevel.Low;
                break;
            case PD:
                qualityLevel = VideoQualityLevel.Poor;
                break;
            case EPD:
                qualityLevel = VideoQualityLevel.ExtraPoor;
                break;
        }
    }

    public void setEncodeMode(AliyunEncodeMode encodeMode) {
        this.encodeMode = encodeMode;
    }

    public void setGopSize(int gopSize) {

        this.gopSize = gopSize;
    }

    public void setVideoBitrate(int videoBitrate) {
        this.videoBitrate = videoBitrate;
    }

    public void setAudioBitrate(int audioBitrate) {
        this.audioBitrate = audioBitrate;
    }

    /**
     * Posts the code for asynchronous reporting; without a reporter or report task the code is
     * dropped.
     */
    final void reportError(int ec) {
        LogReporter reporter = LogManager.getReporter(RecorderImpl.class.getName());
        if (reporter != null) {
            ReportTask task = reporter.getReportTask();
            if (task != null) {
                task.post(new ErrorReportTask(this, ec, reporter) );
            }
        }

    }

    /**
     * Creates a fresh native recorder and audio source and wires them together: the callback is
     * set first, then the audio source's input becomes the recorder's audio input, and the same
     * source is handed to audioMixer before its init. Running this again replaces recorderHandle
     * and audioSource.
     */
    private void initNativeRecorder() {
        recorderHandle = NativeRecorder.init();
        NativeRecorder.setCallBack(recorderHandle, recorderCallback);

        audioSource = new NativeAudio();
        audioSource.setCallback(new NativeAudioCallback(this));
        NativeRecorder.setMaxFrameDiff(recorderHandle, 0L);
        NativeRecorder.aSource(recorderHandle, audioSource.getInputHandler());
        audioMixer.setNativeAudio(audioSource);

        audioSource.init();
    }


    public void setListener(RecorderListener listener) {
        this.listener = listener;
    }

    public void setVideoSource(long handle) {
        videoSourceHandle = handle;
        NativeRecorder.vSource(recorderHandle, handle);
    }

    /**
     * Starting has two stages: state becomes 1003 and audio capture starts, then
     * RecorderStateListener calls startNativeRecording whether audio starts or fails. Without a
     * complete license it reports -1001 and leaves state unchanged.
     */
    public void startRecording() {
        if (!license.isLicenseCompletion()) {
            reportError(-1001);
            listener.onError(-1001);
            return;
        }
        state = 1003;
        audioMixer.start(new RecorderStateListener(this));
    }


    /**
     * Applies codec, GOP, bitrate, quality and rotation parameters, prepares the output file and
     * sets up tempo and music. It then starts the native recorder before the music player.
     */
    final void startNativeRecording() {
        switch (encodeMode) {
            case HardwareEncode:
                NativeRecorder.setParam(recorderHandle, ParamKey.AudioCodecIdKey.getKey(), AudioCodec.HardwareAAC.getId());
                NativeRecorder.setParam(recorderHandle, ParamKey.VideoCodecIdKey.getKey(), VideoCodec.AlivcH264Codec.getId());
                break;
            case SortEncode:
                NativeRecorder.setParam(recorderHandle, ParamKey.AudioCodecIdKey.getKey(), AudioCodec.SoftAAC.getId());
                NativeRecorder.setParam(recorderHandle, ParamKey.VideoCodecIdKey.getKey(), VideoCodec.SoftH264Codec.getId());
                break;
        }

        NativeRecorder.setParam(recorderHandle, ParamKey.VideoGopSizeKey
                .getKey(), gopSize);
        NativeRecorder.setParam(recorderHandle, ParamKey.VideoBpsKey
                .getKey(), videoBitrate);
        NativeRecorder.setParam(recorderHandle, ParamKey.VideoQualityKey
                .getKey(), qualityLevel.getValue());

        NativeRecorder.setParam(recorderHandle, ParamKey.VideoRotateKey.getKey(), rotation);


        // Removes every ".mp4" and appends a millisecond timestamp, so "out.mp4" at time 12345
        // becomes "out_12345.mp4", a separate file for each start.
        outputFile =  outputPath.replace(".mp4", "") + "_" + System.currentTimeMillis() + ".mp4";

        int ret = NativeRecorder.prepareVideo(recorderHandle, videoWidth, videoHeight, outputFile);
        // On a prepare failure the native recorder is rebuilt and recording does not start.
        if (ret != 0) {
            initNativeRecorder();
            pendingAction = null;
            state = 1002;
            reportError(ret);
            if (listener != null) {
                // The listener always receives -1 here; the native code goes only to reportError.
                listener.onError(-1);
            }
            return;
        }


        NativePreview.setRate(videoSourceHandle, tempo);
        // With music, the player is sized by the clip manager's duration and runs at 1/tempo, so
        // tempo 0.5 plays it at 2.0; without music, audioMixer's sound is retimed by tempo
        // instead.
        if (bgmPath != null && !bgmPath.isEmpty()) {
            audioPlayer = new NativeAudioPlayer();
            audioPlayer.setCallback(new PlayerCallback(this));
            dubSourceId = audioPlayer.addSource(bgmPath, clipManager.getDuration(), bgmStartTime, bgmEndTime, loopAudio);
            audioPlayer.init();
            audioPlayer.setTempo(dubSourceId, 1.0f / tempo);
        } else {
            audioSource.setTempo(audioMixer.getSoundId(), tempo);
        }

        audioMixer.markStart();

        NativeRecorder.start(recorderHandle);
        if (audioPlayer != null) {
            audioPlayer.play();
        }

        Log.e("AliyunMediaRecorder", "NativeRecorder.start");

        // A stop requested during startup is carried out here, right after start, with the same
        // steps as RecorderStateListener.onStop, whose check for state 1001 skips a session still
        // at 1003.
        if (pendingAction != null && pendingAction == 2001) {
            audioSource.pause();
            releaseAudioPlayer();
            NativeRecorder.stop(recorderHandle);
            Log.e("AliyunMediaRecorder", "NativeRecorder.stop");
            pendingAction = null;
            state = 1002;
            return;
        }
        state = 1001;
        finishPending = true;
    }

    /**
     * Stops go through audioMixer.stop(true), whose onStop callback ends native recording when
     * state is 1001; during startup the request is stored in pendingAction and applied at the end
     * of startNativeRecording.
     */
    public void requestStop() {
        if (state == 1003) {
            pendingAction = 2001;
        } else {
            pendingAction = null;
        }
        audioMixer.stop(true);

    }

    /**
     * Joins all clips in clip-manager order into outputPath; with no clips, stitchVideos returns
     * -1.
     */
    public int stitchClips() {
        String[] clips = new String[this.clipManager.getClips().size()];
        for (int i = 0; i < this.clipManager.getClips().size(); i++) {
            clips[i] = ((Clip) this.clipManager.getClips().get(i)).getPath();
        }
        return stitchVideos(clips, outputPath);

    }

    /**
     * Stops the music first, then cancels the native recording and stops audio with false, unlike
     * requestStop's true; state is left as it was.
     */
    public void cancelRecording() {

        releaseAudioPlayer();
        NativeRecorder.cancel(recorderHandle);
        audioMixer.stop(false);
    }

    /**
     * Pauses, releases and disposes the player in that order, then clears the field so a second
     * call does nothing.
     */
    final void releaseAudioPlayer() {
        if (audioPlayer != null) {
            audioPlayer.pause();
            audioPlayer.release();
            audioPlayer.Dispose();
            audioPlayer = null;
        }
    }

    /**
     * Returns 0 on success or the failing native code, and -1 with no callback for null or empty
     * input. With music, the clips are first joined into output + "_temp" and the music is then
     * dubbed over that file into output.
     */
    public int stitchVideos(String[] clips, String output) {
        if (clips == null || clips.length == 0) {
            return -1;
        }
        int ret = 0;
        if (bgmPath != null && !bgmPath.isEmpty()) {
            ret = NativeVideoStitch.stitchVideo(clips, output + "_temp");
            if (ret != 0) {
                reportError(ret);
                listener.onError(ret);
                return ret;
            }
            NativeVideoDub videoDub = new NativeVideoDub();
            videoDub.setVideoSource(output + "_temp");
            // transcodeMusic receives the start and end times, so its output is read from 0; if it
            // fails, the original file is read from bgmStartTime.
            if (dubHelper.transcodeMusic(bgmPath, TEMP_MUSIC_PATH, bgmStartTime, bgmEndTime)) {
                videoDub.setDubSource(TEMP_MUSIC_PATH, 0L, bgmEndTime, loopAudio);
            } else {
                videoDub.setDubSource(bgmPath, bgmStartTime, bgmEndTime, loopAudio);
            }
            ret = videoDub.start(output);
            videoDub.Dispose();

            // Both scratch files are removed whatever the dub returned.
            File file = new File(output + "_temp");
            if (file.exists()) {
                file.delete();
            }

            file = new File(TEMP_MUSIC_PATH);
            if (file.exists()) {
                file.delete();
            }
        } else {
            ret = NativeVideoStitch.stitchVideo(clips, output);
        }

        // Passing endPart as true makes RecordLogTask flush the reporter after this entry.
        logRecordFinish(output, true);

        if (ret == 0 && listener != null) {
            listener.onComplete(output);
        }
        return ret;
    }

    private void logRecordFinish(String output, boolean endPart) {
        LogReporter reporter = LogManager.getReporter(RecorderImpl.class.getName());
        if (reporter != null) {
            ReportTask task = reporter.getReportTask();
            if (task != null) {
                task.post(new RecordLogTask(this, output, endPart));
            }
        }

    }

    public void setRotation(int degree) {
        this.rotation = degree;
    }

    public ClipManager getClipManager() {
        return clipManager;
    }

    /**
     * Releases and disposes the native recorder and audio source, disposes the transcoder and
     * releases the retriever, ignoring any IOException from it.
     */
    public void release() {
        recorderCallback = null;
        NativeRecorder.release(recorderHandle);
        audioSource.release();
        audioSource.Dispose();
        dubHelper.dispose();
        if (metadataRetriever != null) {
            try { metadataRetriever.release(); } catch (IOException ignored) { }
        }
    }


}
