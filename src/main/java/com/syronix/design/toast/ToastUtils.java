/*
 * Shows custom toasts from any thread. showShort and showWithType fill in the app context, a
 * duration of 2000, centered gravity and offsets of 1, then pass to showSafely. showSafely drops
 * null text and moves the work to the main looper before calling showToast. showToast inflates a
 * text-only or icon layout unless a view is supplied, then positions and shows the Toast. Before
 * showing, it uses reflection to put a SafeToastHandler into the toast's internal handler, so a
 * bad window token is swallowed instead of thrown. Most methods check PatchProxy first and skip
 * their body when it reports the call as handled.
 */
package com.syronix.design.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.homework.base.AppContext;
import com.baidu.homework.common.ui.dialog.DialogContextHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.design.R;

import java.lang.reflect.Field;

public class ToastUtils {
    private static String TAG = "ToastUtils";
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void showToast(Context context, int iconResID, View toastView, CharSequence text,
                                 int duration, int widthTotal, int offsetLeft, int offsetDown) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(iconResID), toastView, text, new Integer(duration), new Integer(widthTotal), new Integer(offsetLeft), new Integer(offsetDown)}, null, changeQuickRedirect, true, 12234, new Class[]{Context.class, Integer.TYPE, View.class, CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Toast myToast;
        // If creating the Toast on the application context throws an Exception or
        // IncompatibleClassChangeError, the method returns and nothing is shown.
        try {
            myToast = new Toast(context.getApplicationContext());
        } catch (Exception e) {
            return;
        } catch (IncompatibleClassChangeError e) {
            return;
        }

        // A supplied view is used as is, and both iconResID and text are ignored. Otherwise
        // iconResID chooses the layout. 0 gives the text layout. 1, 2 and 3 give the icon layout
        // with the right, error or warning image. Any other value inflates the icon layout but
        // sets neither an image nor text.
        if (toastView == null) {
            if (iconResID == 0) {
                toastView = View.inflate(context.getApplicationContext(), R.layout.uxc_toast_text_layout, null);
                TextView message = toastView.findViewById(R.id.uxc_toast_message);
                message.setText(text);
                message.setVisibility(View.VISIBLE);
            } else {
                toastView = View.inflate(context.getApplicationContext(), R.layout.uxc_toast_icon_layout, null);
                ImageView icon = toastView.findViewById(R.id.util_tips_icon);
                TextView message = toastView.findViewById(R.id.util_tips_txt);

                if (iconResID == 1) {
                    icon.setImageResource(R.drawable.uxc_toast_right);
                    message.setText(text);
                } else if (iconResID == 2) {
                    icon.setImageResource(R.drawable.uxc_toast_error);
                    message.setText(text);
                } else if (iconResID == 3) {
                    icon.setImageResource(R.drawable.uxc_toast_warning);
                    message.setText(text);
                }
            }
        }

        // 设置默认显示位置
        if (widthTotal == 0) {
            // widthTotal is used as the toast's gravity. A zero in it, or in either offset, keeps
            // the Toast's current value instead. So showShort's offsets of 1 are applied as given,
            // but passing 0 cannot ask for a zero offset.
            widthTotal = myToast.getGravity();
        }

        if (offsetLeft == 0) {
            offsetLeft = myToast.getXOffset();
        }

        if (offsetDown == 0) {
            offsetDown = myToast.getYOffset();
        }
        myToast.setGravity(widthTotal, offsetLeft, offsetDown);
        DialogContextHelper.attachContext(toastView);
        myToast.setView(toastView);
        myToast.setDuration(duration);
        // Any Throwable from the fullscreen flag, the hook or show() is printed, and the toast is
        // dropped.
        try {
            if (myToast.getView() != null) {
                myToast.getView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
            // The hook runs before show(), so every message the toast's handler gets from then on
            // passes through SafeToastHandler.
            ToastUtils.hookToastHandler(myToast);
            myToast.show();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void showShort(CharSequence text) {
        if (PatchProxy.proxy(new Object[]{text}, null, changeQuickRedirect, true, 12235, new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
            return;
        }
        // iconResID 0 with no view selects the plain text layout.
        showSafely(AppContext.getContext(), 0, null, text, 2000, Gravity.CENTER, 1, 1);
    }

    public static void showWithType(int type, CharSequence text) {
        if (PatchProxy.proxy(new Object[]{new Integer(type), text}, null, changeQuickRedirect, true, 12236, new Class[]{Integer.TYPE, CharSequence.class}, Void.TYPE).isSupported) {
            return;
        }
        // type is passed as iconResID, so 1, 2 and 3 pick the right, error and warning icons, and
        // 0 gives the text-only layout.
        showSafely(AppContext.getContext(), type, null, text, 2000, Gravity.CENTER, 1, 1);
    }

    public static void showSafely(final Context context, final int iconResID, final View toastView, final CharSequence text,
                                  final int duration, final int widthTotal, final int offsetLeft, final int offsetDown) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(iconResID), toastView, text, new Integer(duration), new Integer(widthTotal), new Integer(offsetLeft), new Integer(offsetDown)}, null, changeQuickRedirect, true, 12239, new Class[]{Context.class, Integer.TYPE, View.class, CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Null text is logged and returned before any thread switch, so no Runnable is posted for
        // it.
        if (text == null) {
            Log.e(TAG, "IllegalArgumentException :text == null");
            return;
        }
        // Off the main thread, the call is posted to a Handler on the context's main looper and
        // returns at once. The final parameters let the Runnable capture the arguments. On the
        // main thread, showToast runs synchronously.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Handler handler = new Handler(context.getMainLooper());
            handler.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12241, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    showToast(context, iconResID, toastView, text, duration, widthTotal, offsetLeft, offsetDown);
                }
            });
        } else {
            showToast(context, iconResID, toastView, text, duration, widthTotal, offsetLeft, offsetDown);
        }
    }

    /**
     * Reads Toast's private mTN field and that object's mHandler. It then replaces the handler
     * with a SafeToastHandler that wraps the original. If a field is missing, inaccessible or
     * null, the exception is caught and the toast keeps its original handler.
     */
    private static void hookToastHandler(Toast toast) {
        if (PatchProxy.proxy(new Object[]{toast}, null, changeQuickRedirect, true, 12240, new Class[]{Toast.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            Field sField_TN = Toast.class.getDeclaredField("mTN");
            sField_TN.setAccessible(true);
            Object sObject_TN = sField_TN.get(toast);

            Field sField_TN_Handler = sObject_TN.getClass().getDeclaredField("mHandler");
            sField_TN_Handler.setAccessible(true);
            Handler sHandler = (Handler) sField_TN_Handler.get(sObject_TN);
            sField_TN_Handler.set(sObject_TN, new SafeToastHandler(sHandler));
        } catch (Exception e) {

        }
    }

    /**
     * Passes each message to the wrapped handler. It discards WindowManager.BadTokenException,
     * which is thrown when the toast's window token is no longer valid. Other exceptions still
     * propagate.
     */
    public static class SafeToastHandler extends Handler {
        public static ChangeQuickRedirect changeQuickRedirect;
        private Handler target;

        public SafeToastHandler(Handler target) {
            this.target = target;
        }

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 12242, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            try {
                target.handleMessage(msg);
            } catch (WindowManager.BadTokenException e) {
            }
        }
    }
}
