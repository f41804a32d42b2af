// Stand-in for the Aliyun short-video SDK's debug logger (com.aliyun.log.debug.Logger): the native SDK can't be had here.
package com.aliyun.log.debug;

public class Logger {
    public Logger(String tag) {
    }
}
