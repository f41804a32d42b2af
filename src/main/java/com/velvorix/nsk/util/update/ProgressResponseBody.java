/*
 * Response body that delegates type and length to the wrapped body. Its source counts every byte
 * read and reports the running total to a ProgressListener after each read. The buffered source is
 * built once and then reused, so the count is kept across the whole consumption of the body.
 */
package com.velvorix.nsk.util.update;

import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;
import okio.Buffer;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

public class ProgressResponseBody extends ResponseBody {
    private final ResponseBody responseBody;//从网络接收到的内容
    private final ProgressListener listener;
    /**
     * Created on the first source() call and then reused; a fresh wrapper would restart the count
     * at zero.
     */
    private BufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody responseBody, ProgressListener listener) {
        this.responseBody = responseBody;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(wrapSource(responseBody.source()));
        }
        return bufferedSource;
    }

    private Source wrapSource(Source source) {
        return new ForwardingSource(source) {
            // Running total for this body only.
            long totalBytesRead = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                // Example: reads of 8192, then 4000, then -1 report (8192, false), (12192, false),
                // (12192, true); content length is -1 if unknown.
                long bytesRead = super.read(sink, byteCount);
                // bytesRead will be -1 if we are done
                totalBytesRead += bytesRead != -1 ? bytesRead : 0;//当前块的长度为-1，不会累加

                // notify our listener with the total bytes read and the total bytes
                listener.onProgress(totalBytesRead, responseBody.contentLength(), bytesRead == -1);
                return bytesRead;
            }
        };
    }
}
