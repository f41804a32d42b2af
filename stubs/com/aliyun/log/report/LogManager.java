// Stand-in for the Aliyun short-video SDK's log reporting registry (com.aliyun.log.report.LogManager): the native SDK can't be had here.
// There is no log service to report to, so no reporter is ever created and getReporter gives null.
package com.aliyun.log.report;

import android.content.Context;

public class LogManager {
    public static void createReporter(Context context, String name) {
    }

    public static LogReporter getReporter(String name) {
        return null;
    }

    public static void destroyReporter(String name) {
    }
}
