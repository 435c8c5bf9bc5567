/*
 * Keeps camera configuration as static state: the capture mode and its matching Configuration
 * orientation, a preview flag, a numeric camera state, and the measured screen, preview and
 * picture sizes. The methods that take parameters, sizes or a context first ask PatchProxy whether
 * a replacement result exists for their index and return it when supported; otherwise they run
 * their own logic. getPreviewContainerSize fills screenSize and paddedScreenSize, getPreviewSize
 * fills previewSize, and getPictureSize fills pictureSize and logs all three. That log only shows
 * current screen and preview values if those two methods ran first. Size picking is delegated to
 * one shared DefaultSizeChooser.
 */
package com.baidu.homework.common.camera;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.hardware.Camera;

import com.baidu.homework.common.camera.size.DefaultSizeChooser;
import com.baidu.homework.common.camera.size.SizeChooser;
import com.baidu.homework.common.stat.NlogStatistics;
import com.baidu.homework.common.ui.dimen.DensityUtils;
import com.baidu.homework.common.utils.ScreenInstallHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.R;
import com.syronix.rlog.util.RLogUtil;

import java.util.Comparator;
import java.util.List;

public class CameraSettings {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Orders Camera.Size values by width alone, ascending; heights are ignored, so two sizes of
     * equal width compare as equal.
     */
    public static class SizeComparator implements Comparator {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Private constructor; the class's single instance is kept in sizeComparator.
         */
        private SizeComparator() {
        }

        @Override
        public int compare(Object first, Object second) {
            // When PatchProxy reports a supported result for index 1612, that value replaces the
            // width comparison.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{first, second}, this, changeQuickRedirect, false, 1612, new Class[]{Object.class, Object.class}, Integer.TYPE);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
            return compareByWidth((Camera.Size) first, (Camera.Size) second);
        }

        public int compareByWidth(Camera.Size first, Camera.Size second) {
            if (first.width == second.width) {
                return 0;
            }
            // Returns exactly -1, 0 or 1 rather than a width difference.
            return first.width > second.width ? 1 : -1;
        }
    }

    private static SizeComparator sizeComparator = new SizeComparator();
    public static int captureMode = 0;
    private static boolean previewEnabled = false;
    private static SizeChooser sizeChooser = new DefaultSizeChooser();
    private static Point pictureSize = new Point();
    private static Point previewSize = new Point();
    public static Point screenSize = new Point();
    public static Point paddedScreenSize = new Point();
    /**
     * Five dp converted to pixels once, when the class loads, using the density at that time.
     */
    public static int margin = DensityUtils.dp2px(5.0f);
    public static int cameraFacing = 0;
    /**
     * Read only through isStateOne to isStateFour; 0 or any value above 4 makes all four return
     * false.
     */
    private static int cameraState = 0;
    /** The Configuration orientation of the capture mode: portrait for photos, landscape for video. */
    public static int configOrientation = Configuration.ORIENTATION_PORTRAIT;
    /** The device rotation that the camera screen last snapped to, in degrees. */
    public static int deviceOrientation = 0;

    public static void setCaptureMode(int mode) {
        captureMode = mode;
        // Mode 0 (photo) gives 1, ORIENTATION_PORTRAIT, and mode 1 (video) gives 2,
        // ORIENTATION_LANDSCAPE, so configOrientation stays in step with captureMode only for
        // these two modes.
        configOrientation = mode + 1;
    }

    public static boolean isPhotoMode() {
        return captureMode == 0;
    }

    public static boolean isVideoMode() {
        return captureMode == 1;
    }

    public static boolean isPreviewEnabled() {
        return previewEnabled;
    }

    public static void setPreviewEnabled(boolean enabled) {
        previewEnabled = enabled;
    }

    public static void setCameraState(int state) {
        cameraState = state;
    }

    public static boolean isStateOne() {
        return cameraState == 1;
    }

    public static boolean isStateTwo() {
        return cameraState == 2;
    }

    public static boolean isStateThree() {
        return cameraState == 3;
    }

    public static boolean isStateFour() {
        return cameraState == 4;
    }

    public static boolean supportsContinuousFocus(Camera.Parameters parameters) {
        List<String> supportedFocusModes;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parameters}, null, changeQuickRedirect, true, 1602, new Class[]{Camera.Parameters.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // A null parameters object or a null focus-mode list yields false instead of throwing;
        // "continuous-picture" is the Camera.Parameters continuous picture focus mode.
        return parameters != null && (supportedFocusModes = parameters.getSupportedFocusModes()) != null && supportedFocusModes.contains("continuous-picture");
    }

    public static boolean isUnsupportedDevice() {
        return false;
    }

    public static boolean supportsZoom(Camera.Parameters parameters) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parameters}, null, changeQuickRedirect, true, 1603, new Class[]{Camera.Parameters.class}, Boolean.TYPE);
        // Unlike supportsContinuousFocus there is no null check, so parameters must be non-null
        // when no patch result applies.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : parameters.isZoomSupported();
    }

    public static int getMaxZoom(Camera.Parameters parameters) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parameters}, null, changeQuickRedirect, true, 1604, new Class[]{Camera.Parameters.class}, Integer.TYPE);
        // Returns 0 when zoom is unsupported, so 0 also means there are no zoom steps.
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : supportsZoom(parameters) ? parameters.getMaxZoom() : 0;
    }

    public static List<Integer> getZoomRatios(Camera.Parameters parameters) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parameters}, null, changeQuickRedirect, true, 1605, new Class[]{Camera.Parameters.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        List<Integer> ratios = null;
        if (supportsZoom(parameters)) {
            try {
                ratios = parameters.getZoomRatios();
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return ratios;
            }
        }
        return ratios;
    }

    public static Camera.Size getPictureSize(Camera.Parameters parameters, Camera.Size size) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parameters, size}, null, changeQuickRedirect, true, 1607, new Class[]{Camera.Parameters.class, Camera.Size.class}, Camera.Size.class);
        if (proxy.isSupported) {
            return (Camera.Size) proxy.result;
        }
        Camera.Size chosen = sizeChooser.choosePictureSize(parameters, size);
        // Stored swapped, height as x and width as y: a chosen 4000x3000 size is recorded as
        // 3000/4000, the same axis order as previewSize.
        pictureSize.set(chosen.height, chosen.width);
        RLogUtil.debug("CameraSetting", "getPictureSize screenSize===>" + screenSize.x + "/" + screenSize.y + "===previewSize==>" + previewSize.x + "/" + previewSize.y + "====pictureSize====>" + pictureSize.x + "/" + pictureSize.y);
        // The string array alternates keys and values: screenSize, previewSize and pictureSize,
        // each formatted as x/y.
        NlogStatistics.onEventWithParams("CameraSizeChoose", new String[]{"screenSize", screenSize.x + "/" + screenSize.y, "previewSize", previewSize.x + "/" + previewSize.y, "pictureSize", pictureSize.x + "/" + pictureSize.y});
        return chosen;
    }

    public static Point getPreviewContainerSize(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 1608, new Class[]{Context.class}, Point.class);
        if (proxy.isSupported) {
            return (Point) proxy.result;
        }
        // The context must be an Activity, or this cast throws ClassCastException.
        Activity activity = (Activity) context;
        // x keeps the screen width from ScreenInstallHelper, while y is replaced below; if the
        // decor view has not been measured yet, its height is 0 and y becomes negative.
        Point point = ScreenInstallHelper.getScreenSize(activity);
        // Visible height is the decor view minus the bottom control bar
        point.y = (int) (((float) activity.getWindow().getDecorView().getMeasuredHeight()) - context.getResources().getDimension(R.dimen.camera_bottom_bg_height));
        // screenSize is recorded before padding, so it keeps the unpadded width.
        screenSize.set(point.x, point.y);
        // Widens x by one margin on each side, e.g. 1080 px with a 15 px margin becomes 1110; the
        // padded point is both stored and returned.
        point.x += margin * 2;
        paddedScreenSize.set(point.x, point.y);
        return point;
    }

    public static Camera.Size getPreviewSize(Camera.Parameters parameters, Point point) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parameters, point}, null, changeQuickRedirect, true, 1610, new Class[]{Camera.Parameters.class, Point.class}, Camera.Size.class);
        if (proxy.isSupported) {
            return (Camera.Size) proxy.result;
        }
        Camera.Size chosen = sizeChooser.choosePreviewSize(parameters, point);
        // Swapped in the same way as pictureSize, so a chosen 1920x1080 preview is recorded as
        // 1080/1920.
        previewSize.set(chosen.height, chosen.width);
        return chosen;
    }
}
