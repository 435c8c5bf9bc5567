/*
 * Colors the status bar, makes it translucent, switches its icons to light mode across Android
 * versions and vendor ROMs, and measures the status bar height. Light mode is detected once:
 * setStatusBarLightMode tries the MIUI extra flag, then Meizu layout flags, then the standard
 * system UI flag, and records the first that works in lightModeType. Later calls and
 * restoreStatusBarMode reuse that recorded choice. The height is computed on first request and
 * cached in statusBarHeight, which setStatusBarColor uses to size its KitKat placeholder view, and
 * all of this state is static and shared by every activity.
 */
package com.baidu.homework.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.baidu.homework.common.ui.dimen.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.lib.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * -1 means not yet computed. Any other value, including 0, is never recomputed.
     */
    private static int statusBarHeight = -1;
    /**
     * While this is still -1, the 25dp fallback height comes from DensityUtils.dp2px. Once it is
     * set, the fallback is density times 25, rounded.
     */
    public static float density = -1;
    public static float scaleFactor = -1;

    public static void setStatusBarColor(Activity activity, int statusColor) {
        if (PatchProxy.proxy(new Object[]{activity,new Integer(statusColor)}, null, changeQuickRedirect, true, 4891, new Class[]{Activity.class,Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Below KitKat neither branch runs, and the call has no effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(statusColor);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup mContentView = (ViewGroup) activity.getWindow().getDecorView();
            // The placeholder is looked up by id, so repeated calls recolor the existing view
            // instead of adding another one.
            View view = mContentView.findViewById(R.id.status_bar_holder_view);
            if (view == null) {
                // The translucent flag lets the window show through the status bar. The colored
                // placeholder view, full width and as tall as the status bar, provides the color.
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                int statusBarHeight = getStatusBarHeight(activity);
                view = new View(activity);
                view.setId(R.id.status_bar_holder_view);
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
                view.setLayoutParams(lp);
                mContentView.addView(view);
            }
            view.setBackgroundColor(statusColor);
        }
    }

    public static void setTranslucentStatus(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 4892, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The translucent flag is cleared in favor of drawing the bar background. The layout
            // flags let content extend under the status bar, and the transparent color lets that
            // content show through.
            activity.getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().getDecorView()
                    .setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public static boolean setStatusBarLightMode(Activity activity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 4900, new Class[]{Activity.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        if (activity == null) {
            return false;
        }
        if (DeviceUtils.isLightStatusBarDisabled()) {
            return false;
        }
        // A recorded type is reapplied directly. If it fails later, false is returned without
        // trying the other types.
        if (lightModeType != 0) {
            return applyLightModeByType(activity, lightModeType);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Order matters: the MIUI flag is tried only on ROMs that supportsLightStatusBar
            // accepts, Meizu reflection comes next, and the plain API 23 flag comes last as the
            // general case. If none succeeds, lightModeType stays 0, so the next call detects
            // again.
            if (supportsLightStatusBar() && setMiuiStatusBarDarkMode(activity.getWindow(), true)) {
                lightModeType = 1;
                return true;
            }
            // setFlymeStatusBarDarkMode sets the system UI flag before its own reflection. So on
            // non-Meizu devices from API 23, the flag is already applied when this returns false,
            // and the type 3 branch then sets it again.
            if (setFlymeStatusBarDarkMode(activity.getWindow(), true)) {
                lightModeType = 2;
                return true;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setSystemUiLightStatus(activity.getWindow(), true);
                lightModeType = 3;
                return true;
            }
        }
        return false;
    }

    // 0 = not decided yet, 1 = MIUI flags, 2 = Meizu flags, 3 = system UI flags
    private static int lightModeType = 0;

    private static boolean applyLightModeByType(Activity activity, int type) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, new Integer(type)}, null, changeQuickRedirect, true, 4901, new Class[]{Activity.class, Integer.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        if (type == 1) return setMiuiStatusBarDarkMode(activity.getWindow(), true);
        if (type == 2) return setFlymeStatusBarDarkMode(activity.getWindow(), true);
        if (type == 3) return setSystemUiLightStatus(activity.getWindow(), true);
        return false;
    }

    public static boolean restoreStatusBarMode(Activity activity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 4902, new Class[]{Activity.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        if (activity == null) return false;
        // While the type is 0 nothing was changed, so there is nothing to undo. lightModeType is
        // not reset, so a later setStatusBarLightMode reuses the same strategy.
        if (lightModeType == 0) return true;
        if (lightModeType == 1) return setMiuiStatusBarDarkMode(activity.getWindow(), false);
        if (lightModeType == 2) return setFlymeStatusBarDarkMode(activity.getWindow(), false);
        if (lightModeType == 3) return setSystemUiLightStatus(activity.getWindow(), false);
        return true;
    }

    // keeps layout and visibility flags already set on the decor view
    private static int buildSystemUiFlags(Window window, int visibility) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{window,new Integer(visibility)}, null, changeQuickRedirect, true, 4903, new Class[]{Window.class,Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // Any flag outside this list is dropped when the result is applied, including
        // LIGHT_STATUS_BAR and LAYOUT_STABLE. For example, with the decor view holding
        // LAYOUT_FULLSCREEN|LAYOUT_STABLE|LIGHT_STATUS_BAR and visibility LAYOUT_STABLE, the
        // result is LAYOUT_STABLE|LAYOUT_FULLSCREEN, which turns light mode off.
        int visibilitys = addFlagIfSet(window, visibility, View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        visibilitys = addFlagIfSet(window, visibilitys, View.SYSTEM_UI_FLAG_FULLSCREEN);
        visibilitys = addFlagIfSet(window, visibilitys, View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        visibilitys = addFlagIfSet(window, visibilitys, View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        visibilitys = addFlagIfSet(window, visibilitys, View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        visibilitys = addFlagIfSet(window, visibilitys, View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        return visibilitys;
    }
    public static int addFlagIfSet(Window window, int flag, int flagToAdd) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{window,new Integer(flag),new Integer(flagToAdd)}, null, changeQuickRedirect, true, 4904, new Class[]{Window.class,Integer.TYPE,Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // Every bit of flagToAdd must be present. For example, with decor visibility 0b0101 and
        // flag 0b1000, flagToAdd 0b0100 gives 0b1100, while flagToAdd 0b0110 leaves 0b1000.
        if ((window.getDecorView().getSystemUiVisibility() & flagToAdd) == flagToAdd) {
            return flag | flagToAdd;
        }
        return flag;
    }

    private static boolean setSystemUiLightStatus(Window window, boolean isLightStatusBar) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{window,new Byte(isLightStatusBar?(byte)1:(byte)0)}, null, changeQuickRedirect, true, 4905, new Class[]{Window.class,Boolean.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        View decorView = window.getDecorView();
        // Turning light mode off passes LAYOUT_STABLE instead of LIGHT_STATUS_BAR, so the rebuilt
        // value loses the light flag. On MIUI the extra flag is then set to match, and the method
        // always returns true.
        int newVis = buildSystemUiFlags(window, isLightStatusBar ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        decorView.setSystemUiVisibility(newVis);
        if (DeviceUtils.isMiui()) {
            setMiuiStatusBarDarkMode(window, isLightStatusBar);
        }
        return true;
    }

    public static boolean setMiuiStatusBarDarkMode(Window window, boolean darkmode) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{window,new Byte(darkmode?(byte)1:(byte)0)}, null, changeQuickRedirect, true, 4906, new Class[]{Window.class,Boolean.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        if (window != null) {
            Class clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                // The MIUI-only class and its field are looked up by reflection. On other ROMs a
                // lookup throws, the exception is swallowed and false is returned, which is how
                // callers detect support.
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                // setExtraFlags takes a value and a mask. Passing the flag as both sets it, and
                // passing 0 with the flag as mask clears it while leaving other extra flags alone;
                // callers pass true when they want light mode.
                if (darkmode) {
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);
                }
                return true;
            } catch (Exception e) {
            }
        }
        return false;
    }

    private static boolean supportsLightStatusBar() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4907, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // MIUI below API 23 always qualifies. From API 23, only the four DeviceUtils ROM checks
        // decide.
        if (DeviceUtils.isMiui() && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return DeviceUtils.isFirstMiuiFlagRom()  ||  DeviceUtils.isSecondMiuiFlagRom()
                || DeviceUtils.isThirdMiuiFlagRom() || DeviceUtils.isFourthMiuiFlagRom();
    }


    public static boolean setFlymeStatusBarDarkMode(Window window, boolean isLightStatusBar) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{window,new Byte(isLightStatusBar?(byte)1:(byte)0)}, null, changeQuickRedirect, true, 4908, new Class[]{Window.class,Boolean.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        boolean result = false;
        if (window != null) {
            // Runs before the Meizu reflection and regardless of its outcome, so the standard flag
            // is applied even when this method returns false.
            setSystemUiLightStatus(window, isLightStatusBar);
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The bit comes from a static field, hence getInt(null). The changed attributes
                // take effect only after setAttributes writes them back to the window.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (isLightStatusBar) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {

            }
        }
        return result;
    }

    public static int getStatusBarHeight(Context context){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 4912, new Class[]{Context.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }

        // The first caller's context decides the cached value, and so does its orientation on
        // large screens. Later calls never recompute it.
        if (statusBarHeight == -1) {
            initStatusBarHeight(context);
        }
        return statusBarHeight;
    }

    private static boolean isSpecialRom(){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4913, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }

        return DeviceUtils.isFirstSpecialRom() || DeviceUtils.isSecondSpecialRom() || DeviceUtils.isThirdSpecialRom();
    }
    private static void initStatusBarHeight(Context context){
        if(PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 4914, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }

        // From Android Q the public framework dimen is looked up by name. Earlier releases read
        // the id from the internal R$dimen class instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            statusBarHeight = getStatusBarHeightRes(context);
        } else {
            Class<?> c = null;
            Object obj = null;
            Field field = null;
            int x = 0;
            try {
                c = Class.forName("com.android.internal.R$dimen");
                obj = c.newInstance();
                if(DeviceUtils.useLargeStatusBarHeight()) {
                    try {
                        // When the large variant is wanted but missing, field stays null and the
                        // standard status_bar_height is used.
                        field = c.getField("status_bar_height_large");
                    } catch(Throwable e) {
                        e.printStackTrace();
                    }
                }
                if(field == null) {
                    field = c.getField("status_bar_height");
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            try {
                if (field != null) {
                    // The field holds a resource id, which getDimensionPixelSize converts to
                    // pixels. If anything above failed, statusBarHeight keeps its old value, -1 on
                    // the first run, and the fallback below replaces it.
                    x = Integer.parseInt(field.get(obj).toString());
                    statusBarHeight = context.getResources().getDimensionPixelSize(x);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        // On large screens of non-special ROMs, a height above 25dp is zeroed in landscape (width
        // greater than height) and kept in portrait. Elsewhere, only a missing or non-positive
        // height is replaced by 25dp.
        if(DeviceUtils.isLargeScreen(context) && statusBarHeight > DensityUtils.dp2px(context, 25.0F) && !isSpecialRom()) {
            if (DensityUtils.getScreenWidth() > DensityUtils.getScreenHeight()) {
                statusBarHeight = 0;
            }
        } else if(statusBarHeight <= 0){
            // fall back to 25dp
            if (density == -1) {
                statusBarHeight = DensityUtils.dp2px(context, 25.0F);
            } else {
                // Adding 0.5 before truncation rounds to the nearest pixel. For example, density
                // 2.75 gives 68.75 + 0.5 = 69.25, stored as 69.
                statusBarHeight = (int) (density * 25 + 0.5f);
            }
        }
    }

    private static int getStatusBarHeightRes(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 4915, new Class[]{Context.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }

        int result = 0;
        // getIdentifier returns 0 when the dimen does not exist. Then result stays 0 and
        // initStatusBarHeight falls back to 25dp.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
