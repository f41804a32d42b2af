// Stand-in for Blankj AndroidUtilCode 1.x com.blankj.utilcode.util.FileUtils: file copy.
package com.blankj.utilcode.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public final class FileUtils {

    private FileUtils() {
    }

    public static boolean copyFile(File src, File dest) {
        if (src == null || dest == null || !src.isFile() || src.getAbsolutePath().equals(dest.getAbsolutePath())) {
            return false;
        }
        try {
            return FileIOUtils.writeFileFromIS(dest, new FileInputStream(src));
        } catch (FileNotFoundException e) {
            return false;
        }
    }
}
