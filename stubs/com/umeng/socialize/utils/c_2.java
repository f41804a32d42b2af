// Stand-in for the obfuscated logger of Umeng share (com.umeng.socialize.utils, named c_2 in the
// source): c(tag, message) logs an error line.
package com.umeng.socialize.utils;

import android.util.Log;

public class c_2 {

    public static void c(String tag, String message) {
        Log.e(tag, message);
    }
}
