/*
 * Reports screen metrics: pixel size as height "x" width, diagonal in inches and density scale.
 * getScreenPoint reads the display size in pixels and feeds both getScreenSize and
 * getScreenInches; size and density are kept in static strings after the first call. Each method
 * first lets PatchProxy take the call.
 */
package com.homework.lib_datareport.util;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ScreenInfo {
    private static String screenSize = "";
    private static String screenInches = "";
    private static String density = "";
    public static ChangeQuickRedirect changeQuickRedirect;

    public ScreenInfo() {
    }

    public static String getScreenSize(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, (Object) null, changeQuickRedirect, true, 8954, new Class[]{Context.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        } else {
            if (TextUtils.isEmpty(screenSize)) {
                Point point = getScreenPoint(context);
                // Height comes first: a 1080 by 2340 portrait display gives "2340x1080"; if
                // getScreenPoint failed, the zero point gives "0x0", which is not empty and so is
                // kept.
                screenSize = point.y + "x" + point.x;
            }

            return screenSize;
        }
    }

    public static Point getScreenPoint(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, (Object) null, changeQuickRedirect, true, 8955, new Class[]{Context.class}, Point.class);
        if (proxy.isSupported) {
            return (Point) proxy.result;
        } else {
            Point point = new Point();

            // Any failure is swallowed and the point stays at 0,0, which callers receive as an
            // ordinary size.
            try {
                WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                // From API 17, getRealSize includes system decorations such as the navigation bar;
                // older releases use getSize, which leaves them out.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    windowManager.getDefaultDisplay().getRealSize(point);
                } else {
                    windowManager.getDefaultDisplay().getSize(point);
                }
            } catch (Exception e) {
            }

            return point;
        }
    }

    // Screen diagonal in inches, derived from pixel size and dpi
    public static String getScreenInches(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, (Object) null, changeQuickRedirect, true, 8956, new Class[]{Context.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        } else {
            if (TextUtils.isEmpty(screenInches)) {
                try {
                    Point point = getScreenPoint(context);
                    DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
                    // Example: 1080 px at 420 dpi is about 2.57 in and 2340 px at 420 dpi about
                    // 5.57 in, so the result is sqrt(2.57² + 5.57²) ≈ 6.14, returned at full
                    // double precision without being stored, so each call recomputes it.
                    return "" + Math.sqrt(Math.pow((double) ((float) point.x / displayMetrics.xdpi), 2.0D) + Math.pow((double) ((float) point.y / displayMetrics.ydpi), 2.0D));
                } catch (Exception e) {
                }
            }

            return screenInches;
        }
    }

    public static String getDensity(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, (Object) null, changeQuickRedirect, true, 8957, new Class[]{Context.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        } else {
            if (TextUtils.isEmpty(density)) {
                DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
                // The logical scale factor, e.g. "2.75" for a 440 dpi display (440 / 160), is
                // stored as a string on first use.
                density = "" + displayMetrics.density;
            }

            return density;
        }
    }
}
