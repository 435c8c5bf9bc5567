/*
 * Encrypts a string's default-charset bytes with the given Rc4 and returns them as single-line
 * Base64, since NO_WRAP adds no line breaks.
 */
package com.baidu.device.utils;

import android.util.Base64;

public class Rc4Base64Encoder {

    /**
     * 使用Rc4加密同时进行Base64编码
     *
     * @param value 待加密字符串
     * @param rc    Rc4加密工具对象
     * @return 加密后的string
     */
    public static String encode(String value, Rc4 rc) {
        byte[] cipher = rc.encrypt(value.getBytes());
        return android.util.Base64.encodeToString(cipher, Base64.NO_WRAP);
    }
}
