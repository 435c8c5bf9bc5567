/*
 * Encrypts a string with a caller-supplied RC4 cipher and returns the ciphertext as Base64 text.
 */
package com.dradenor.doraemon.utils.decrypt;

import android.util.Base64;

import com.baidu.homework.common.utils.Rc4Cipher;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * desc：RC4加解密辅助类
 */

public class RC4Helper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String encryptString(String data, Rc4Cipher rc4Cipher) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{data, rc4Cipher}, null, changeQuickRedirect, true, 16179, new Class[]{String.class, Rc4Cipher.class}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        // Bytes come from the platform default charset, and flag 2 is Base64.NO_WRAP, so the
        // output is a single line with no line breaks.
        return Base64.encodeToString(rc4Cipher.process(data.getBytes()), 2);
    }
}
