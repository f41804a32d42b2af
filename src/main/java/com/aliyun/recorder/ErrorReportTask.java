/*
 * Runnable posted by AliyunRecorder.reportError that sends one error code, under the key "ec", to
 * the given log reporter as a debug "record" event with code 2006.
 */
package com.aliyun.recorder;

import com.aliyun.log.report.LogReporter;

import java.util.HashMap;
import java.util.Map;

class ErrorReportTask implements Runnable {
    final AliyunRecorder recorder;
    final int ec;
    final LogReporter reporter;

    ErrorReportTask(AliyunRecorder recorder, int ec, LogReporter reporter) {
        this.recorder = recorder;
        this.ec = ec;
        this.reporter = reporter;
    }

    @Override
    public void run() {
        Map<String, String> logParams = new HashMap<>();
        logParams.put("ec", String.valueOf(ec));
        reporter.report(logParams, "debug", "svideo_basic", "record", 2006);
    }
}
