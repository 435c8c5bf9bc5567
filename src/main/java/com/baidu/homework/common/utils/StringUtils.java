/*
 * Null-tolerant string checks and conversions: emptiness tests, form encoding and decoding, phone
 * and URL pattern checks, picture addresses built on the configured host, and lowercase hex MD5
 * names. Most helpers turn null into an empty string instead of throwing.
 */
package com.baidu.homework.common.utils;

import com.baidu.homework.base.Config;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.regex.Pattern;

/**
 * String helpers for URL parameters and checks. encode, encodeParam and urlEncode are the same
 * UTF-8 form encoding under the names that the request models use.
 */
public class StringUtils {
    /**
     * Eleven ASCII digits with 1 first: "12345678901" matches, while a number with a country
     * prefix or spaces doesn't.
     */
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    /**
     * A scheme of letters, digits, +, . or -, starting with a letter, then :// and at least one
     * character; "mailto:x" fails for lack of //.
     */
    private static final Pattern ABSOLUTE_URL = Pattern.compile("^[a-zA-Z][a-zA-Z0-9+.-]*://.+");

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isBlank(CharSequence s) {
        // trim drops every character up to the space, so a string of spaces or tabs counts as
        // blank.
        return s == null || s.toString().trim().length() == 0;
    }

    /** A null value encodes to "". */
    public static String encode(String s) {
        if (s == null) {
            return "";
        }
        try {
            // Form encoding turns a space into + and & into %26, so "a b&c" gives "a+b%26c".
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }

    public static String encodeParam(String s) {
        return encode(s);
    }

    public static String urlEncode(String s) {
        return encode(s);
    }

    /** Undoes encode; a malformed escape leaves the text as it is. */
    public static String decodeUrl(String s) {
        if (s == null) {
            return "";
        }
        try {
            // Turns + back into a space; a bad escape such as %zz throws IllegalArgumentException,
            // which is caught below.
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isPhoneNumber(String s) {
        return s != null && PHONE.matcher(s).matches();
    }

    public static boolean isHttpUrl(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    public static boolean isAbsoluteUrl(String url) {
        return url != null && ABSOLUTE_URL.matcher(url).matches();
    }

    /** Address of an uploaded picture by its id: the API host's /file/&lt;pid&gt;; a web address stays. */
    public static String getPictureUrl(String pid) {
        // The prefix test is case-sensitive, and a null pid yields the host followed by /file/
        // with nothing after it.
        if (isHttpUrl(pid)) {
            return pid;
        }
        return Config.getHost() + "/file/" + encode(pid);
    }

    /** The picture in list size; the server keeps one size, so the same address. */
    public static String getThumbnailUrl(String pid) {
        return getPictureUrl(pid);
    }

    public static String getLargeImageUrl(String pid) {
        return getPictureUrl(pid);
    }

    public static String toSafeString(String s) {
        return s == null ? "" : s;
    }

    public static String toDisplayText(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    /** Trims the value; null gives "". */
    public static String normalize(String s) {
        return s == null ? "" : s.trim();
    }

    /** A file name for the cache: the hex MD5 of the key. */
    public static String toCacheName(String key) {
        return md5(key == null ? "" : key);
    }

    static String md5(String s) {
        try {
            // The 16 digest bytes give 32 hex characters.
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Each byte yields two lowercase digits, high nibble first; & 0xf masks off the
                // sign bits that >> copies in for negative bytes, so 0xA3 gives "a3".
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
