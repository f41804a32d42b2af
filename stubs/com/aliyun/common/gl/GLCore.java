// Stand-in for the Aliyun short-video SDK's GL/EGL helper (com.aliyun.common.gl.GLCore): the native SDK can't be had here.
// Holds the lock the renderer takes around native preview calls; makes no EGL surfaces.
package com.aliyun.common.gl;

import android.opengl.EGLSurface;

public class GLCore {
    public static final Object sReleaseLocker = new Object();

    public EGLSurface createPBufferSurface(int width, int height) {
        return null;
    }

    public void makeCurrent(EGLSurface surface) {
    }
}
