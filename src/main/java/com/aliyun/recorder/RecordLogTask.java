/*
 * Collects statistics about a finished output file and sends them to the log reporter as a debug
 * "record" event with code 2005. Nothing is sent when the file does not exist. Metadata comes from
 * the recorder's shared MediaMetadataRetriever. When reading fails, the numeric fields fall back
 * to "0" and the format to "unknown", but the path, size, codec and CRC are still included. With
 * endPart set, the reporter is flushed right after.
 */
package com.aliyun.recorder;

import android.media.MediaMetadataRetriever;
import android.util.Log;

import com.aliyun.common.utils.MediaUtil;
import com.aliyun.log.report.LogManager;
import com.aliyun.log.report.LogReporter;
import com.aliyun.log.util.CrcUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

class RecordLogTask implements Runnable {
    final AliyunRecorder recorder;
    final String output;
    final boolean endPart;

    RecordLogTask(AliyunRecorder recorder, String output, boolean endPart) {
        this.recorder = recorder;
        this.output = output;
        this.endPart = endPart;
    }

    @Override
    public void run() {
        Map<String, String> params = new HashMap<>();
        params.put("op", output);
        File file = new File(output);
        if (file.exists()) {
            try {
                params.put("sz", String.valueOf(file.length()));
                params.put("cc", "h264");
                recorder.metadataRetriever.setDataSource(output);
                // Appending "000" turns the millisecond duration into microseconds as text, so
                // "5230" becomes "5230000".
                params.put("vdr", recorder.metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION) + "000");
                params.put("adr", recorder.metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION) + "000");
                params.put("wd", recorder.metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                params.put("ht", recorder.metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                params.put("dr", recorder.metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION) + "000");
                params.put("fps", String.valueOf(MediaUtil.getFrameRate(output)));
                params.put("br", recorder.metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE));
                params.put("fm", recorder.metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE));
            } catch (Exception e) {
                params.put("vdr", "0");
                params.put("adr", "0");
                params.put("wd", "0");
                params.put("ht", "0");
                params.put("dr", "0");
                params.put("fps", "0");
                params.put("br", "0");
                params.put("fm", "unknown");
                Log.e("AliYunLog", "capture finish recording log error", e);
            } finally {
                // The CRC is added on success and failure alike.
                params.put("crc64", CrcUtil.calculateCrc64(output));
            }

            LogReporter reporter = LogManager.getReporter(RecorderImpl.class.getName());
            if (reporter != null) {
                reporter.report(params, "debug", "svideo_basic", "record", 2005);
                if (endPart) {
                    reporter.flush();
                }
            }
        }
    }
}
