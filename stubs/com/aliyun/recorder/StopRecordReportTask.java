// Stand-in for the Aliyun short-video SDK's record-stop report task (com.aliyun.recorder.StopRecordReportTask): the native SDK can't be had here.
// There is no log service (LogManager gives no reporter), so there is nothing to report.
package com.aliyun.recorder;

import com.aliyun.log.report.LogReporter;

class StopRecordReportTask implements Runnable {
    StopRecordReportTask(RecorderImpl recorder, LogReporter reporter) {
    }

    @Override
    public void run() {
    }
}
