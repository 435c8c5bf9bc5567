package com.dradenor.highschool.aisdk.util.settings;

import android.app.Activity;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.highschool.aisdk.util.NumberUtil;
import com.dradenor.highschool.aisdk.util.settings.constant.Brightness;

/**
 * Unified operations on the parameters in the Settings of the app only.
 */
public class AppSettings {

	private static final String TAG = "AppSettings";

	public static ChangeQuickRedirect changeQuickRedirect;

	private AppSettings() {
		super();
	}

	/**
	 * Obtain the current brightness.
	 * 
	 * @param context
	 *            Activity的上下文屬性
	 * @return brightness
	 */
	public static float getBrightness(Activity context) {
		// When a Robust patch is installed for this method, its result replaces the body below;
		// the number 16266 ties this call to that patch.
		PatchProxyResult result = PatchProxy.proxy(new Object[] { context }, null, changeQuickRedirect, true, 16266,
				new Class[] { Activity.class }, Float.TYPE);
		if (result.isSupported) {
			return ((Float) result.result).floatValue();
		}
		WindowManager.LayoutParams lp = context.getWindow().getAttributes();
		// BRIGHTNESS_OVERRIDE_NONE (negative) means this window follows the system, so the system
		// value 0..255 is converted through Brightness.MAX instead of returning a negative number.
		if (lp.screenBrightness == WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE) {
			return NumberUtil.formatPercent(SystemSettings.getBrightness(context), Brightness.MAX);
		}
		return lp.screenBrightness;
	}

	/**
	 * Set the screen brightness of the current Activity
	 * 
	 * @param context
	 *            The Settings context of the app only, that is,
	 *            the {@link Activity} context to which the screen brightness
	 *            will be set.
	 * @param brightness
	 *            The screen brightness to be set.Value range:
	 *            {@link Brightness#MINI} to 1.0f
	 * @return brightness after setup, the absolute value of brightness
	 * 
	 * @see android.view.WindowManager.LayoutParams
	 */
	public static float setBrightness(Activity context, float brightness) {
		PatchProxyResult result = PatchProxy.proxy(new Object[] { context, brightness }, null, changeQuickRedirect,
				true, 16267, new Class[] { Activity.class, Float.TYPE }, Float.TYPE);
		if (result.isSupported) {
			return ((Float) result.result).floatValue();
		}
		Log.d(TAG, "将要设置的screenBrightness=" + brightness);
		Window localWindow = context.getWindow();
		WindowManager.LayoutParams localLayoutParams = localWindow.getAttributes();
		// The absolute value keeps a negative input from becoming BRIGHTNESS_OVERRIDE_NONE, so
		// passing -0.5f sets 0.5f and never hands control back to the system.
		localLayoutParams.screenBrightness = Math.abs(brightness);
		// Changed attributes take effect only after they are written back to the window; this
		// affects this Activity's window alone.
		localWindow.setAttributes(localLayoutParams);
		return localLayoutParams.screenBrightness;
	}
}
