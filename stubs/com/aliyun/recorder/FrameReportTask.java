// Stand-in for the Aliyun short-video SDK's frame-count report task (com.aliyun.recorder.FrameReportTask): the native SDK can't be had here.
// There is no log service (LogManager gives no reporter), so there is nothing to report.
package com.aliyun.recorder;

class FrameReportTask implements Runnable {
    FrameReportTask(RecorderImpl recorder) {
    }

    @Override
    public void run() {
    }
}
