// Stand-in for the Aliyun short-video SDK's recorded clip (com.aliyun.common.project.Clip): the native SDK can't be had here.
package com.aliyun.common.project;

public class Clip {
    private String path;
    private long endTime;

    public String getPath() {
        return path;
    }

    public long getEndTime() {
        return endTime;
    }
}
