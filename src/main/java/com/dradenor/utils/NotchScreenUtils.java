/*
 * Detects display cutouts across device vendors and works out a top offset in pixels.
 * hasNotchScreen chains four checks: a system property read through the hidden SystemProperties
 * class (attempted for only one manufacturer), two reflective calls into vendor utility classes,
 * and a PackageManager feature query; the reflective checks swallow failures and report no notch.
 * getNotchOffset walks the same checks in a fixed order, takes the height element of the matching
 * vendor's size, falls back to the status bar height when that is 0, and caches the outcome in a
 * static field. Every method except getNotchSizeAtOppo first asks PatchProxy whether a patch
 * replaces it.
 */
package com.dradenor.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.baidu.homework.base.AppContext;
import com.baidu.homework.common.ui.dimen.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class NotchScreenUtils {
    private static final String TAG = "NotchScreenUtils";

    public static final int VIVO_NOTCH = 0x00000020;

    public static final int VIVO_FILLET = 0x00000008;

    /**
     * Hot-patch hook read by each PatchProxy.proxy call below; when no patch supports a method,
     * its original body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Cached result of getNotchOffset in pixels. The value -1 means not yet computed, so a
     * computed result of -1 (status bar dimension missing) is recomputed on every call.
     */
    private static int notchHeight = -1;

    public static boolean hasNotchScreen(Activity activity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 19269, new Class[]{Activity.class}, Boolean.TYPE);
        if (proxyResult.isSupported)
            return (Boolean) proxyResult.result;

        // Short-circuit order matters: the property read returns 0 on other manufacturers, so
        // later checks run only when earlier ones report no notch, and the first true wins.
        return getInt("ro.miui.notch",activity) == 1 //小米
                || hasNotchAtHuawei(activity)//华为
                || hasNotchAtOPPO(activity)//oppo
                || hasNotchAtVivo(activity);
    }


    private static int getInt(String key, Activity ac) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key, ac}, null, changeQuickRedirect, true, 19270, new Class[]{String.class, Activity.class}, Integer.TYPE);
        if (proxyResult.isSupported)
            return (Integer) proxyResult.result;

        int result = 0;
        // On other manufacturers the reflective property read is skipped entirely, leaving the
        // default 0.
        if (isXiaomi()) {
            try {
                ClassLoader classLoader = ac.getClassLoader();
                Class systemProperties = classLoader.loadClass("android.os.SystemProperties");
                //参数类型
                Class[] paramTypes = new Class[2];
                paramTypes[0] = String.class;
                paramTypes[1] = int.class;
                Method getInt = systemProperties.getMethod("getInt", paramTypes);
                //参数
                Object[] params = new Object[2];
                params[0] = new String(key);
                params[1] = Integer.valueOf(0);
                // SystemProperties.getInt is static, so the receiver passed to invoke is ignored;
                // the second argument 0 is the value returned when the property is unset.
                result = (Integer) getInt.invoke(systemProperties, params);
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
        // Any caught reflection failure leaves result at 0, which callers read as no notch.
        return result;
    }


    private static boolean isXiaomi() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 19271, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported)
            return (Boolean) proxyResult.result;

        // Exact, case-sensitive comparison against Build.MANUFACTURER.
        return "Xiaomi".equals(Build.MANUFACTURER);
    }


    private static boolean hasNotchAtHuawei(Activity ac) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ac}, null, changeQuickRedirect, true, 19272, new Class[]{Activity.class}, Boolean.TYPE);
        if (proxyResult.isSupported)
            return (Boolean) proxyResult.result;

        boolean ret = false;
        try {
            ClassLoader classLoader = ac.getClassLoader();
            Class HwNotchSizeUtil = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            // The vendor method is static; any failure, including the class being absent on other
            // devices, is caught as Throwable and leaves ret false.
            ret = (Boolean) get.invoke(HwNotchSizeUtil);
        } catch (Throwable e) {
        }
        return ret;
    }


    private static boolean hasNotchAtVivo(Activity ac) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ac}, null, changeQuickRedirect, true, 19273, new Class[]{Activity.class}, Boolean.TYPE);
        if (proxyResult.isSupported)
            return (Boolean) proxyResult.result;

        boolean ret = false;
        try {
            ClassLoader classLoader = ac.getClassLoader();
            Class FtFeature = classLoader.loadClass("android.util.FtFeature");
            Class[] paramTypes = new Class[1];
            paramTypes[0] = int.class;
            Method get = FtFeature.getMethod("isFeatureSupport", paramTypes);
            //参数
            Object[] params = new Object[1];
            // Passes the VIVO_NOTCH flag to the vendor feature query. The class is loaded by name,
            // so on devices without it the catch returns false.
            params[0] = Integer.valueOf(VIVO_NOTCH);
            ret = (Boolean) get.invoke(FtFeature, params);
        } catch (Throwable e) {
        }
        return ret;
    }


    private static boolean hasNotchAtOPPO(Activity ac) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ac}, null, changeQuickRedirect, true, 19274, new Class[]{Activity.class}, Boolean.TYPE);
        if (proxyResult.isSupported)
            return (Boolean) proxyResult.result;

        // A plain PackageManager feature query with no reflection, so it cannot fail because a
        // vendor class is missing.
        return ac.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    public static int getNotchOffset(Activity ac) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ac}, null, changeQuickRedirect, true, 19275, new Class[]{Activity.class}, Integer.TYPE);
        if (proxyResult.isSupported)
            return (Integer) proxyResult.result;

        int height = 0;
        // Only the first call, or a call after a cached -1, does the detection work; later calls
        // return the cached value even for a different Activity.
        if (-1 == notchHeight) {
            if (getInt("ro.miui.notch",ac) == 1) {
                height = getXiaomiNotchSize(ac );
            } else if (hasNotchAtHuawei(ac )) {
                int[] size = getHuaweiNotchSize(ac );
                // Index 1 of each vendor size array is the height; index 0 is the width.
                height = size[1];
            } else if (isNotchAtOPPO(ac)) {
                // The OPPO size is fixed, so on a matching device the height becomes 80 px
                // regardless of density.
                int[] size = getNotchSizeAtOppo(ac);
                height = size[1];
            } else if (hasNotchAtVivo(ac )) {
                int[] size = getNotchSizeAtVivo(ac);
                height = size[1];
            }
            // Example: no vendor check matches, height stays 0, and with a 72 px status_bar_height
            // dimension the cached offset becomes 72. A check that matches but yields 0, such as
            // failed reflection or a missing dimen, also falls back here.
            if (height == 0) {
                height = getStatusBarHeight(ac);
            }
            notchHeight = height;
        }
        return notchHeight;
    }


    public static int getXiaomiNotchSize(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 19276, new Class[]{Context.class}, Integer.TYPE);
        if (proxyResult.isSupported)
            return (Integer) proxyResult.result;

        int result = 0;
        // getIdentifier returns 0 when the framework has no such dimen, hence the > 0 guard and
        // the 0 default.
        int resourceId = context.getResources().getIdentifier("notch_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


    public static int[] getHuaweiNotchSize(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 19277, new Class[]{Context.class}, int[].class);
        if (proxyResult.isSupported)
            return (int[]) proxyResult.result;

        // Defaults to {0, 0}, so a caught reflection failure makes getNotchOffset fall back to the
        // status bar height.
        int[] ret = new int[]{0, 0};
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("getNotchSize");
            ret = (int[]) get.invoke(HwNotchSizeUtil);
        } catch (Throwable e) {
        }
        return ret;
    }


    public static int[] getNotchSizeAtVivo(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 19278, new Class[]{Context.class}, int[].class);
        if (proxyResult.isSupported)
            return (int[]) proxyResult.result;

        // Fixed dp sizes are converted to pixels for this context's density by DensityUtils.dp2px.
        int notchWidth = DensityUtils.dp2px(context, 100.0F);
        int notchHeight = DensityUtils.dp2px(context, 27.0F);
        return new int[]{notchWidth, notchHeight};
    }

    public static boolean isNotchAtOPPO(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 19279, new Class[]{Context.class}, Boolean.TYPE);
        if (proxyResult.isSupported)
            return (Boolean) proxyResult.result;
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }


    public static int[] getNotchSizeAtOppo(Context context) {
        // These are raw pixel values, not scaled by density; the array is {width, height} like the
        // other size helpers.
        int notchWidth = 324;
        int notchHeight = 80;

        return new int[]{notchWidth, notchHeight};
    }


    private static int px2dp(float pxValue) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Float(pxValue)}, null, changeQuickRedirect, true, 19280, new Class[]{float.class}, Integer.TYPE);
        if (proxyResult.isSupported)
            return (Integer) proxyResult.result;

        final float scale = AppContext.getApplication().getResources()
                .getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }


    private static int getStatusBarHeight(Activity ac) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ac}, null, changeQuickRedirect, true, 19281, new Class[]{Activity.class}, Integer.TYPE);
        if (proxyResult.isSupported)
            return (Integer) proxyResult.result;

        // Returns -1 rather than 0 when the dimen is missing; getNotchOffset then stores -1, which
        // equals its not-computed sentinel.
        int result = -1;
        int resourceId = ac.getResources().getIdentifier(
                "status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = ac.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
