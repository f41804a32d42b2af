/*
 * Submits one debug event for the record module through the reporter registered under
 * RecorderImpl's class name, and does nothing when no such reporter exists.
 */
package com.aliyun.recorder;

import com.aliyun.log.report.LogManager;
import com.aliyun.log.report.LogReporter;

/**
 * 录制上报
 */
class DebugReportTask implements Runnable {

    final RecorderImpl recorder;

    DebugReportTask(RecorderImpl recorder) {
        this.recorder =recorder;
    }

    @Override
    public void run() {
        LogReporter lr = LogManager.getReporter(RecorderImpl.class.getName());
        if (lr != null) {
            lr.report(null, "debug", "svideo_basic", "record", 2001);
        }
    }

}
