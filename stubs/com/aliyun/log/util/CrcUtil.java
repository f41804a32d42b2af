// Stand-in for the Aliyun short-video SDK's checksum helper (com.aliyun.log.util.CrcUtil): the native SDK can't be had here.
// CRC-64 of a file's bytes (the OSS SDK's CRC64), as an unsigned decimal; "0" when it can't be read.
package com.aliyun.log.util;

import com.alibaba.sdk.android.oss.common.utils.CRC64;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class CrcUtil {
    public static String calculateCrc64(String path) {
        CRC64 crc = new CRC64();
        byte[] buffer = new byte[8192];
        try (InputStream in = new FileInputStream(path)) {
            int len;
            while ((len = in.read(buffer)) != -1) {
                crc.update(buffer, 0, len);
            }
        } catch (IOException e) {
            return "0";
        }
        return Long.toUnsignedString(crc.getValue());
    }
}
