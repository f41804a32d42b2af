// Stand-in for GSYVideoPlayer 2.x com.shuyu.gsyvideoplayer.utils.Debuger: the player's log helper.
package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

public class Debuger {

    private static final String TAG = "GSYVideoPlayer";

    public static void printfError(String msg) {
        Log.e(TAG, msg);
    }
}
