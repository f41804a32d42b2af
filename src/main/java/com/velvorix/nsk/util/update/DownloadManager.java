/*
 * Adds a network interceptor that wraps each response body in ProgressResponseBody, which reports
 * bytes read to a listener. The listener copies the values into one shared ProgressInfo and posts
 * it, as message 1, to the static handler set by setProgressHandler. Progress that arrives while
 * no handler is set is dropped.
 */
package com.velvorix.nsk.util.update;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class DownloadManager {

    private static ProgressHandler progressHandler;
    /**
     * One instance is reused for every message, so a handler reading an older message sees the
     * latest values.
     */
    private static ProgressInfo progressInfo = new ProgressInfo();

    public static OkHttpClient.Builder addProgressInterceptor(OkHttpClient.Builder builder) {
        if (builder == null) {
            builder = new OkHttpClient.Builder();
        }
        final ProgressListener progressListener = new ProgressListener() {
            @Override
            public void onProgress(long bytesRead, long contentLength, boolean done) {
                if (progressHandler == null) {
                    return;
                }
                progressInfo.setBytesRead(bytesRead);
                progressInfo.setContentLength(contentLength);
                progressInfo.setDone(done);
                // Message code 1 matches ProgressHandler's MSG_PROGRESS; the handler's looper
                // decides which thread receives it.
                progressHandler.obtainMessage(1, progressInfo).sendToTarget();
            }
        };
        // Added as a network interceptor, so progress covers the bytes OkHttp reads from the
        // network.
        builder.networkInterceptors().add(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Response originalResponse = chain.proceed(chain.request());
                return originalResponse.newBuilder()
                        .body(new ProgressResponseBody(originalResponse.body(), progressListener))
                        .build();
            }
        });

        return builder;
    }

    public static void setProgressHandler(ProgressHandler handler) {
        progressHandler = handler;
    }
}
