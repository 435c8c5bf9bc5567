package com.dradenor.highschool.aisdk.util.settings;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.highschool.aisdk.util.settings.constant.Brightness;

/**
 * All system applications can invoke the operations related to the Brightness
 * state of the parameter setting page.
 */
public class SystemSettings {

	private static final String TAG = "SystemSettings";

	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Obtain auto-brightness aside or manually adjust mode
	 * 
	 * @param context
	 *            The {@link Context} context that affects or queries brightness mode will be
	 *            required.
	 * @return the value of System.SCREEN_BRIGHTNESS_MODE (automatic or manual),
	 *         or -1 when the setting is not found
	 * 
	 * @see Settings.System
	 */
	public static int getMode(Context context) {
		PatchProxyResult result = PatchProxy.proxy(new Object[] { context }, null, changeQuickRedirect, true, 16268,
				new Class[] { Context.class }, Integer.TYPE);
		if (result.isSupported) {
			return ((Integer) result.result).intValue();
		}
		ContentResolver contentResolver = context.getContentResolver();
		try {
			// The variant without a default throws when the key is absent, which is what lets the
			// -1 fallback below be told apart from a real mode.
			return Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE);
		} catch (Settings.SettingNotFoundException e) {
			e.printStackTrace();
			return -1;
		}
	}

	/**
	 * For auto-brightness aside or manually adjust the pattern change,
	 * Write in the results of system.screen_brightness_mode.
	 * 
	 * @param mode
	 *            The brightness mode of the system that will be set.
	 * @return true if success,otherwise return false
	 * 
	 * @see #getMode(Context)
	 */
	public static boolean setMode(Context context, int mode) {
		PatchProxyResult result = PatchProxy.proxy(new Object[] { context, new Integer(mode) }, null,
				changeQuickRedirect, true, 16269, new Class[] { Context.class, Integer.TYPE }, Boolean.TYPE);
		if (result.isSupported) {
			return ((Boolean) result.result).booleanValue();
		}
		// Writing system settings requires the WRITE_SETTINGS permission on recent Android
		// versions; without it this call can throw rather than return false.
		return Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, mode);
	}

	/**
	 * Get system screen brightness
	 * 
	 * @return The tip of the system brightness is 0~255.The screen has the
	 *         largest brightness when it is set to 255 and has a minimum
	 *         when it is set to 0, and the returned default value is 125
	 *         when the setting is not found
	 */
	public static int getBrightness(Context context) {
		PatchProxyResult result = PatchProxy.proxy(new Object[] { context }, null, changeQuickRedirect, true, 16270,
				new Class[] { Context.class }, Integer.TYPE);
		if (result.isSupported) {
			return ((Integer) result.result).intValue();
		}
		// The default overload never throws, so a missing setting silently yields
		// Brightness.DEFAULT (125) instead of an error.
		return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS,
				Brightness.DEFAULT);
	}

	/**
	 * Write the screen brightness into the system settings.
	 * 
	 * @param brightness
	 *            The brightness of the system that will be set.
	 * @return true if success,otherwise return false
	 * 
	 * @see #getBrightness(Context)
	 */
	public static boolean setBrightness(final Activity activity, final int brightness) {
		PatchProxyResult result = PatchProxy.proxy(new Object[] { activity, new Integer(brightness) }, null,
				changeQuickRedirect, true, 16271, new Class[] { Activity.class, Integer.TYPE }, Boolean.TYPE);
		if (result.isSupported) {
			return ((Boolean) result.result).booleanValue();
		}
		Log.d(TAG, "设置系统屏幕亮度brightness=" + brightness);
		// The value is stored as given; nothing here clamps it to the 0..255 range of Brightness.
		return Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, brightness);
	}

}
