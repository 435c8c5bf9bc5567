/*
 * Builds a JSON description of the device, window, permissions and safe area for the native
 * runtime. The constructor registers a game-state listener that creates the native side when the
 * state moves from 0 to 1 and destroys it whenever the state becomes 0. _getSystemInfo measures
 * the decor and game views, divides every size by the pixel ratio, takes pixel insets from
 * getSafeArea and turns them into a safe rectangle relative to the game view. hasPermission and
 * getSafeArea are stateless static helpers.
 */
package com.cocos.runtime;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.Surface;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.cocos.game.BatteryStateModule;
import com.cocos.game.CocosGameCoreHandleImpl;
import com.cocos.game.CocosGameHandleV2;
import com.cocos.game.GameSystemJNI;
import com.cocos.game.ModuleRuntimeSystemInfoJNI;
import com.dradenor.privacy.PrivateApisAdapter;

import java.lang.reflect.Method;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class SystemInfoModule extends ModuleRuntimeSystemInfoJNI {
    public final GameHandleImpl gameHandle;
    public final GameSystemJNI gameSystem;

    public SystemInfoModule(GameHandleImpl gameHandle, GameSystemJNI gameSystem) {
        this.gameHandle = gameHandle;
        this.gameSystem = gameSystem;
        gameSystem.addGameStateChangeListener(new CocosGameHandleV2.GameStateChangeListener() {
            @Override
            public void preStateChange(int oldState, int newState) {
            }

            @Override
            public void onStateChanged(int oldState, int newState) {
                // Only the 0 to 1 transition creates; a move into 0 from any state destroys, both
                // with the game system's JNI pointer.
                if (oldState == 0 && newState == 1) {
                    nativeCreate(gameSystem.getJNIPtr());
                } else if (newState == 0) {
                    nativeDestroy(gameSystem.getJNIPtr());
                }
            }

            @Override
            public void onFailure(int oldState, int newState, Throwable throwable) {
            }
        });
    }

    /**
     * Sizes are integer-divided by pixelRatio, so it must be nonzero; zero throws
     * ArithmeticException. Returns null only when building the JSON throws JSONException.
     */
    @Override
    public String _getSystemInfo(final int pixelRatio) {
        final View gameView = gameHandle.getGameView();
        final int gameViewWidth = gameView.getWidth();
        final int gameViewHeight = gameView.getHeight();

        final Activity activity = gameSystem.activity;
        final View decorView = activity.getWindow().getDecorView();
        // Screen size is the decor view's and window size the game view's, in the same scaled
        // units. Example with ratio 3: a 1080 by 2400 decor gives 360 by 800, and a 1080 by 2250
        // game view gives 360 by 750.
        final int screenWidth = decorView.getWidth() / pixelRatio;
        final int screenHeight = decorView.getHeight() / pixelRatio;
        final int windowWidth = gameViewWidth / pixelRatio;
        final int windowHeight = gameViewHeight / pixelRatio;

        // getSafeArea returns pixel insets from each screen edge, so they are scaled to the same
        // units as the view sizes.
        final Rect safeArea = getSafeArea(activity, gameView);
        safeArea.left /= pixelRatio;
        safeArea.right /= pixelRatio;
        safeArea.top /= pixelRatio;
        safeArea.bottom /= pixelRatio;

        final int[] gameViewLocation = new int[2];
        gameView.getLocationInWindow(gameViewLocation);

        final int gameViewOffsetLeft = gameViewLocation[0] / pixelRatio;
        final int gameViewOffsetTop = gameViewLocation[1] / pixelRatio;
        // A left or top inset counts only as far as it reaches past the game view's offset. In the
        // example a game view at y 150 has offset 50; a 240 pixel top inset becomes 80 and leaves
        // 30 inside the view, while a 120 pixel one becomes 40 and leaves 0.
        final int safeAreaOffsetLeft = safeArea.left < gameViewOffsetLeft ? 0 : safeArea.left - gameViewOffsetLeft;
        final int safeAreaOffsetTop = safeArea.top < gameViewOffsetTop ? 0 : safeArea.top - gameViewOffsetTop;

        // diffRight and diffBottom are the gaps between the game view's far edges and the screen
        // edges; a shorter inset is ignored and a longer one is reduced by the gap. In the example
        // diffBottom is 800 - 50 - 750 = 0, so a bottom inset counts in full.
        final int diffRight = (screenWidth - gameViewOffsetLeft - windowWidth);
        final int safeAreaOffsetRight = safeArea.right < diffRight ? 0 : safeArea.right - diffRight;
        final int diffBottom = (screenHeight - gameViewOffsetTop - windowHeight);
        final int safeAreaOffsetBottom = safeArea.bottom < diffBottom ? 0 : safeArea.bottom - diffBottom;

        try {
            final JSONObject result = new JSONObject();
            // The same core version is written under both the COREVersion and coreVersion keys.
            result.put("COREVersion", CocosGameCoreHandleImpl.GetCoreVersion());
            // batteryLevel is a static field of BatteryStateModule, so this is whatever value it
            // last stored.
            result.put("batteryLevel", BatteryStateModule.batteryLevel);
            result.put("brand", Build.BRAND);
            result.put("cameraAuthorized", hasPermission(activity, Manifest.permission.CAMERA));
            result.put("coreVersion", CocosGameCoreHandleImpl.GetCoreVersion());

            final String orientation;
            switch (activity.getResources().getConfiguration().orientation) {
                case Configuration.ORIENTATION_LANDSCAPE:
                    orientation = "landscape";
                    break;
                case Configuration.ORIENTATION_PORTRAIT:
                    orientation = "portrait";
                    break;
                case Configuration.ORIENTATION_UNDEFINED:
                default:
                    orientation = "undefined";
            }
            result.put("deviceOrientation", orientation);

            result.put("language", Locale.getDefault().getLanguage());
            result.put("locationAuthorized", hasPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION));

            boolean locationEnabled;
            // Before KitKat a non-empty allowed-providers setting, read through
            // PrivateApisAdapter.androidId, means enabled; up to Oreo the location mode must not
            // be off, and a missing setting reads as false; from Pie LocationManager answers
            // directly.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                locationEnabled = !TextUtils.isEmpty(
                        PrivateApisAdapter.androidId(activity.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED));
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                try {
                    locationEnabled = Settings.Secure.getInt(activity.getContentResolver(),
                            Settings.Secure.LOCATION_MODE) != Settings.Secure.LOCATION_MODE_OFF;
                } catch (Settings.SettingNotFoundException e) {
                    e.printStackTrace();
                    locationEnabled = false;
                }
            } else {
                final LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
                locationEnabled = locationManager.isLocationEnabled();
            }

            result.put("locationEnabled", locationEnabled);
            // The value comes from the audio recording permission.
            result.put("microphoneAuthorized", hasPermission(activity, Manifest.permission.RECORD_AUDIO));
            result.put("model", Build.MODEL);

            final boolean notificationAuthorized = NotificationManagerCompat.from(activity).areNotificationsEnabled();
            result.put("notificationAuthorized", notificationAuthorized);

            result.put("pixelRatio", pixelRatio);
            result.put("platform", "android");
            result.put("screenWidth", screenWidth);
            result.put("screenHeight", screenHeight);

            // Offsets are in game-view coordinates: right and bottom are edges from the view's
            // origin, and width and height follow from all four. With a top offset of 30 and the
            // others 0, the area is 0, 30, 360, 750 with width 360 and height 720.
            final JSONObject safeAreaObject = new JSONObject();
            safeAreaObject.put("left", safeAreaOffsetLeft);
            safeAreaObject.put("top", safeAreaOffsetTop);
            safeAreaObject.put("right", windowWidth - safeAreaOffsetRight);
            safeAreaObject.put("bottom", windowHeight - safeAreaOffsetBottom);
            safeAreaObject.put("width", windowWidth - safeAreaOffsetRight - safeAreaOffsetLeft);
            safeAreaObject.put("height", windowHeight - safeAreaOffsetTop - safeAreaOffsetBottom);

            result.put("safeArea", safeAreaObject);

            final Resources resources = activity.getResources();
            // The status bar dimen is in pixels and is reported in dp, truncated; for example 72
            // px at density 2.75 gives 26.
            final int statusBarHeightRes = resources.getIdentifier("status_bar_height", "dimen", "android");
            final int statusHeight = resources.getDimensionPixelSize(statusBarHeightRes);
            // 转为dp（dp = px / density）
            final float density = resources.getDisplayMetrics().density;
            final int statusBarHeight = (int) (statusHeight / density);
            result.put("statusBarHeight", statusBarHeight);

            result.put("system", "Android " + Build.VERSION.RELEASE);
            result.put("windowWidth", windowWidth);
            result.put("windowHeight", windowHeight);

            final WifiManager wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // A missing Wi-Fi service is reported as disabled.
            result.put("wifiEnabled", wifiManager != null && wifiManager.isWifiEnabled());

            return result.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Below Marshmallow every permission reports true because grants happen at install time; from
     * Marshmallow the runtime grant decides.
     */
    public static boolean hasPermission(Activity activity, String permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Each field of the returned Rect holds an inset width in pixels from that screen edge, not a
     * position. From Pie they come from the display cutout; a missing insets object or cutout
     * gives all zeros.
     */
    private static Rect getSafeArea(final Activity activity, final View gameView) {
        final int left;
        final int right;
        final int top;
        final int bottom;
        final View decorView = activity.getWindow().getDecorView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            final WindowInsets rootWindowInsets = decorView.getRootWindowInsets();
            if (rootWindowInsets == null) {
                Log.w("rt_runtime_system_info", "rootWindowInsets is null");
                left = 0;
                right = 0;
                top = 0;
                bottom = 0;
            } else {
                final DisplayCutout displayCutout = rootWindowInsets.getDisplayCutout();
                if (displayCutout != null) {
                    left = displayCutout.getSafeInsetLeft();
                    right = displayCutout.getSafeInsetRight();
                    top = displayCutout.getSafeInsetTop();
                    bottom = displayCutout.getSafeInsetBottom();
                } else {
                    Log.w("rt_runtime_system_info", "displayCutout is null");
                    left = 0;
                    right = 0;
                    top = 0;
                    bottom = 0;
                }
            }
        } else {
            // Before Pie a top notch height, deviceTopOffset, is found per manufacturer: 0 means
            // no notch, -1 means a notch was detected but its size could not be read, and any
            // nonzero value, -1 included, goes through the rotation handling.
            final String manufacturer = Build.MANUFACTURER;
            if (!TextUtils.isEmpty(manufacturer)) {

                final int deviceTopOffset;
                if (manufacturer.equalsIgnoreCase("HUAWEI")) {
                    boolean hasNotchInScreen = false;
                    // Any failure loading or calling the class by reflection leaves
                    // hasNotchInScreen false.
                    try {
                        final ClassLoader cl = activity.getClassLoader();
                        final Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
                        final Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
                        hasNotchInScreen = (boolean) get.invoke(HwNotchSizeUtil);
                    } catch (Exception ignored) {
                    }


                    if (!hasNotchInScreen) {
                        deviceTopOffset = 0;
                    } else {
                        int notchHeight;
                        try {
                            final ClassLoader cl = activity.getClassLoader();
                            final Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
                            final Method get = HwNotchSizeUtil.getMethod("getNotchSize");
                            final int[] notchSize = (int[]) get.invoke(HwNotchSizeUtil);
                            // The second element of the returned array is taken as the height; a
                            // null array or failed call gives -1.
                            notchHeight = notchSize == null ? -1 : notchSize[1];
                        } catch (Exception e) {
                            notchHeight = -1;
                        }
                        deviceTopOffset = notchHeight;
                    }
                } else if (manufacturer.equalsIgnoreCase("xiaomi")) {
                    boolean hasNotchInScreen = false;
                    try {
                        final Class SystemProperties = Class.forName("android.os.SystemProperties");
                        final Method getInt = SystemProperties.getMethod("getInt", String.class, int.class);
                        // A reflective system property read equal to 1 marks a notch; the status
                        // bar height then becomes the offset, or -1 if its resource is absent.
                        hasNotchInScreen = (int) getInt.invoke(SystemProperties, "ro.miui.notch", 0) == 1;
                    } catch (Exception e) {
                    }
                    if (!hasNotchInScreen) {
                        deviceTopOffset = 0;
                    } else {
                        final int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
                        deviceTopOffset = resourceId > 0 ? activity.getResources().getDimensionPixelSize(resourceId) : -1;
                    }

                } else if (manufacturer.equalsIgnoreCase("oppo")) {
                    if (activity.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism")) {
                        // A fixed offset of 80 pixels applies when the package manager reports the
                        // feature.
                        deviceTopOffset = 80;
                    } else {
                        deviceTopOffset = 0;
                    }
                } else if (manufacturer.equalsIgnoreCase("vivo")) {
                    boolean hasNotchInScreen = false;
                    try {
                        final Class<?> FtFeature = Class.forName("android.util.FtFeature");
                        final Method get = FtFeature.getMethod("isFeatureSupport", int.class);

                        hasNotchInScreen = (boolean) get.invoke(FtFeature, 0x00000020);
                    } catch (Exception ignored) {
                    }
                    if (hasNotchInScreen) {
                        final float density = activity.getResources().getDisplayMetrics().density;
                        // 27 dp converted to pixels and rounded: density 3 gives 27 * 3 + 0.5 =
                        // 81.5, truncated to 81.
                        deviceTopOffset = (int) (27f * density + 0.5f);
                    } else {
                        deviceTopOffset = 0;
                    }

                } else {
                    deviceTopOffset = 0;
                }

                // A missing window manager or default display yields zero insets with an error
                // log.
                if (deviceTopOffset != 0) {
                    final WindowManager windowManager = activity.getWindowManager();
                    if (windowManager == null) {
                        left = 0;
                        right = 0;
                        top = 0;
                        bottom = 0;
                        Log.e("rt_runtime_system_info", "WindowManager no service, get safe area error");
                    } else {
                        final Display defaultDisplay = windowManager.getDefaultDisplay();
                        if (defaultDisplay == null) {
                            left = 0;
                            right = 0;
                            top = 0;
                            bottom = 0;
                            Log.e("rt_runtime_system_info", "getDefaultDisplay fail, get safe area error");
                        } else {
                            final int[] location = new int[2];
                            // The decor view's screen position shows how far the window already
                            // sits from each edge.
                            decorView.getLocationOnScreen(location);

                            final int offsetX = location[0];
                            final int offsetY = location[1];

                            final int rotation = defaultDisplay.getRotation();
                            final int leftInset;
                            final int rightInset;
                            final int topInset;
                            final int bottomInset;
                            final Point screenSize = new Point();
                            defaultDisplay.getRealSize(screenSize);
                            // The inset goes on the side chosen per rotation: left at 90, right at
                            // 270, bottom at 180, top otherwise.
                            switch (rotation) {
                                case Surface.ROTATION_90:
                                    // Only the overlap counts: an offset of 81 with the window at
                                    // x 0 gives 81, and at x 100 gives 0.
                                    leftInset = offsetX < deviceTopOffset ? (deviceTopOffset - offsetX) : 0;
                                    rightInset = 0;
                                    topInset = 0;
                                    bottomInset = 0;
                                    break;
                                case Surface.ROTATION_270:
                                    leftInset = 0;
                                    // The window's right edge is measured with the game view's
                                    // width; screen width 2400 and offset 81 give a notch start of
                                    // 2319, so a view spanning 0 to 2400 gets 81.
                                    final int notchStart = screenSize.x - deviceTopOffset;
                                    rightInset = (offsetX + gameView.getWidth()) > notchStart
                                            ? ((offsetX + gameView.getWidth()) - notchStart) : 0;
                                    topInset = 0;
                                    bottomInset = 0;
                                    break;
                                case Surface.ROTATION_180:
                                    leftInset = 0;
                                    rightInset = 0;
                                    topInset = 0;
                                    final int notchTop = screenSize.y - deviceTopOffset;
                                    bottomInset = (offsetY + gameView.getHeight()) > notchTop
                                            ? ((offsetY + gameView.getHeight()) - notchTop) : 0;
                                    break;
                                case Surface.ROTATION_0:
                                default:
                                    leftInset = 0;
                                    rightInset = 0;
                                    // Unlike the other rotations, the full offset is used whenever
                                    // the window starts above it, not just the overlap.
                                    topInset = offsetY < deviceTopOffset ? deviceTopOffset : 0;
                                    bottomInset = 0;
                                    break;
                            }

                            left = leftInset;
                            right = rightInset;
                            top = topInset;
                            bottom = bottomInset;
                        }
                    }
                } else {
                    left = 0;
                    right = 0;
                    top = 0;
                    bottom = 0;
                }

            } else {
                // 没有数据
                left = 0;
                right = 0;
                top = 0;
                bottom = 0;
            }
        }

        // Rect takes left, top, right, bottom, so the insets are passed in that order.
        return new Rect(left, top, right, bottom);
    }

}
