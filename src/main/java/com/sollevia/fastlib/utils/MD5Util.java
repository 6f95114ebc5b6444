/*
 * Hashes text as UTF-8 bytes with MD5 and writes the 16-byte digest as 32 hex digits.
 */
package com.sollevia.fastlib.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as hex text.
 */
public class MD5Util {

    /**
     * 32 位大写 MD5（UTF-8 编码）
     */
    public static String textToMD5U32(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : bytes) {
                // Masking with 0xff makes the byte unsigned so it prints as two digits, e.g. byte
                // -1 gives FF.
                sb.append(String.format("%02X", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
