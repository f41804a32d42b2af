// Stand-in for Umeng analytics' com.umeng.analytics.MobclickAgent. No analytics service is reached and
// nothing is recorded: every call is accepted and does nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public enum EScenarioType {
        E_UM_NORMAL
    }

    public static void setScenarioType(Context context, EScenarioType type) {
    }

    /** An obfuscated boolean setting of the real SDK; which one cannot be determined, so it is only accepted. */
    public static void b(boolean value) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
