// Stand-in for the Aliyun short-video SDK's native camera preview/renderer (com.qu.preview.NativePreview): the native SDK can't be had here.
// Draws nothing; calls that return a status give 0.
package com.qu.preview;

import android.graphics.Bitmap;

/**
 * Every method ignores all of its arguments, the handle included, so overlays, beauty levels, face
 * points and effect files never reach a renderer, unlike the native preview, which draws them.
 */
public class NativePreview {
    public static void setRate(long handle, float rate) {
    }

    public static int addGifView(long handle, int id, String path, float x, float y, float rotation,
                                 float scaleX, float scaleY, boolean autoFlip, long startTime) {
        return 0;
    }

    public static int addImgView(long handle, int id, String path, float x, float y, float rotation,
                                 float scaleX, float scaleY) {
        return 0;
    }

    public static int addImgViewWithBm(long handle, int id, Bitmap bitmap, float x, float y, float rotation,
                                       float scaleX, float scaleY) {
        return 0;
    }

    public static void toggleBeauty(long handle, int level) {
    }

    public static void deleteView(long handle, int id) {
    }

    public static void setFace(long handle, int id, float[] face) {
    }

    public static int switchEff(long handle, String configFile) {
        return 0;
    }

    public static void setViewFlip(long handle, int id) {
    }

    public static void setViewPosition(long handle, int id, float x, float y) {
    }

    public static void setViewRotation(long handle, int id, float rotation) {
    }

    public static void setViewSize(long handle, int id, float width, float height) {
    }
}
