/*
 * Converts between bytes and standard Base64 text using the alphabet A–Z, a–z, 0–9, '+', '/' with
 * '=' padding. encode packs each 3 bytes into a 24-bit value, writes it as four 6-bit characters
 * and adds a space after every 15 groups. decode hands the string to decodeTo, which skips
 * characters at or below space. decodeTo rebuilds each 4-character group through findIn and stops
 * at the first padding character. findIn mirrors the ALPHABET ordering in arithmetic, so the two
 * directions must keep the same order.
 */
package com.tencent.tendinsv.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Base64Utils {

    private static final char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

    /**
     * Inverse of ALPHABET by range arithmetic, e.g. 'c' gives 2 + 26 = 28 and '5' gives 5 + 52 =
     * 57. '=' maps to 0 so padded groups still combine, and any other character throws.
     */
    private static int findIn(char value) {
        if (value >= 'A' && value <= 'Z') {
            return value - 'A';
        }
        if (value >= 'a' && value <= 'z') {
            return value - 'a' + 26;
        }
        if (value >= '0' && value <= '9') {
            return value - '0' + 26 + 26;
        }
        switch (value) {
            case '+':
                return 62;
            case '/':
                return 63;
            case '=':
                return 0;
            default:
                throw new RuntimeException("unexpected code: " + value);
        }
    }

    public static String encode(byte[] data) {
        int i;
        int j = 0;
        int len = data.length;
        StringBuffer buf = new StringBuffer(len * 3 / 2);
        int lineCount = 0;
        for (i = 0; i <= len - 3; i += 3) {
            int treat = ((data[i] & 0xFF) << 16) | ((data[i + 1] & 0xFF) << 8) | (data[i + 2] & 0xFF);
            buf.append(ALPHABET[(treat >> 18) & 63]);
            buf.append(ALPHABET[(treat >> 12) & 63]);
            buf.append(ALPHABET[(treat >> 6) & 63]);
            buf.append(ALPHABET[treat & 63]);
            // The post-increment means the check sees 0..14, so a space follows the 15th, 30th,
            // ... group, i.e. every 60 characters. decodeTo skips these spaces.
            if (lineCount++ >= 14) {
                lineCount = 0;
                buf.append(" ");
            }
        }
        // After the loop i is the first unread index. Two leftover bytes (e.g. length 5, i = 3)
        // give three characters and one '='. One leftover byte (length 4, i = 3) gives two
        // characters and '=='.
        if (len - 2 == i + j) {
            i = ((data[i] & 0xFF) << 16) | ((data[i + 1] & 0xFF) << 8);
            buf.append(ALPHABET[(i >> 18) & 63]);
            buf.append(ALPHABET[(i >> 12) & 63]);
            buf.append(ALPHABET[(i >> 6) & 63]);
            buf.append("=");
        } else if (len - 1 == i) {
            i = (data[i] & 0xFF) << 16;
            buf.append(ALPHABET[(i >> 18) & 63]);
            buf.append(ALPHABET[(i >> 12) & 63]);
            buf.append("==");
        }
        return buf.toString();
    }

    private static void decodeTo(String base64, OutputStream out) throws IOException {
        int len = base64.length();
        int i = 0;
        while (i < len) {
            char c0 = base64.charAt(i);
            if (c0 <= ' ') {
                i++;
            } else {
                // The next three characters are read without skipping whitespace, so each group of
                // four must be contiguous and complete, or charAt throws past the end of the
                // string.
                int result = (findIn(c0) << 18) + (findIn(base64.charAt(i + 1)) << 12);
                c0 = base64.charAt(i + 2);
                result += findIn(c0) << 6;
                c0 = base64.charAt(i + 3);
                result += findIn(c0);
                out.write((result >> 16) & 255);
                // '=' in third place means the group held only one real byte, and '=' in fourth
                // place means two. Decoding ends there and ignores anything after.
                if (base64.charAt(i + 2) == '=') {
                    return;
                }
                out.write((result >> 8) & 255);
                if (base64.charAt(i + 3) == '=') {
                    return;
                }
                out.write(result & 255);
                i += 4;
            }
        }
    }

    public static byte[] decode(String base64) {
        ByteArrayOutputStream out = null;
        try {
            out = new ByteArrayOutputStream();
            decodeTo(base64, out);
            return out.toByteArray();
        } catch (IOException ex) {
            // Callers see only an unchecked RuntimeException.
            throw new RuntimeException();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
