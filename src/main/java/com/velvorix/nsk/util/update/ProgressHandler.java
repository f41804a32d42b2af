/*
 * Handler that receives message code 1 carrying a ProgressInfo, unpacks bytes read, content length
 * and the done flag, and passes them to the subclass's onProgress on this handler's looper. Other
 * message codes are ignored.
 */
package com.velvorix.nsk.util.update;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public abstract class ProgressHandler extends Handler {
    private static final int MSG_PROGRESS = 1;

    public ProgressHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_PROGRESS:
                ProgressInfo progressInfo = (ProgressInfo) msg.obj;

                onProgress(progressInfo.getBytesRead(), progressInfo.getContentLength(), progressInfo.isDone());
                break;
        }
    }

    protected abstract void onProgress(long bytesRead, long contentLength, boolean done);

}
