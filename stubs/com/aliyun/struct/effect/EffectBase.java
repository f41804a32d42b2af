// Stand-in for the Aliyun short-video SDK's effect description (com.aliyun.struct.effect.EffectBase): the native SDK can't be had here.
package com.aliyun.struct.effect;

public class EffectBase {
    private final String path;
    private int resId;

    public EffectBase(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public int getResId() {
        return resId;
    }
}
