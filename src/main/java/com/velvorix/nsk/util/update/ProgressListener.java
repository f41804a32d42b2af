/*
 * Callback for cumulative bytes read, total length, and an end-of-stream flag.
 */
package com.velvorix.nsk.util.update;

public interface ProgressListener {
    void onProgress(long bytesRead, long contentLength, boolean done);
}
