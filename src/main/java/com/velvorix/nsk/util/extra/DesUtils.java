/*
 * Decrypts Base64 text with DES in CBC mode with PKCS5 padding, using the key bytes of DES_KEY and
 * the eight-byte DES_IV. The plaintext is built with the platform default charset. Any exception,
 * such as malformed Base64 or bad padding, makes the method return null.
 */
package com.velvorix.nsk.util.extra;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class DesUtils {

    final static String DES_KEY = "CHANGEME";
    private static byte[] DES_IV = {0x01, 0x02, 0x03, 0x04, 0x05, 0x06, 0x07, 0x08};


    public static String decryptDes(String data) {
        try {
            byte[] byteMi = Base64.decode(data, Base64.DEFAULT);
            IvParameterSpec iv = new IvParameterSpec(DES_IV);
            SecretKeySpec key = new SecretKeySpec(DES_KEY.getBytes(), "DES");
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key, iv);
            byte[] decryptedData = cipher.doFinal(byteMi);
            return new String(decryptedData);
        } catch (Exception e) {
            return null;
        }
    }

}
