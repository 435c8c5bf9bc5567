/*
 * Decides whether the screen has a notch by trying several vendor-specific checks in turn and
 * returning true on the first match. getSystemPropertyInt reads a system property through
 * reflection, but only when isXiaomi matches the manufacturer string. hasHuaweiNotch and
 * hasVivoNotch call hidden vendor classes reflectively and treat any failure as no notch, and
 * hasOppoNotch asks the PackageManager for a system feature. hasNotch catches Throwable around the
 * chain, so an error escaping any check makes the answer false.
 */
package com.baidu.homework.livecommon.util;

import android.app.Activity;
import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 是否为刘海屏机型
 */

public class NotchUtil {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static int cachedValue = -1;

    /**
     * 判断各个机型是否为刘海屏机型
     */
    public static boolean hasNotch(Activity act) {
        PatchProxyResult pxr = PatchProxy.proxy(new Object[]{act}, null, changeQuickRedirect, true, 7610, new Class[]{Activity.class},
                boolean.class);
        if (pxr.isSupported) {
            return (boolean) pxr.result;
        }

        try {
            // The || chain stops at the first true result, so later checks run only when earlier
            // ones return false. This includes hasOppoNotch, which has no catch of its own.
            return getSystemPropertyInt("ro.miui.notch", act) == 1
                    || hasHuaweiNotch(act) // 获取华为是否有刘海
                    || hasOppoNotch(act) // 获取oppo是否有刘海
                    || hasVivoNotch(act); // 获取vivo是否有刘海
        } catch (Throwable e) {
            // Errors are printed and turned into false, the same answer as a device without a
            // notch.
            e.printStackTrace();
        }
        return false;
    }


    /**
     * 获取手机配置
     *
     * @param propName 配置key
     * @return 默认返回0
     */
    private static int getSystemPropertyInt(String propName, Activity act) {
        PatchProxyResult pxr = PatchProxy.proxy(new Object[]{propName, act}, null, changeQuickRedirect, true, 7611,
                new Class[]{String.class, Activity.class}, int.class);
        if (pxr.isSupported) {
            return (int) pxr.result;
        }

        // Stays 0 on other manufacturers or when any reflective step throws, matching the default
        // passed to getInt.
        int result = 0;
        if (isXiaomi()) { //判断手机是否为小米手机
            try {
                // The class is loaded by name through the Activity's class loader, since
                // SystemProperties is not part of the public SDK and cannot be referenced
                // directly.
                ClassLoader cl = act.getClassLoader();// 获取类加载器
                @SuppressWarnings("rawtypes")
                Class SystemProperties = cl.loadClass("android.os.SystemProperties");// 获取SystemProperties类
                Method getInt = SystemProperties.getMethod("getInt", String.class, int.class);
                // getInt is static, so the Class object passed as receiver is ignored; the boxed 0
                // is the default returned when the property is unset.
                result = (int) getInt.invoke(SystemProperties, new String(propName), new Integer(0));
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

    /**
     * 使用android.os.Build.MANUFACTURER获取手机生产厂家
     */
    private static boolean isXiaomi() {
        PatchProxyResult pxr = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 7612, new Class[]{}, boolean.class);
        if (pxr.isSupported) {
            return (boolean) pxr.result;
        }

        // Exact, case-sensitive comparison with the manufacturer string.
        return "Xiaomi".equals(Build.MANUFACTURER);
    }


    private static boolean hasHuaweiNotch(Activity act) {
        PatchProxyResult pxr = PatchProxy.proxy(new Object[]{act}, null, changeQuickRedirect, true, 7613, new Class[]{Activity.class},
                boolean.class);
        if (pxr.isSupported) {
            return (boolean) pxr.result;
        }

        // Where this class does not exist, loadClass throws and the catch yields false; a null act
        // also ends there.
        try {
            ClassLoader cl = act.getClassLoader();
            @SuppressWarnings("rawtypes")
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            return (boolean) get.invoke(HwNotchSizeUtil);
        } catch (Throwable e) {
            return false;
        }

    }

    private static boolean hasVivoNotch(Activity act) {
        PatchProxyResult pxr = PatchProxy.proxy(new Object[]{act}, null, changeQuickRedirect, true, 7614, new Class[]{Activity.class},
                boolean.class);
        if (pxr.isSupported) {
            return (boolean) pxr.result;
        }

        try {
            ClassLoader cl = act.getClassLoader();
            @SuppressWarnings("rawtypes")
            Class FtFeature = cl.loadClass("android.util.FtFeature");
            Method get = FtFeature.getMethod("isFeatureSupport", int.class);
            // The feature flag constant is passed as given and the boolean result is returned
            // unchanged.
            return (boolean) get.invoke(FtFeature, 0x00000020);
        } catch (Throwable e) {
            return false;
        }
    }

    private static boolean hasOppoNotch(Activity act) {
        PatchProxyResult pxr = PatchProxy.proxy(new Object[]{act}, null, changeQuickRedirect, true, 7615, new Class[]{Activity.class},
                boolean.class);
        if (pxr.isSupported) {
            return (boolean) pxr.result;
        }

        // A null act or a PackageManager failure throws out of this method and is caught by
        // hasNotch.
        return act.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }
}
