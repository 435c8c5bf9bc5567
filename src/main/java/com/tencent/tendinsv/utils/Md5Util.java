/*
 * Computes the MD5 digest of a string or byte array as a 32-character uppercase hex string. The
 * string overload encodes its input as UTF-8 and delegates to the byte overload, which hashes the
 * bytes and hands the 16 digest bytes to toHex. Every failure path returns null instead of
 * throwing.
 */
package com.tencent.tendinsv.utils;

import android.text.TextUtils;

import java.security.MessageDigest;

public class Md5Util {
    private static final char[] HEX_CHARS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E',
            'F'};

    public static String md5(String input) {
        // Null and the empty string both return null, so a string never yields the hash of zero
        // bytes; an empty byte array passed directly is still hashed.
        if (TextUtils.isEmpty(input)) {
            return null;
        }

        byte[] bytes;
        try {
            bytes = input.getBytes("UTF-8");
        } catch (Exception e) {
            return null;
        }
        return md5(bytes);
    }

    public static String md5(byte[] input) {
        if (input == null) {
            return null;
        }

        MessageDigest md;
        byte[] digestBytes;
        try {
            md = MessageDigest.getInstance("MD5");
            md.reset();
            // 转为md5字节
            md.update(input);
            digestBytes = md.digest();
        } catch (Exception ex) {
            return null;
        }

        return toHex(digestBytes);
    }

    /**
     * 转为16进制字符
     */
    private static String toHex(byte[] input) {
        if (input == null) {
            return null;
        }

        // 每个字节8位（2个16进制数）
        int length = input.length * 2;
        char[] chars = new char[length];
        int index = 0;
        for (byte b : input) {
            // The byte is promoted to a signed int before shifting, so the mask is required: 0xAB
            // becomes 0xFFFFFFAB, shifts to 0x0FFFFFFA, and masks to 0xA.
            chars[index++] = HEX_CHARS[b >>> 4 & 0xf];
            chars[index++] = HEX_CHARS[b & 0xf];
        }

        return new String(chars);
    }
}
