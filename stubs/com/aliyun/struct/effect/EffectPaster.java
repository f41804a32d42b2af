// Stand-in for the Aliyun short-video SDK's paster effect (com.aliyun.struct.effect.EffectPaster): the native SDK can't be had here.
package com.aliyun.struct.effect;

public class EffectPaster extends EffectBase {
    public long duration;

    public EffectPaster(String path) {
        super(path);
    }
}
