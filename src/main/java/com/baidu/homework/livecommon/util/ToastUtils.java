/*
 * Shows toasts from any thread through one shared custom toast whose view is reused when the same
 * layout is asked for again. Text calls go through postToast, which moves to the main looper when
 * called off it. From there, showTextToast binds the text into a centered layout through a
 * callback. showCustomToast then inflates or reuses the view, prunes parentless views from the
 * window manager's global lists by reflection, and, when a remote switch matches, wraps the
 * toast's internal handler so window errors during show or hide are logged instead of thrown.
 * mCustomToast is static state shared by every show path.
 */
package com.baidu.homework.livecommon.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.homework.common.net.model.v1.AppSwitchItem;
import com.baidu.homework.common.ui.dialog.DialogContextHelper;
import com.baidu.homework.livecommon.LiveCommonManager;
import com.baidu.homework.livecommon.baseroom.component.log.LivingRoomLogger;
import com.baidu.homework.livecommon.config.SwitchConfig;
import com.baidu.homework.livecommon.config.item.SwitchKeyType;
import com.baidu.homework_livecommon.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Toast helpers.
 */
public class ToastUtils {

    /**
     * Passed to the PatchProxy.proxy checks at the start of the methods here; when a check reports
     * isSupported, the method returns at once without running the rest of its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static Toast mToast;
    /**
     * Created lazily on the first showCustomToast call and kept afterwards, so its view, gravity
     * and duration carry over from one call to the next.
     */
    private static Toast mCustomToast;


    public static void showToast(final CharSequence text) {
        if (PatchProxy.proxy(new Object[]{text}, null, changeQuickRedirect, true, 7779, new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
            return;
        }
        LivingRoomLogger.log("HMToast","showToast text: " + text);
        postToast(text, Toast.LENGTH_SHORT, Gravity.TOP);
    }


    /** Shows a short toast with the text of a string resource. */
    public static void showToast(int resId) {
        // Resolves the string through the application, then follows the same path as the
        // CharSequence overload.
        showToast(LiveCommonManager.getApplication().getString(resId));
    }

    public static void showLongToast(final CharSequence text) {
        if (PatchProxy.proxy(new Object[]{text}, null, changeQuickRedirect, true, 7783, new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
            return;
        }
        postToast(text, Toast.LENGTH_LONG, Gravity.NO_GRAVITY);
    }

    private static void postToast(final CharSequence text, final int duration,
                                  final int gravity) {
        if (PatchProxy.proxy(new Object[]{text, duration, gravity}, null, changeQuickRedirect, true, 7789, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The application context is used so the Handler below can reach the main looper from any
        // calling thread.
        final Context appContext = LiveCommonManager.getApplication().getApplicationContext();
        // Off the main thread the work is queued on the main looper, so this method returns before
        // the toast is built or shown.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(appContext.getMainLooper())
                    .post(new Runnable() {

                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7803, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            showTextToast(text);
                        }

                    });
        } else {
            showTextToast(text);
        }
    }

    /**
     * Touches toast views, so it must run on the main thread; postToast arranges this for text
     * toasts. If the shared toast cannot be constructed, the call returns without showing
     * anything. onInflate runs on every call, for both a freshly inflated and a reused view, so
     * callers refresh the content there.
     */
    public static void showCustomToast(int layoutResId, int duration, int gravity, int xOffset,
                                       int yOffset, ViewCallback viewCallback) {
        if (PatchProxy.proxy(new Object[]{layoutResId, duration, gravity, xOffset, yOffset, viewCallback}, null, changeQuickRedirect, true, 7794, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, ViewCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        Context appContext = LiveCommonManager.getApplication().getApplicationContext();
        if (mCustomToast == null) {
            try {
                mCustomToast = new Toast(appContext);
            } catch (Exception e) {
                return;
            } catch (IncompatibleClassChangeError e) {
                return;
            }
        }

        View view;
        // NO_GRAVITY keeps whatever gravity the shared toast already had from an earlier call.
        if (gravity != Gravity.NO_GRAVITY) {
            mCustomToast.setGravity(gravity, xOffset, yOffset);
        }

        mCustomToast.setDuration(duration);

        if (mCustomToast.getView() != null) {

            view = mCustomToast.getView();

            int currentId = (Integer) view.getTag();

            // Same layout as the previous call: the existing view is kept and only rebound, with
            // no fresh inflate.
            if (view.getTag() != null && currentId == layoutResId) {

                if (viewCallback != null) {
                    viewCallback.onInflate(view);
                }
            } else {
                view = View.inflate(appContext, layoutResId, null);
                // The tag records which layout the view came from; the reuse check compares it on
                // the next call.
                view.setTag(layoutResId);
                if (viewCallback != null) {
                    viewCallback.onInflate(view);
                }
                DialogContextHelper.attachContext(view);
                mCustomToast.setView(view);
            }
        } else {
            view = View.inflate(appContext, layoutResId, null);
            view.setTag(layoutResId);
            if (viewCallback != null) {
                viewCallback.onInflate(view);
            }
            DialogContextHelper.attachContext(view);
            mCustomToast.setView(view);
        }
        // Prunes the window manager's lists on every show, before this toast's window is added.
        clearDyingViews(appContext);

        // Called on every show, just before show(), so the remote switch is read again each time.
        hookToast(mCustomToast);
        mCustomToast.show();
    }

    /**
     * Drops views that no longer have a parent (and their roots) from the window manager's global lists.
     */
    private static void clearDyingViews(Context appContext) {
        if (PatchProxy.proxy(new Object[]{appContext}, null, changeQuickRedirect, true, 7795, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Any missing field or type mismatch in the reflection below throws into the catch, which
        // logs and leaves the window manager's lists untouched.
        try {
            WindowManager wm = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
            Field mGlobalField = wm.getClass().getDeclaredField("mGlobal");
            mGlobalField.setAccessible(true);
            Field mViewesField = mGlobalField.getType().getDeclaredField("mViews");
            Field mRootViewField = mGlobalField.getType().getDeclaredField("mRoots");
            Field mParamsField = mGlobalField.getType().getDeclaredField("mParams");
            mViewesField.setAccessible(true);
            mRootViewField.setAccessible(true);
            mParamsField.setAccessible(true);
            // The three lists are parallel: index i in views, roots and params describes the same
            // window, so they are filtered together.
            ArrayList<View> views = (ArrayList<View>) mViewesField.get(mGlobalField.get(wm));
            ArrayList<Object> roots = (ArrayList<Object>) mRootViewField.get(mGlobalField.get(wm));
            ArrayList<Object> params = (ArrayList<Object>) mParamsField.get(mGlobalField.get(wm));
            if (views == null || views.size() == 0) {
                return;
            }
            final ArrayList<View> hookViews = new ArrayList<>(views.size());
            final ArrayList<Object> hookRoots = new ArrayList<>(views.size());
            final ArrayList<Object> hookParams = new ArrayList<>(views.size());
            LivingRoomLogger.log("HMToast", "clearDying: " + views.size());
            // Example: with three views where only index 1 has no parent, the new lists hold
            // entries 0 and 2 of each original list.
            for (int i = 0; i < views.size(); i++) {
                if (views.get(i).getParent() != null) {
                    hookViews.add(views.get(i));
                    hookRoots.add(roots.get(i));
                    hookParams.add(params.get(i));
                }
            }
            LivingRoomLogger.log("HMToast", "clearDying: hookViews" + hookViews.size());
            if (views.size() == hookViews.size()) {
                //nothing to hook;
                return;
            }
            // The fields are pointed at the filtered copies; the original lists are not edited in
            // place.
            mViewesField.set(mGlobalField.get(wm), hookViews);
            mRootViewField.set(mGlobalField.get(wm), hookRoots);
            mParamsField.set(mGlobalField.get(wm), hookParams);
        } catch (Exception e) {
            LivingRoomLogger.log("HMToast", "clearDying: " + e.getMessage());
            e.printStackTrace();
        }
    }

    private static void hookToast(Toast toast) {
        if (PatchProxy.proxy(new Object[]{toast}, null, changeQuickRedirect, true, 7796, new Class[]{Toast.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // Only a match value of exactly 1 installs the wrapper. Any other value, or any
            // exception on the way, leaves the toast unwrapped.
            AppSwitchItem appSwitchItem = SwitchConfig.getSwitchItem(SwitchKeyType.isHookToast);
            LivingRoomLogger.log("HMToast", "hack appSwitchItem.match : " + appSwitchItem.match);
            if (appSwitchItem.match != 1L) {
                return;
            }

            // Reaches the toast's private mTN object and its mHandler field, then swaps in a
            // SafeHandler that wraps the original handler.
            Field mTNField = Toast.class.getDeclaredField("mTN");
            mTNField.setAccessible(true);
            Object mTNObject = mTNField.get(toast);

            Field mHandlerField = mTNObject.getClass().getDeclaredField("mHandler");
            mHandlerField.setAccessible(true);
            Handler originHandler = (Handler) mHandlerField.get(mTNObject);
            mHandlerField.set(mTNObject, new SafeHandler(originHandler));
        } catch (Exception e) {
        }
    }

    /**
     * Passes each message to the wrapped handler's handleMessage. BadTokenException,
     * InvalidDisplayException and IllegalArgumentException are logged by type and swallowed; any
     * other exception still propagates.
     */
    public static class SafeHandler extends Handler {

        public static ChangeQuickRedirect changeQuickRedirect;
        private Handler originalHandler;

        public SafeHandler(Handler originalHandler) {

            this.originalHandler = originalHandler;
        }

        @Override
        public void handleMessage(Message msg) {

            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 7808, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            try {
                originalHandler.handleMessage(msg);
            } catch (WindowManager.BadTokenException e) {
                LivingRoomLogger.log("HMToast", "WindowManager.BadTokenException");
            } catch (WindowManager.InvalidDisplayException e) {
                LivingRoomLogger.log("HMToast", "WindowManager.InvalidDisplayException");
            } catch (IllegalArgumentException e) {
                LivingRoomLogger.log("HMToast", "IllegalArgumentException");
            }
        }
    }

    /**
     * Shows text centered with zero offsets in the live_common_toast_with_lines layout through
     * showCustomToast; it must run on the main thread, which postToast arranges.
     */
    public static void showTextToast(final CharSequence text) {
        if (PatchProxy.proxy(new Object[]{text}, null, changeQuickRedirect, true, 7800, new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
            return;
        }
        showCustomToast(R.layout.live_common_toast_with_lines, Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0, new ViewCallback() {

            @Override
            public void onInflate(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 7806, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Runs for both new and reused views, so the message is replaced on every call.
                TextView tv = view.findViewById(R.id.uxc_toast_message);
                tv.setText(text);
            }
        });
    }

    /**
     * Receives the toast's view right after it is inflated or reused and before the toast is
     * shown.
     */
    public interface ViewCallback {
        void onInflate(final View toastView);

    }

}
