/*
 * Decides whether a single window layout flag can be used on the running SDK level. Flags in the
 * low common range are accepted on every level, and each higher flag is accepted only from the
 * level that added it.
 */
package com.dradenor.highschool.aisdk.util;

import android.os.Build;
import android.view.WindowManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class WindowFlagsHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean checkIfSupport(int flags) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(flags)}, null, changeQuickRedirect, true, 16262, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Each SDK level adds the flags introduced at that level to those of the lower levels.
        boolean supported = checkCommonSupport(flags);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {//4.3
            // flags must hold one flag, because each check tests equality; a combined mask such as
            // FLAG_TRANSLUCENT_STATUS | FLAG_TRANSLUCENT_NAVIGATION matches none of them and lies
            // above the common range, so it yields false.
            supported = supported ||
                    flags == WindowManager.LayoutParams.FLAG_LAYOUT_IN_OVERSCAN;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//4.4
            supported = supported ||
                    flags == WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS ||
                    flags == WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION ||
                    flags == WindowManager.LayoutParams.FLAG_LOCAL_FOCUS_MODE;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0
            supported = supported ||
                    flags == WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {//5.1
            supported = supported ||
                    flags == WindowManager.LayoutParams.FLAG_LAYOUT_ATTACHED_IN_DECOR;
        }
        return supported;
    }

    /**
     * A numeric range test from FLAG_ALLOW_LOCK_WHILE_SCREEN_ON (0x1) to FLAG_HARDWARE_ACCELERATED
     * (0x01000000), so a flag such as FLAG_KEEP_SCREEN_ON (0x80) passes, as does any int in
     * between.
     */
    private static boolean checkCommonSupport(int flag) {
        return flag >= WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON &&
                flag <= WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;
    }

}
