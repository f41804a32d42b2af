// Stand-in for Blankj AndroidUtilCode 1.x com.blankj.utilcode.util.ActivityUtils: starts an activity by class.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class ActivityUtils {

    private ActivityUtils() {
    }

    public static void startActivity(Context context, Class<?> clz) {
        startActivity(null, context, clz);
    }

    /** Without an Activity to start from, the app context is used with FLAG_ACTIVITY_NEW_TASK. */
    public static void startActivity(Bundle extras, Context context, Class<?> clz) {
        Context from = context != null ? context : Utils.getContext();
        Intent intent = new Intent(from, clz);
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        from.startActivity(intent);
    }
}
