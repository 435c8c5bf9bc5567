/*
 * Builds a request signature from a list of "name=value" strings and holds one shared time value.
 * sign copies and sorts the list, joins it, hashes it and hex-encodes the hash, and it reads no
 * shared state. The only shared state is antispamTime, which updateAntispam overwrites.
 */
package com.syronix.baseutil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Request signing: the sign of a request is the MD5 hex of its "name=value" parameters, sorted and
 * joined with '&'. Signing is cheap, so it runs on the caller's thread. updateAntispam records when
 * the server last asked for a new antispam round.
 */
public class SignHelper {
    /**
     * volatile, so a time written on one thread is visible on others without locking.
     */
    private static volatile long antispamTime;

    public static boolean isSyncSignEnabled() {
        return true;
    }

    public static String sign(List<String> params) throws Exception {
        // The list is copied before sorting so the caller's list stays unchanged. Sorting uses
        // String natural order, so ["b=1", "a=2"] is joined as "a=2&b=1", and reordering the
        // inputs never changes the sign.
        List<String> sorted = new ArrayList<>(params);
        Collections.sort(sorted);
        StringBuilder joined = new StringBuilder();
        for (String param : sorted) {
            if (joined.length() > 0) {
                joined.append('&');
            }
            joined.append(param);
        }
        // getInstance throws a checked exception if the digest is unavailable, and the throws
        // clause passes it on to the caller.
        byte[] digest = MessageDigest.getInstance("MD5").digest(joined.toString().getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder(digest.length * 2);
        for (byte b : digest) {
            // The mask b & 0xFF turns the signed byte into 0..255, so %02x always writes two
            // lowercase digits. For example, byte -1 becomes "ff", and the 16-byte MD5 becomes 32
            // characters.
            hex.append(String.format("%02x", b & 0xFF));
        }
        return hex.toString();
    }

    public static void updateAntispam(long elapsedRealtime) {
        antispamTime = elapsedRealtime;
    }
}
