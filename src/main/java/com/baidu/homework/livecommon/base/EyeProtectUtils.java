/*
 * Draws a full-screen tinted overlay over an activity's content view and tints the status bar to
 * match, as an eye-protection filter driven by stored preferences. applyEyeProtect is the entry
 * point; it reaches applyEyeProtectMode either directly or through applyNightEyeProtect, and that
 * method chooses between addEyeView and removeEyeView. The overlay is kept in the activity's
 * object cache, so adding and removing on one activity act on the same view.
 */
package com.baidu.homework.livecommon.base;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.ColorUtils;

import com.baidu.homework.activity.base.ZybBaseActivity;
import com.baidu.homework.common.ui.dialog.DialogButtonListener;
import com.baidu.homework.livecommon.preference.EyeProtectPreference;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.common.datastorage.KeyValueStore;

import java.util.Calendar;

public class EyeProtectUtils {
    private static final String EYEVIEW_MODE = "EYEVIEW_MODE";
    /**
     * Cleared by the first markLaunchTime call, so later calls keep the first timestamp; it is
     * public, so other code can set it back to true.
     */
    public static boolean firstLaunch = true;
    private static int nightBoundary = 24 * 100;
    private static long startTimeMillis;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void applyEyeProtect(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 6313, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        // isEyeProtectSupported returns false, so the call goes to applyEyeProtectMode with mode
        // 0, which follows only the stored on/off setting.
        if (isEyeProtectSupported()) {
            applyNightEyeProtect(activity);
        } else {
            applyEyeProtectMode(activity, 0, false);
        }
    }

    /**
     * Mode 1 is the automatic night path, where isNight decides; any other mode shows the overlay
     * exactly when the user preference is on. Does nothing for activities that are not
     * ZybBaseActivity.
     */
    public static void applyEyeProtectMode(Activity activity, int mode, boolean isNight) {
        if (PatchProxy.proxy(new Object[]{activity, new Integer(mode), new Byte(isNight ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 6314, new Class[]{Activity.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // android.R.id.content is the root container for the activity's own layout, so the overlay
        // sits above every view in it.
        ViewGroup viewGroup = activity.findViewById(android.R.id.content);
        if (!(activity instanceof ZybBaseActivity)) {
            return;
        }
        ZybBaseActivity zybBaseActivity = (ZybBaseActivity) activity;
        // The first call creates and caches the overlay, and later calls reuse it, so a remove
        // targets the view that was added.
        View view = (View) zybBaseActivity.getCachedObject(EYEVIEW_MODE);
        if (view == null) {
            view = new View(activity);
            zybBaseActivity.putCachedObject(EYEVIEW_MODE, view);
        }
        // An entry under this key stops both adding and removing, so the overlay stays as it is.
        if (zybBaseActivity.getCachedObject("KEY_EYE_PROTECT_OPEN") != null) {
            return;
        }
        if (mode != 1) {
            if (isEyeProtectEnabled()) {
                addEyeView(zybBaseActivity, view, viewGroup);
                return;
            } else {
                removeEyeView(zybBaseActivity, view, viewGroup);
                return;
            }
        }
        if (isEyeProtectSupported() && isNight) {
            addEyeView(zybBaseActivity, view, viewGroup);
            // The NIGHT_AUTO flag makes the toast show once: it is cleared the first time the
            // overlay is added this way.
            if (KeyValueStore.getBoolean(EyeProtectPreference.KEY_EYE_PROTECTION_MODE_NIGHT_AUTO)) {
                KeyValueStore.putBoolean(EyeProtectPreference.KEY_EYE_PROTECTION_MODE_NIGHT_AUTO, false);
                DialogButtonListener.showToast("护眼模式已自动开启，如需关闭可前往\n我tab-设置-系统设置中关闭。");
                return;
            }
            return;
        }
        removeEyeView(zybBaseActivity, view, viewGroup);
    }

    public static void removeEyeView(ZybBaseActivity zybBaseActivity, View view, ViewGroup viewGroup) {
        if (PatchProxy.proxy(new Object[]{zybBaseActivity, view, viewGroup}, null, changeQuickRedirect, true, 6315, new Class[]{ZybBaseActivity.class, View.class, ViewGroup.class}, Void.TYPE).isSupported) {
            return;
        }
        // Put the status bar back to the activity's base color, undoing the blend from addEyeView.
        if (zybBaseActivity.isStatusBarColorEnabled()) {
            zybBaseActivity.setStatusBarColor(zybBaseActivity.getStatusBarColor().intValue());
        }
        viewGroup.removeView(view);
    }

    public static void addEyeView(ZybBaseActivity zybBaseActivity, View view, ViewGroup viewGroup) {
        if (PatchProxy.proxy(new Object[]{zybBaseActivity, view, viewGroup}, null, changeQuickRedirect, true, 6316, new Class[]{ZybBaseActivity.class, View.class, ViewGroup.class}, Void.TYPE).isSupported) {
            return;
        }
        // translucent amber overlay covering the content view
        if (view.getParent() == null) {
            view.setBackgroundColor(654290688);
            viewGroup.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // compositeColors draws the first color over the second, so the bar gets the same tint as
        // the covered content.
        int compositeColors = ColorUtils.compositeColors(654290688, zybBaseActivity.getStatusBarColor().intValue());
        if (zybBaseActivity.isStatusBarColorEnabled()) {
            zybBaseActivity.setStatusBarColor(compositeColors);
        }
    }

    public static boolean isEyeProtectEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 6317, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return KeyValueStore.getBoolean(EyeProtectPreference.IS_EYE_PROTECTION_MODE);
    }

    // automatic night-time eye protection is switched off
    public static boolean isEyeProtectSupported() {
        return false;
    }

    public static boolean isNightTime() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 6319, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Field 11 is Calendar.HOUR_OF_DAY (0 to 23). The window wraps midnight: hours 22, 23 and
        // 0 through 6 count as night, so 06:59 is night and 07:00 is not.
        int hour = Calendar.getInstance().get(11);
        return hour >= 22 || hour <= 6;
    }

    /**
     * Runs the mode-1 path with the current clock; any exception is printed and swallowed, so the
     * caller goes on.
     */
    public static void applyNightEyeProtect(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 6320, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            applyEyeProtectMode(activity, 1, isNightTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The body runs only while the first-enter flag is set, and clears it. If the overlay
     * preference is on at that point, the automatic night-time opening flag is turned off too.
     */
    public static void resetFirstEnterFlag() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 6321, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (KeyValueStore.getBoolean(EyeProtectPreference.KEY_EYE_PROTECT_MODE_FIRST_ENTER)) {
            KeyValueStore.putBoolean(EyeProtectPreference.KEY_EYE_PROTECT_MODE_FIRST_ENTER, false);
            if (isEyeProtectEnabled()) {
                KeyValueStore.putBoolean(EyeProtectPreference.valueOf(EyeProtectPreference.IS_EYE_PROTECTION_MODE_AUTO_OPEN_NIGHTTIME.toString()), false);
            }
        }
    }

    public static void markLaunchTime() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 6322, new Class[0], Void.TYPE).isSupported || !firstLaunch) {
            return;
        }
        startTimeMillis = System.currentTimeMillis();
        firstLaunch = false;
    }
}
