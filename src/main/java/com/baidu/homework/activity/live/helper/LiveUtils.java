/*
 * Static helpers for a live playback screen. They measure the display, decide whether playback may
 * start on the current network (with a confirmation dialog on mobile data), toggle the fullscreen
 * window flag, build and edit URLs, and open a web page. Each static method first hands its
 * arguments to PatchProxy.proxy with changeQuickRedirect and its own number; when the result
 * isSupported, that result is returned and the body is skipped. getScreenSize and getScreenInches
 * both measure through getScreenPoint, and setFullscreenFlag branches on isMiui.
 */
package com.baidu.homework.activity.live.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.ui.dialog.DialogButtonListener;
import com.baidu.homework.common.utils.DateRangeUtils;
import com.baidu.homework.common.utils.NetUtils;
import com.baidu.homework.livecommon.util.OsTypeUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.dialogs.DialogAction;
import com.syronix.dialogs.MDialog;
import com.syronix.spi.provider.ServiceLoader;
import com.syronix.spi.service.intent.IntentEnum;
import com.syronix.spi.service.intent.IntentService;

@Deprecated
public class LiveUtils {
    /**
     * Passed to every PatchProxy.proxy call below; the two anonymous dialog callbacks declare
     * their own field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static LiveUtils instance = new LiveUtils();

    /**
     * Private, so the class is reached only through its static methods; the single instance comes
     * from the static field above.
     */
    private LiveUtils() {
    }

    public static String getScreenSize(Context context) {
        PatchProxyResult proxy =
                PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 519, new Class[]{Context.class},
                        String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        Point screenPoint = getScreenPoint(context);
        // Height comes first: a display 1080 wide and 1920 tall gives "1920x1080", and a failed
        // measurement gives "0x0".
        return screenPoint.y + "x" + screenPoint.x;
    }

    public static Point getScreenPoint(Context context) {
        PatchProxyResult proxy =
                PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 520, new Class[]{Context.class},
                        Point.class);
        if (proxy.isSupported) {
            return (Point) proxy.result;
        }
        Point point = new Point();
        // Any failure, such as a null context or a missing window service, is swallowed and leaves
        // the point at (0,0), so callers get a zero size instead of an exception.
        try {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            // From API 17, getRealSize reports the full physical display including system bars;
            // getSize, the only option on older releases, can report a smaller area.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                windowManager.getDefaultDisplay().getRealSize(point);
            } else {
                windowManager.getDefaultDisplay().getSize(point);
            }
        } catch (Exception unused) {
        }
        return point;
    }

    public static String getScreenInches(Context context) {
        PatchProxyResult proxy =
                PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 521, new Class[]{Context.class},
                        String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        try {
            Point screenPoint = getScreenPoint(context);
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            // Diagonal in inches from pixels over dots per inch: 1080x1920 at 480 dpi gives 2.25
            // and 4.0, so sqrt(5.0625 + 16) is about 4.59, returned as a decimal string.
            return Math.sqrt(Math.pow(screenPoint.x / displayMetrics.xdpi, 2.0d) + Math.pow(screenPoint.y / displayMetrics.ydpi, 2.0d)) + "";
        } catch (Exception unused) {
            // The empty string marks failure; a (0,0) point does not fail but yields "0.0".
            return "";
        }
    }

    /**
     * Reports through resultCallback: "true" when playback may start at once, "allow" when the
     * user accepted mobile data, and "false" otherwise.
     */
    static public void checkNetworkForPlay(final Activity activity, final boolean allowMobile, final ResultCallback resultCallback) {
        if (PatchProxy.proxy(new Object[]{activity, new Byte(allowMobile ? (byte) 1 : (byte) 0), resultCallback}, null, changeQuickRedirect, true, 522, new Class[]{Activity.class, Boolean.TYPE, ResultCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Without an activity no toast or dialog can be shown, so the caller is told "false"
        // directly.
        if (activity == null) {
            if (resultCallback != null) {
                resultCallback.callback("false");
                return;
            }
            return;
        }
        // When offline, only a toast is shown and resultCallback is not invoked at all.
        if (!NetUtils.isNetworkConnected()) {
            DialogButtonListener.showToast((Context) activity, "咦，没有网络了，检查网络后再来试试吧", false);
        } else if (NetUtils.isWifi() || allowMobile) {
            if (resultCallback != null) {
                resultCallback.callback("true");
            }
        } else {
            // The dialog is not cancelable, so it closes only through a button. The negative
            // button sends "false", and the positive button sends "allow" rather than "true",
            // which lets callers tell a confirmed mobile session apart.
            new MDialog.Builder(activity).title("移动付费网络使用提示").content("你正在使用移动网络播放，是否继续缓存？").positiveText("继续播放").negativeText("取消播放").cancelable(false).onNegative(new MDialog.SingleButtonCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(MDialog mDialog, DialogAction dialogAction) {
                    if (PatchProxy.proxy(new Object[]{mDialog, dialogAction}, this, changeQuickRedirect, false, 532, new Class[]{MDialog.class, DialogAction.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (resultCallback != null) {
                        resultCallback.callback("false");
                    }
                }
            }).onPositive(new MDialog.SingleButtonCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(MDialog mDialog, DialogAction dialogAction) {
                    if (PatchProxy.proxy(new Object[]{mDialog, dialogAction}, this, changeQuickRedirect, false, 531, new Class[]{MDialog.class, DialogAction.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (resultCallback != null) {
                        resultCallback.callback("allow");
                    }
                }
            }).show();
        }
    }

    public static String formatDuration(int seconds) {
        PatchProxyResult proxy =
                PatchProxy.proxy(new Object[]{new Integer(seconds)}, null, changeQuickRedirect, true, 523, new Class[]{Integer.TYPE},
                        String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Zero and negative durations share the same fixed text.
        if (seconds <= 0) {
            return "00:00";
        }
        // Minutes are not folded into hours, so 3725 seconds becomes 62 minutes and 5 seconds
        // before padding.
        int minutes = seconds / 60;
        return DateRangeUtils.padZero(minutes) + ":" + DateRangeUtils.padZero(seconds % 60);
    }

    public static boolean isMiui() {
        PatchProxyResult proxy =
                PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 524, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        String systemProperty = OsTypeUtil.getSystemProperty("ro.miui.ui.version.code");
        // True only when the system property equals "4"; an empty or missing property, or any
        // other value, gives false.
        return !TextUtils.isEmpty(systemProperty) && systemProperty.equals("4");
    }

    // Toggles WindowManager.LayoutParams.FLAG_FULLSCREEN
    public static void setFullscreenFlag(Activity activity, boolean fullscreen) {
        // A null activity makes the call a no-op.
        if (PatchProxy.proxy(new Object[]{activity, new Byte(fullscreen ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 525, new Class[]{Activity.class, Boolean.TYPE}, Void.TYPE).isSupported || activity == null) {
            return;
        }
        if (fullscreen) {
            // The window attributes are read, changed and written back, because changing the flags
            // field alone does not update the window.
            WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
            attributes.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            activity.getWindow().setAttributes(attributes);
            return;
        }
        WindowManager.LayoutParams attributes2 = activity.getWindow().getAttributes();
        // Clears only the fullscreen bit.
        attributes2.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        // On the isMiui branch the copy with the cleared bit is never written back; only
        // FLAG_LAYOUT_NO_LIMITS is cleared on the window.
        if (!isMiui()) {
            activity.getWindow().setAttributes(attributes2);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    public static int getStatusBarHeight(Activity activity) {
        PatchProxyResult proxy =
                PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 526, new Class[]{Activity.class},
                        Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // getIdentifier returns 0 when the framework has no dimen resource of that name.
        int identifier = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (identifier > 0) {
            return activity.getResources().getDimensionPixelSize(identifier);
        }
        // -1 is the not-found result, so callers must check for it before using the height.
        return -1;
    }

    static public Intent createSchemeIntent(String url) {
        PatchProxyResult proxy =
                PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 528, new Class[]{String.class},
                        Intent.class);
        if (proxy.isSupported) {
            return (Intent) proxy.result;
        }
        // The intent is only built, with no flags or target; the caller decides how to start it.
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(url));
        return intent;
    }

    // Sets the query parameter, or appends the value to the existing one with the separator when append is true
    public static String appendQueryParam(String url, String key, String value, boolean append, String separator) {
        PatchProxyResult proxy =
                PatchProxy.proxy(new Object[]{url, key, value, new Byte(append ? (byte) 1 : (byte) 0), separator}, null,
                        changeQuickRedirect, true, 529,
                        new Class[]{String.class, String.class, String.class, Boolean.TYPE, String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // An empty url or key returns an empty string instead of the input url.
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(key)) {
            Uri uri = Uri.parse(url);
            // When the key is already present, the query is rebuilt rather than appended to.
            if (uri.getQueryParameter(key) != null) {
                Uri.Builder builder = uri.buildUpon();
                builder.clearQuery();
                // The names come back in order without duplicates, and getQueryParameter gives
                // only the first value of each, so repeated parameters collapse to one.
                for (String name : uri.getQueryParameterNames()) {
                    if (key.equals(name)) {
                        if (append) {
                            String queryParameter = uri.getQueryParameter(key);
                            // With key x, value 3, separator "," and an existing "x=1", append
                            // gives the value "1,3", encoded by Uri.Builder. An empty existing
                            // value is replaced by value alone.
                            builder.appendQueryParameter(key,
                                    TextUtils.isEmpty(queryParameter) ? value : queryParameter + separator + value);
                        } else {
                            builder.appendQueryParameter(key, value);
                        }
                    } else {
                        builder.appendQueryParameter(name, uri.getQueryParameter(name));
                    }
                }
                return builder.toString();
            }
            return url + ((url.contains("?") ? "&" : "?") + key + "=" + value);
        }
        return "";
    }

    static public void openWebUrl(Context context, String url) {
        // An empty url opens nothing.
        if (PatchProxy.proxy(new Object[]{context, url}, null, changeQuickRedirect, true, 530, new Class[]{Context.class, String.class}, Void.TYPE).isSupported || TextUtils.isEmpty(url)) {
            return;
        }
        try {
            Bundle bundle = new Bundle();
            bundle.putString("gotourl", url);
            // The url travels in the bundle under "gotourl" to an intent from IntentService. A
            // failed lookup or start is printed and swallowed, so the caller cannot tell it
            // failed.
            context.startActivity(ServiceLoader.getService(IntentService.class).createIntent(IntentEnum.WEBURL, bundle));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
