/*
 * Reports whether a scheme string contains smallmath anywhere, and NativeScheme.formatUri uses the
 * answer to append smallmath=1.
 */
package com.baidu.homework.routernative;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class SmallMathChecker {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isSmallMathScheme(String scheme) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{scheme}, null, changeQuickRedirect, true, 8673, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (TextUtils.isEmpty(scheme)) {
            return false;
        } else {
            // Case-sensitive substring test: /smallmath/video and a query such as mode=smallmath
            // both match, and SmallMath does not. Null or empty input returns false before this
            // point.
            return scheme.contains("smallmath");
        }
    }
}
