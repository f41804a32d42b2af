// Stand-in for the Aliyun short-video SDK's log reporter (com.aliyun.log.report.LogReporter): the native SDK can't be had here.
// Reports nothing: there is no log service.
package com.aliyun.log.report;

import java.util.Map;

public class LogReporter {
    public LogExecutor getExecutor() {
        return null;
    }

    public ReportTask getReportTask() {
        return null;
    }

    public String getSessionId() {
        return null;
    }

    public void report(Map<String, String> params, String level, String module, String subModule, int event) {
    }

    public void flush() {
    }
}
