// Stand-in for the Aliyun short-video SDK's face detection module (com.aliyun.aliface.AliFace): the native SDK can't be had here.
package com.aliyun.aliface;

public class AliFace {
    public void releaseFaceModule() {
    }
}
