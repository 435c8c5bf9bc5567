/*
 * Wraps Objects.requireNonNull so that a null argument throws NullPointerException with the given
 * message, while a non-null argument is returned unchanged for use inline.
 */
package com.syronix.page.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Objects;

public final class Preconditions {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static <T> T requireNonNull(T obj, String message) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{obj, message}, null, changeQuickRedirect, true, 13987, new Class[]{Object.class, String.class}, Object.class);
        if (proxyResult.isSupported) {
            return (T) proxyResult.result;
        }
        Objects.requireNonNull(obj, message);
        return obj;
    }
}
