// Stand-in for the Aliyun short-video SDK's log registry (com.aliyun.log.core.LogManager): the native SDK can't be had here.
// There is no log service, so there is no reporter: getReporter gives null.
package com.aliyun.log.core;

public class LogManager {
    public static LogReporter getReporter(String name) {
        return null;
    }
}
