/*
 * Builds a key/value map describing one crop job and its input file, then hands it to the log
 * reporter registered under the VideoCropper class name. It runs as a Runnable and reads the
 * cropper's cropParam and shared metadataRetriever. The try block gathers the file's size, path,
 * formats and metadata. On any exception, duration, width and height become "0" and the formats
 * become "unknown". The finally block always adds the output and encoding settings. Nothing is
 * reported when the input file is missing or no reporter is registered.
 */
package com.aliyun.svideo.crop;

import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.util.Log;

import com.aliyun.log.report.LogManager;
import com.aliyun.log.report.LogReporter;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

class CropLogTask implements Runnable {

    final VideoCropper params;
    final String videoFormat;
    final String audioFormat;

    CropLogTask(VideoCropper params, String videoFormat, String audioFormat) {
        this.params = params;
        this.videoFormat = videoFormat;
        this.audioFormat = audioFormat;
    }

    @Override
    public void run() {
        File file = new File(params.cropParam.getInputPath());
        if (file.exists()) {
            Map<String, String> map = new HashMap<String, String>();
            try {
                map.put("sz", String.valueOf(file.length()));
                map.put("ip", params.cropParam.getInputPath()); // input path
                map.put("vf", videoFormat); // video format
                map.put("af", audioFormat); // audio format
                params.metadataRetriever.setDataSource(file.getPath());
                // Appending "000" to the duration string multiplies it by 1000 textually, for
                // example "1500" becomes "1500000".
                map.put("dr", params.metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION) + "000"); // duration in microseconds
                map.put("wd", params.metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));// video width
                map.put("ht", params.metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));// video height
            } catch (Exception e) {
                map.put("dr", "0");
                map.put("wd", "0");
                map.put("ht", "0");
                map.put("vf", "unknown");
                map.put("af", "unknown");
                Log.e("AliYunLog", "capture start crop log error", e);
            } finally {
                // These start as the configured output size and are overwritten by the crop
                // rectangle's size below when a rectangle is set.
                map.put("cw", String.valueOf(params.cropParam.getOutputWidth()));
                map.put("ch", String.valueOf(params.cropParam.getOutputHeight()));
                // Start time and span are scaled by 1000, the same factor used for dr. For
                // example, start 2000 and end 5000 give cs 2000000 and cd 3000000.
                map.put("cs", String.valueOf(params.cropParam.getStartTime() * 1000L));
                map.put("cd", String.valueOf((params.cropParam.getEndTime() - params.cropParam.getStartTime()) * 1000L));
                map.put("cm", String.valueOf(params.cropParam.getCropMode()));

                Rect rect = params.cropParam.getCropRect();
                if (rect != null) {
                    map.put("rx", String.valueOf(rect.left));
                    map.put("ry", String.valueOf(rect.top));
                    map.put("cw", String.valueOf(rect.width()));
                    map.put("ch", String.valueOf(rect.height()));
                }

                map.put("qa", String.valueOf(params.cropParam.getQuality())); //crop quality
                map.put("fps", String.valueOf(params.cropParam.getFrameRate()));
                map.put("gop", String.valueOf(params.cropParam.getGop()));
                map.put("br", String.valueOf(params.cropParam.getBitrate()));
            }

            // A null reporter means nothing is sent and the map is discarded.
            LogReporter reporter = LogManager.getReporter(VideoCropper.class.getName());
            if (reporter != null) {
                reporter.report(map, "debug", "svideo_basic", "cut",
                        8001);
            }
        }
    }
}
