// Stand-in for Baidu map's com.baidu.mapapi.SDKInitializer: initialize(context) must come before any
// search. Here it keeps the application context for the GeoCoder stand-in.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static Context appContext;

    public static void initialize(Context context) {
        appContext = context.getApplicationContext();
    }

    /** The context given to initialize, or null before it. */
    public static Context getContext() {
        return appContext;
    }
}
