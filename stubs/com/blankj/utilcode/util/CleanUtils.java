// Stand-in for Blankj AndroidUtilCode 1.x com.blankj.utilcode.util.CleanUtils: empties the app's cache folders.
package com.blankj.utilcode.util;

import android.os.Environment;

import java.io.File;

public final class CleanUtils {

    private CleanUtils() {
    }

    public static boolean cleanInternalCache() {
        return deleteContents(Utils.getContext().getCacheDir());
    }

    public static boolean cleanExternalCache() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                && deleteContents(Utils.getContext().getExternalCacheDir());
    }

    private static boolean deleteContents(File dir) {
        // A cache folder that does not exist gives false here, where the library counts it as
        // already clean.
        if (dir == null || !dir.isDirectory()) {
            return false;
        }
        boolean ok = true;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    ok &= deleteContents(f);
                }
                ok &= f.delete();
            }
        }
        return ok;
    }
}
