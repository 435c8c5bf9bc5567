/*
 * Reports whether the device screen has a notch by running several device-specific probes in turn
 * and returning true as soon as one succeeds. Each probe reaches an API that only some builds
 * carry: reflection through the activity's class loader, or a PackageManager feature flag. A
 * reflective probe that fails counts as no notch. The activity only supplies a class loader and a
 * package manager. Each method defers to PatchProxy first when it reports a registered
 * replacement.
 */
package com.syronix.page.utils;

import android.app.Activity;
import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.InvocationTargetException;

public class NotchUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean hasNotch(Activity activity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 13979, new Class[]{Activity.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // The || chain short-circuits from left to right, so later probes run only while earlier
        // ones return false; the property probe yields 1 only when the manufacturer check passes
        // and the property is 1.
        if (getSystemPropertyInt("ro.miui.notch", activity) == 1 || hasHuaweiNotch(activity) || hasOppoNotch(activity) || hasFtNotch(activity)) {
            return true;
        }
        return false;
    }

    /**
     * Reads an integer system property by calling android.os.SystemProperties.getInt through
     * reflection, with 0 as the default; returns 0 when the manufacturer check fails, when the
     * property is absent or when a caught reflection error occurs.
     */
    private static int getSystemPropertyInt(String key, Activity activity) {
        int result = 0;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key, activity}, null, changeQuickRedirect, true, 13980, new Class[]{String.class, Activity.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        } else if (isXiaomi()) {
            try {
                Class<?> systemPropertiesClass = activity.getClassLoader().loadClass("android.os.SystemProperties");
                // The Class object is passed as the receiver, which invoke ignores for a static
                // method such as getInt.
                result = ((Integer) systemPropertiesClass.getMethod("getInt", String.class, Integer.TYPE).invoke(systemPropertiesClass, new String(key), new Integer(0))).intValue();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    private static boolean isXiaomi() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13981, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // An exact, case-sensitive comparison against a fixed manufacturer string.
        return "Xiaomi".equals(Build.MANUFACTURER);
    }

    private static boolean hasHuaweiNotch(Activity activity) {
        boolean ret = false;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 13982, new Class[]{Activity.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        try {
            // Calls the static hasNotchInScreen through reflection; on builds without this class,
            // the exception is swallowed and ret stays false.
            Class hwNotchSizeUtil = activity.getClassLoader().loadClass("com.huawei.android.util.HwNotchSizeUtil");
            ret = ((Boolean) hwNotchSizeUtil.getMethod("hasNotchInScreen", new Class[0]).invoke(hwNotchSizeUtil, new Object[0])).booleanValue();
        } catch (Throwable th) {
        }
        return ret;
    }

    private static boolean hasFtNotch(Activity activity) {
        boolean ret = false;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 13983, new Class[]{Activity.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        try {
            Class ftFeature = activity.getClassLoader().loadClass("android.util.FtFeature");
            // Calls FtFeature.isFeatureSupport with the argument 32; any Throwable, including a
            // missing class or a null result failing to unbox, leaves ret false.
            ret = ((Boolean) ftFeature.getMethod("isFeatureSupport", Integer.TYPE).invoke(ftFeature, new Object[]{32})).booleanValue();
        } catch (Throwable th) {
        }
        return ret;
    }

    private static boolean hasOppoNotch(Activity activity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 13984, new Class[]{Activity.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // Needs no try block because hasSystemFeature returns false for an unknown feature name.
        return activity.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }
}
