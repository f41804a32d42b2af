// Stand-in for the Aliyun short-video SDK's filter-switch report task (com.aliyun.recorder.FilterReportTask): the native SDK can't be had here.
// There is no log service (LogManager gives no reporter), so there is nothing to report.
package com.aliyun.recorder;

class FilterReportTask implements Runnable {
    FilterReportTask(RecorderImpl recorder, String path) {
    }

    @Override
    public void run() {
    }
}
