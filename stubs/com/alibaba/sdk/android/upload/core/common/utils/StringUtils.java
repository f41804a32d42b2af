// Stand-in for the Aliyun VOD upload SDK's string helper (com.alibaba.sdk.android.upload.core.common.utils.StringUtils): the upload SDK can't be had here.
package com.alibaba.sdk.android.upload.core.common.utils;

public class StringUtils {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
