// Stand-in for the Aliyun short-video SDK's colour filter effect (com.aliyun.struct.effect.EffectFilter): the native SDK can't be had here.
package com.aliyun.struct.effect;

public class EffectFilter extends EffectBase {
    public EffectFilter(String path) {
        super(path);
    }
}
