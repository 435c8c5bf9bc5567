/*
 * Returns a pixel size of an activity's window decor view, with a fixed value used when no
 * activity is passed.
 */
package com.dradenor.highschool.aisdk.util;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ActivityInfoUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static int getWidth (Activity mActivity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mActivity}, null, changeQuickRedirect, true, 16248, new Class[]{Activity.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // With no activity there is no window to measure, so 1080 is returned instead of
        // dereferencing null below; a decor view that has not been laid out yet reports 0.
        if (mActivity == null) {
            return 1080;
        }
        return mActivity.getWindow().getDecorView().getHeight();
    }
}
