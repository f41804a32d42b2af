// Stand-in for Blankj AndroidUtilCode 1.x com.blankj.utilcode.util.LogUtils: tagged logcat output.
package com.blankj.utilcode.util;

import android.util.Log;

public final class LogUtils {

    private LogUtils() {
    }

    public static void d(String tag, Object... contents) {
        Log.d(tag, join(contents));
    }

    public static void i(String tag, Object... contents) {
        Log.i(tag, join(contents));
    }

    private static String join(Object... contents) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; contents != null && i < contents.length; i++) {
            if (i > 0) {
                sb.append('\n');
            }
            sb.append(contents[i]);
        }
        return sb.toString();
    }
}
