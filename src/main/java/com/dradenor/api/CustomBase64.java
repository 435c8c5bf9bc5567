/*
 * Wraps android.util.Base64 with NO_WRAP in two stateless nested classes, each held as a single
 * shared instance, so callers get the same Encoder and Decoder on every call.
 */
package com.dradenor.api;

import android.util.Base64;

/**
 * 账号接口中手机号等字段的编码 (标准 Base64, 不换行), 接口与 java.util.Base64 相同
 */
public final class CustomBase64 {

    private static final Encoder ENCODER = new Encoder();
    private static final Decoder DECODER = new Decoder();

    private CustomBase64() {
    }

    public static Encoder getEncoder() {
        return ENCODER;
    }

    public static Decoder getDecoder() {
        return DECODER;
    }

    public static final class Encoder {
        public String encodeToString(byte[] src) {
            return Base64.encodeToString(src, Base64.NO_WRAP);
        }
    }

    public static final class Decoder {
        public byte[] decode(byte[] src) {
            // android.util.Base64.decode throws IllegalArgumentException when the input is not
            // valid Base64.
            return Base64.decode(src, Base64.NO_WRAP);
        }
    }
}
