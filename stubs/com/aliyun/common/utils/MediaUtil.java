// Stand-in for the Aliyun short-video SDK's media helper (com.aliyun.common.utils.MediaUtil): the native SDK can't be had here.
// Reads the frame rate of the first video track with the platform's MediaExtractor; 0 when unknown.
package com.aliyun.common.utils;

import android.media.MediaExtractor;
import android.media.MediaFormat;

public class MediaUtil {
    public static int getFrameRate(String path) {
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(path);
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("video/") && format.containsKey(MediaFormat.KEY_FRAME_RATE)) {
                    return format.getInteger(MediaFormat.KEY_FRAME_RATE);
                }
            }
        } catch (Exception e) {
            // unreadable file: frame rate unknown
        } finally {
            extractor.release();
        }
        return 0;
    }
}
