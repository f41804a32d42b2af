// Stand-in for the Aliyun short-video SDK's log executor (com.aliyun.log.report.LogExecutor): the native SDK can't be had here.
// Runs nothing: there is no log service.
package com.aliyun.log.report;

public class LogExecutor {
    public void execute(Runnable task) {
    }
}
