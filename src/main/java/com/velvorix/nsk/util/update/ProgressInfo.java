/*
 * Mutable holder for one download's progress: bytes read so far, the expected content length and a
 * done flag. Each value has a plain getter and setter and no checks between them.
 */
package com.velvorix.nsk.util.update;

/**
 * Download progress handed from DownloadManager to ProgressHandler.
 */
public class ProgressInfo {
    private long bytesRead;
    private long contentLength;
    private boolean done;

    public long getBytesRead() { return bytesRead; }
    public void setBytesRead(long bytesRead) { this.bytesRead = bytesRead; }

    public long getContentLength() { return contentLength; }
    public void setContentLength(long contentLength) { this.contentLength = contentLength; }

    public boolean isDone() { return done; }
    public void setDone(boolean done) { this.done = done; }
}
