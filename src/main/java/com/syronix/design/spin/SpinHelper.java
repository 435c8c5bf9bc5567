/*
 * Static helpers for the spin loading UI. They build and show a full-screen, undimmed dialog
 * around a given view, set status bar flags on a window, start and stop a frame animation held as
 * an ImageView's background, dismiss a dialog only when its context is a live Activity, and read
 * an integer tag from an Activity's content view. Every method first hands its arguments to
 * PatchProxy.proxy with the shared changeQuickRedirect field. When the result reports isSupported,
 * the method returns that result and skips its own body. showFullScreenDialog relies on
 * setWindowStatusBar, and dismissDialog relies on isInvalidDialogContext.
 */
package com.syronix.design.spin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.R;

/**
 * Spin Helper Class
 */
public class SpinHelper {
    /**
     * Shared redirect passed to every PatchProxy.proxy call here; each method runs its own body
     * only when the proxy result is not supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Key for the tag that getViewTag reads from the content view; since it is public and
     * non-final, reassigning it changes which tag is read.
     */
    public static int loadingLayoutId = R.layout.common_layout_listview_loading;

    /**
     * Non-final mode values; SpinLoadingView compares its loadingMode against MODE_WHITE to pick a
     * white background and a delayed show.
     */
    public static int MODE_DEFAULT = 0;
    public static int MODE_WHITE = 1;
    public static int MODE_OTHER = 2;

    /**
     * LoadingDialog 的尺寸是全屏显示
     *
     * @param activity Activity
     * @param view View
     * @return the show dialog
     */
    public static Dialog showFullScreenDialog(Activity activity, View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, view}, null, changeQuickRedirect, true, 11727,
                new Class[]{Activity.class, View.class}, Dialog.class);
        // When the proxy handles the call, its result is returned as the dialog and none of the
        // setup below runs.
        if (result.isSupported) {
            return (Dialog) result.result;
        }
        Dialog dialog = new Dialog(activity, R.style.common_alert_dialog_theme);
        dialog.setContentView(view);
        // MATCH_PARENT in both directions plus dimAmount 0 makes the dialog cover the window
        // without darkening what lies behind it; the edited params are applied only after the
        // status bar flags are set.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.dimAmount = 0f;
        // Passing false selects the LIGHT_STATUS_BAR branch on API 21 and above.
        setWindowStatusBar(dialog.getWindow(), false);
        dialog.getWindow().setAttributes(lp);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        // For a finishing Activity the dialog is still built and returned but never shown, so
        // callers cannot assume isShowing is true.
        if (!activity.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    //设置 Window 状态栏相关的 flag
    public static void setWindowStatusBar(Window window, boolean translucent) {
        // The boolean is boxed as a Byte of 1 or 0 in the proxy argument array.
        if (PatchProxy.proxy(new Object[]{window, new Byte(translucent ? (byte) 1 : (byte) 0)}, null,
                changeQuickRedirect, true, 11728, new Class[]{Window.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (window == null) {
            return;
        }
        // On API 21+ the translucent flag is cleared, content is laid out under the status bar,
        // and the bar is drawn transparent; translucent true adds LAYOUT_STABLE, false adds light
        // status bar icons. On API 19–20 only the translucent flag is set, whatever the argument;
        // below 19 nothing changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//android L
            window.clearFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int visible = translucent ? View.SYSTEM_UI_FLAG_LAYOUT_STABLE : View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            window.getDecorView().setSystemUiVisibility(visible | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//android4.4
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public static boolean isInvalidDialogContext(Context context, Dialog dialog) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, dialog}, null, changeQuickRedirect, true,
                11729, new Class[]{Context.class, Dialog.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Returns true when either argument is null, the context is not an Activity (an
        // Application context, say), or the Activity is finishing; only a live Activity with a
        // non-null dialog gives false.
        if (context == null
                || dialog == null
                || !(context instanceof Activity)
                || ((Activity) context).isFinishing()) {
            return true;
        }
        return false;
    }

    /**
     * @param view  View
     * @param resId anim res id
     */
    public static void startImageAnimation(ImageView view, int resId) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(resId)}, null, changeQuickRedirect, true, 11730,
                new Class[]{ImageView.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            if (view != null) {
                // The background is cast to Animatable, so resId must name a drawable that
                // implements it, such as an animation-list; only an OutOfMemoryError while loading
                // is caught and printed.
                view.setBackgroundResource(resId);
                Animatable frameAnimation = (Animatable) view.getBackground();
                if (frameAnimation != null) {
                    frameAnimation.start();
                }
            }
        } catch (OutOfMemoryError oom) {
            oom.printStackTrace();
        }
    }

    /**
     * @param view View
     */
    public static void stopImageAnimation(ImageView view) {
        if (PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 11731,
                new Class[]{ImageView.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            if (view != null) {
                // Stops whatever Animatable background is present; the background itself is left
                // in place.
                Animatable frameAnimation = (Animatable) view.getBackground();
                if (frameAnimation != null) {
                    frameAnimation.stop();
                }
            }
        } catch (OutOfMemoryError oom) {
            oom.printStackTrace();
        }
    }

    public static void dismissDialog(Context context, Dialog dialog) {
        if (PatchProxy.proxy(new Object[]{context, dialog}, null, changeQuickRedirect, true, 11732,
                new Class[]{Context.class, Dialog.class}, Void.TYPE).isSupported) {
            return;
        }
        // This guard also rejects a null dialog, so the isShowing call below cannot hit null.
        if (isInvalidDialogContext(context, dialog)) {
            return;
        }
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static int getViewTag(View container) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{container}, null, changeQuickRedirect, true, 11734,
                new Class[]{View.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Reads the tag stored under loadingLayoutId on the Activity's android.R.id.content view.
        // An Integer tag of 3 returns 3; a null view, a non-Activity context, a missing tag or a
        // non-Integer tag all return -1.
        if (container != null && container.getContext() instanceof Activity) {
            Object tag = ((Activity) container.getContext()).findViewById(android.R.id.content)
                    .getTag(loadingLayoutId);
            if (tag instanceof Integer) {
                return (int) tag;
            }
        }
        return -1;
    }
}
