/*
 * Turns a Throwable into forms useful for logging: the innermost cause of its chain, or its
 * printed stack trace as a string.
 */
package com.baidu.homework.common.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ThrowableUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Throwable getRootCause(Throwable throwable) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{throwable}, null, changeQuickRedirect, true, 4995, new Class[]{Throwable.class}, Throwable.class);
        if (result.isSupported) {
            return (Throwable) result.result;
        }
        // Follows getCause until it returns null. For example, A caused by B caused by C yields C,
        // and a throwable with no cause yields itself.
        while (true) {
            Throwable e = throwable.getCause();
            if (e == null) {
                return throwable;
            }
            throwable = e;
        }
    }

    public static String getStackTraceString(Throwable throwable) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{throwable}, null, changeQuickRedirect, true, 4996, new Class[]{Throwable.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // printStackTrace writes into the StringWriter the text it would otherwise send to
        // standard error, including the nested "Caused by" sections.
        StringWriter sw = new StringWriter();
        throwable.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }
}
