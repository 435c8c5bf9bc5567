/*
 * Gathers account-screen helpers that mostly hand off to StringUtils and TextUtils; only the two
 * number checks are its own, each a full-string regex match where null gives false.
 */
package com.baidu.homework.common.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Password hashing and the checks that the account screens use. hash and encrypt are the same
 * one-way transform (hex MD5), so a password set under one name logs in under the other.
 * encode is the URL-parameter encoding of the request models.
 */
public class CryptoUtils {
    /**
     * Exactly 11 digits with a leading 1; 12345678901 matches, while 10 digits or a leading +
     * fail.
     */
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    /**
     * Matches 1234 and 12345678; 123 and 123456789 fail.
     */
    private static final Pattern CODE = Pattern.compile("^\\d{4,8}$");

    public static String hash(String s) {
        // Null is hashed as the empty string, so hash(null) and hash("") give the same digest and
        // no null reaches md5.
        return StringUtils.md5(s == null ? "" : s);
    }

    public static String encrypt(String s) {
        return hash(s);
    }

    public static String encode(String s) {
        return StringUtils.encode(s);
    }

    /** Address of a picture by its id (StringUtils.getPictureUrl). */
    public static String imageUrl(String pid) {
        return StringUtils.getPictureUrl(pid);
    }

    public static String avatarUrl(String pid) {
        return StringUtils.getPictureUrl(pid);
    }

    public static boolean isEmpty(CharSequence s) {
        return TextUtils.isEmpty(s);
    }

    public static boolean isBlank(CharSequence s) {
        return StringUtils.isBlank(s);
    }

    public static boolean isValidUrl(String url) {
        return StringUtils.isHttpUrl(url);
    }

    public static boolean isValidPhoneNumber(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    /** A verification code: 4 to 8 digits. */
    public static boolean isValidPhone(String code) {
        return code != null && CODE.matcher(code).matches();
    }
}
