// Stand-in for the Aliyun short-video SDK's log reporter (com.aliyun.log.core.LogReporter): the native SDK can't be had here.
// Reports nothing: there is no log service.
package com.aliyun.log.core;

import java.util.Map;

public class LogReporter {
    public void report(Map<String, String> params, String level, String module, String subModule, int event) {
    }
}
