// Stand-in for the Aliyun short-video SDK's log report queue (com.aliyun.log.report.ReportTask): the native SDK can't be had here.
// Posts nothing: there is no log service.
package com.aliyun.log.report;

public class ReportTask {
    public void post(Runnable task) {
    }
}
