/*
 * A single static helper that turns a seed into a lowercase hex digest string.
 */
package com.syronix.baseutil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Key helpers of the request encryption (RC4Cache).
 */
public class Utils {

    /**
     * The RC4 key for a seed (the app's version code): the MD5 of the seed in lowercase hex, or
     * null when no digest is at hand.
     */
    public static String generateKey(String seed) {
        try {
            // A null seed throws NullPointerException inside the try. The catch below turns that
            // into a null result as well, instead of letting it propagate.
            byte[] digest = MessageDigest.getInstance("MD5").digest(seed.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Masking keeps each byte in 0..255, so every successful result is exactly 32 hex
                // characters.
                hex.append(String.format("%02x", b & 0xFF));
            }
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
