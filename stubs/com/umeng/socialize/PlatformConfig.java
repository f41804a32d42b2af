// Stand-in for Umeng share's com.umeng.socialize.PlatformConfig: the app keys of the share platforms.
// No share service is reached here, so the keys are accepted and not used.
package com.umeng.socialize;

public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
