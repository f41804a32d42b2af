// Stand-in for the Aliyun short-video SDK's file helper (com.aliyun.common.utils.FileUtils): the native SDK can't be had here.
package com.aliyun.common.utils;

public class FileUtils {
    public static String getTempDirectoryPath() {
        return System.getProperty("java.io.tmpdir");
    }
}
