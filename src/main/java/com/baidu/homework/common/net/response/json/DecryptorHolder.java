/*
 * Holds one process-wide JtmDecryptor that decrypt forwards to; setDecryptor must be called before
 * any decrypt, which otherwise throws IllegalArgumentException.
 */
package com.baidu.homework.common.net.response.json;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class DecryptorHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static JtmDecryptor decryptor;

    public static void setDecryptor(JtmDecryptor decryptor) {
        DecryptorHolder.decryptor = decryptor;
    }

    public static String decrypt(String s) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{s}, null, changeQuickRedirect, true, 2248, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Read into a local once so the null check and the call use the same instance even if
        // setDecryptor runs in between.
        JtmDecryptor current = decryptor;
        if (current == null) {
            throw new IllegalArgumentException("you must implements IJtmDecryptor");
        } else {
            return current.decrypt(s);
        }
    }
}
