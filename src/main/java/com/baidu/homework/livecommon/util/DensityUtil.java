/*
 * Converts between dp and pixels, reads the screen size, status bar height and physical diagonal,
 * and decides once per process whether the device counts as a tablet. Each method first asks
 * PatchProxy whether a patch handles the call; if isSupported is true it returns the patch result,
 * otherwise it runs its own body. isTablet keeps its answer in tabletFlag and in
 * LivePreferenceUtils. It checks model substrings through isBlacklistedModel, then falls back to
 * getScreenInches and the configuration's screen size. isTabletLayout adds the LiveCommonManager
 * switch on top of that decision.
 */
package com.baidu.homework.livecommon.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.baidu.homework.base.AppContext;
import com.baidu.homework.livecommon.LiveCommonManager;
import com.baidu.homework.livecommon.preference.LiveCommonPreference;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class DensityUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Substrings matched against Build.MODEL by isBlacklistedModel; a match makes isTablet return
     * false without reading the saved preference or measuring the screen.
     */
    private static List<String> unsupportedModels = new ArrayList<>();
    private static float[] scaleFactors = { 4f / 7f, 2f / 3f, 3f / 4f, 0.6f };
    private static final AtomicInteger counter = new AtomicInteger(1);

    static {
        unsupportedModels.add("V1813BA");
        unsupportedModels.add("V1813BT");
        unsupportedModels.add("M6 Note");
        unsupportedModels.add("Meizu M1852");
        unsupportedModels.add("NX627J");
        unsupportedModels.add("M2011J18C");
        unsupportedModels.add("TA-1041");
        unsupportedModels.add("PEUM00");
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dpToPx(float dpValue) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{new Float(dpValue)}, null, DensityUtil.changeQuickRedirect, true, 7675, new Class[]{Float.TYPE}, Integer.TYPE);
        if (patch.isSupported) {
            return ((Integer) patch.result).intValue();
        }
        // Prefers the top activity's density and falls back to the application's when no activity
        // is on top. Adding 0.5 before the int cast rounds half up for positive input: density
        // 2.75 and 10 dp give 27.5 + 0.5 = 28.0, so 28 px.
        if (LiveCommonManager.getTopActivity() != null) {
            return (int) ((LiveCommonManager.getTopActivity().getResources().getDisplayMetrics().density * dpValue) + 0.5f);
        }
        return (int) ((LiveCommonManager.getApplication().getResources().getDisplayMetrics().density * dpValue) + 0.5f);
    }

    public static float dpToPxFloat(float dpValue) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{new Float(dpValue)}, null, DensityUtil.changeQuickRedirect, true, 7676, new Class[]{Float.TYPE}, Float.TYPE);
        if (patch.isSupported) {
            return ((Float) patch.result).floatValue();
        }
        // Uses the same density choice as dpToPx, but the 0.5 offset stays in the float result
        // instead of being truncated away, so 10 dp at density 2.0 returns 20.5.
        if (LiveCommonManager.getTopActivity() != null) {
            return (LiveCommonManager.getTopActivity().getResources().getDisplayMetrics().density * dpValue) + 0.5f;
        }
        return (LiveCommonManager.getApplication().getResources().getDisplayMetrics().density * dpValue) + 0.5f;
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int pxToDp(float pxValue) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{new Float(pxValue)}, null, DensityUtil.changeQuickRedirect, true, 7677, new Class[]{Float.TYPE}, Integer.TYPE);
        if (patch.isSupported) {
            return ((Integer) patch.result).intValue();
        }
        // Divides by the application's density only, never the top activity's. For example, 30 px
        // at density 3.0 gives 10.0 + 0.5, which the cast turns into 10 dp.
        return (int) ((pxValue / LiveCommonManager.getApplication().getResources().getDisplayMetrics().density) + 0.5f);
    }

    private static DisplayMetrics getDisplayMetrics() {
        PatchProxyResult patch = PatchProxy.proxy(new Object[0], null, DensityUtil.changeQuickRedirect, true, 7685, new Class[0], DisplayMetrics.class);
        if (patch.isSupported) {
            return (DisplayMetrics) patch.result;
        }
        // Fills a fresh DisplayMetrics from the application's default display on every call, so
        // getScreenWidth and getScreenHeight read current values rather than a cached copy.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) LiveCommonManager.getApplication().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics;
    }

    public static int getScreenWidth() {
        PatchProxyResult patch = PatchProxy.proxy(new Object[0], null, DensityUtil.changeQuickRedirect, true, 7686, new Class[0], Integer.TYPE);
        return patch.isSupported ? ((Integer) patch.result).intValue() : getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        PatchProxyResult patch = PatchProxy.proxy(new Object[0], null, DensityUtil.changeQuickRedirect, true, 7687, new Class[0], Integer.TYPE);
        return patch.isSupported ? ((Integer) patch.result).intValue() : getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Activity activity) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{activity}, null, DensityUtil.changeQuickRedirect, true, 7694, new Class[]{Activity.class}, Integer.TYPE);
        if (patch.isSupported) {
            return ((Integer) patch.result).intValue();
        }
        // Looks up the platform dimen by name. getIdentifier returns 0 when it is absent, and the
        // method then returns -1, so callers must treat a negative result as unknown.
        int identifier = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (identifier > 0) {
            return activity.getResources().getDimensionPixelSize(identifier);
        }
        return -1;
    }

    public static double getScreenInches(Context context) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{context}, null, DensityUtil.changeQuickRedirect, true, 7701, new Class[]{Context.class}, Double.TYPE);
        if (patch.isSupported) {
            return ((Double) patch.result).doubleValue();
        }
        double screenInches = 0.0d;
        try {
            Display defaultDisplay = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            defaultDisplay.getMetrics(displayMetrics);
            // Computes the diagonal in inches from pixel counts divided by per-axis dpi: 1080 px /
            // 400 dpi = 2.7 in and 1920 px / 400 dpi = 4.8 in give sqrt(7.29 + 23.04) ≈ 5.51.
            screenInches = Math.sqrt(Math.pow(displayMetrics.widthPixels / displayMetrics.xdpi, 2.0d) + Math.pow(displayMetrics.heightPixels / displayMetrics.ydpi, 2.0d));
            Log.e("DensityUtil:", "screenInches " + screenInches);
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return screenInches;
    }

    /**
     * Cached tablet decision: -1 means not decided yet, 1 means tablet and 0 means not a tablet.
     * Once it holds 0 or 1, isTablet returns it straight away for the rest of the process.
     */
    private static int tabletFlag = -1;

    public static boolean isTablet(Context context) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{context}, null, DensityUtil.changeQuickRedirect, true, 7702, new Class[]{Context.class}, Boolean.TYPE);
        if (patch.isSupported) {
            return ((Boolean) patch.result).booleanValue();
        }
        boolean isLargeLayout = false;
        if (tabletFlag != -1) {
            return tabletFlag == 1;
        }else {
            // The model check runs before the stored preference, so a blacklisted model returns
            // false even if 1 was saved earlier. This 0 is kept only in memory and is not written
            // to preferences.
            if (isBlacklistedModel()) {
                tabletFlag = 0;
                return false;
            }
        }
        if (LiveCommonManager.getApplication() != null) {
            // Reads the decision stored by an earlier run; any value other than -1 is taken as
            // final and skips screen measurement.
            tabletFlag = LivePreferenceUtils.getInt(LiveCommonPreference.KEY_IS_TABLET);
            if (tabletFlag != -1){
                return tabletFlag == 1;
            }
        }

        // Screens of 7.5 inches or more count as tablets directly. The result is cached and
        // persisted so the measurement is not repeated.
        if (getScreenInches(context) >= 7.5d) {
            tabletFlag = 1;
            LivePreferenceUtils.setInt(LiveCommonPreference.KEY_IS_TABLET, 1);
            return true;
        }
        // When the diagonal test fails, masks the configuration's screen-size bits with 15 and
        // accepts large (3) or xlarge (4) layouts as tablet.
        if ((context.getResources().getConfiguration().screenLayout & 15) >= 3) {
            isLargeLayout = true;
        }
        tabletFlag = isLargeLayout ? 1 : 0;
        // Both outcomes are persisted, so a later run picks up this value at the preference step
        // instead of recomputing it.
        LivePreferenceUtils.setInt(LiveCommonPreference.KEY_IS_TABLET, tabletFlag);
        return isLargeLayout;
    }

    public static boolean isTabletLayout() {
        PatchProxyResult patch = PatchProxy.proxy(new Object[0], null, DensityUtil.changeQuickRedirect, true, 7703, new Class[0], Boolean.TYPE);
        // Returns true only when the tablet decision, computed against the application context,
        // and LiveCommonManager.isEnabled are both true.
        return patch.isSupported ? ((Boolean) patch.result).booleanValue() : isTablet(AppContext.getContext()) && LiveCommonManager.isEnabled();
    }

    private static boolean isBlacklistedModel() {
        PatchProxyResult patch = PatchProxy.proxy(new Object[0], null, DensityUtil.changeQuickRedirect, true, 7704, new Class[0], Boolean.TYPE);
        if (patch.isSupported) {
            return ((Boolean) patch.result).booleanValue();
        }
        if (unsupportedModels == null || unsupportedModels.size() == 0) {
            return false;
        }
        for (String model : unsupportedModels) {
            // This is a substring match, so a model name that contains any listed entry anywhere
            // counts, and the first hit returns true.
            if (Build.MODEL.contains(model)) {
                return true;
            }
        }
        return false;
    }
}
