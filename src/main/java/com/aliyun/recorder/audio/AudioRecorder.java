/*
 * Captures 16-bit mono PCM at 44100 Hz from the microphone on a background thread. Each chunk it
 * reads is pushed to NativeAudio with a timestamp in microseconds measured from markStart. start
 * spawns the thread, which opens the AudioRecord and reports success or failure. markStart sets
 * time zero and reports it. stop clears the shared recording flag; the thread then leaves its read
 * loop, releases the AudioRecord and, if asked, calls onStop. setNativeAudio should come before
 * start, because without it the start is reported as failed.
 */
package com.aliyun.recorder.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.duanqu.qupai.audio.NativeAudio;

public class AudioRecorder {

    private AudioRecord                  audioRecord;

    private NativeAudio nativeAudio;

    /**
     * Twice the platform minimum for 44100 Hz mono 16-bit, and also the size of each read.
     */
    private int                          bufferSize;

    private byte[]                       buffer;

    private RecordThread                 recordThread;

    /**
     * Stays 0 until setNativeAudio supplies one from a non-null NativeAudio.
     */
    private int                          soundId        = 0;

    /**
     * Set by start and cleared by stop; the record thread loops while it is true.
     */
    private boolean                      recording      = false;

    private RecorderListener listener;

    private Handler                      handler        = new Handler(
            Looper.getMainLooper());

    /**
     * Decides whether the record thread calls onStop when it finishes.
     */
    private boolean                      stopNotify;

    public AudioRecorder() {
    }

    public void setNativeAudio(NativeAudio audio) {
        this.nativeAudio = audio;
        if (nativeAudio != null) {
            soundId = nativeAudio.getSoundId();
        }
    }

    public int getSoundId() {
        return soundId;
    }

    public void start(RecorderListener listener) {
        this.listener = listener;
        recording = true;

        bufferSize = AudioRecord.getMinBufferSize(44100,
                AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT) * 2;

        // A negative minimum stays negative after doubling, so no buffer is allocated in that
        // case.
        if (bufferSize < 0) {
            Log.e("AudioRecorder", "audio buffer size error");
        } else {
            buffer = new byte[bufferSize];
        }

        recordThread = new RecordThread();
        recordThread.start();
    }

    /**
     * Only signals the thread; the thread itself stops and releases the AudioRecord after its
     * current read returns.
     */
    public void stop(boolean notify) {
        stopNotify = notify;
        recording = false;
    }

    public void markStart() {
        if (recordThread != null) {
            recordThread.notifyStart();
        }
    }

    public interface RecorderListener {

        void onTimestamp(long timeMills);//时间戳

        void onStartSuccess();

        void onStartFailed();

        void onStop();
    }

    private class RecordThread extends Thread {

        private long  startTimeNanos;

        private boolean ready = true;

        /**
         * Sets time zero for audio timestamps and reports it through onTimestamp as a
         * System.nanoTime value.
         */
        public void notifyStart() {
            startTimeNanos = System.nanoTime();
            listener.onTimestamp(startTimeNanos);
        }

        @Override
        public void run() {
            int len;
            try {
                audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC,
                        44100, AudioFormat.CHANNEL_IN_MONO,
                        AudioFormat.ENCODING_PCM_16BIT,
                        bufferSize);

                audioRecord.startRecording();

            } catch (Exception e) {
                ready = false;
            }
            // Without a NativeAudio the start is reported as failed, yet the loop still reads
            // audio and passes it nowhere.
            if (nativeAudio == null) {
                ready = false;
            }

            // The start outcome is reported only while no start time is set, that is, if markStart
            // has not run yet.
            if (startTimeNanos == 0 && listener != null) {
                if (ready) {
                    listener.onStartSuccess();
                } else {
                    listener.onStartFailed();
                }
            }

            while (recording) {
                len = 0;

                // A failed read leaves len at 0, and the loop simply tries again.
                try {
                    len = audioRecord.read(buffer, 0, bufferSize);
                } catch (Exception e) {

                }

                if (len <= 0) {
                    continue;
                }
                if (nativeAudio != null) {
                    // Microseconds since markStart. Example: marked at 1,000,000,000 ns and read
                    // at 1,020,000,000 ns gives 20,000.
                    long pts = (System.nanoTime() - startTimeNanos) / 1000;
                    // len / 2 is the sample count, since each 16-bit mono sample takes two bytes.
                    nativeAudio.addSound(soundId, len, len / 2, buffer, pts);
                }
            }

            try {
                audioRecord.stop();
                audioRecord.release();
                audioRecord = null;
            } catch (Exception e) {

            }

            // onStop runs on this record thread, not on the main looper.
            if (listener != null && stopNotify) {
                Log.e("AliyunMediaRecorder", "onStop");
                listener.onStop();
            }

            startTimeNanos = 0;
        }
    }
}
