/*
 * Swaps a view's context, by reflection on View.mContext, for a wrapper whose application context
 * returns a forgiving WindowManager. attachContext wraps the view's current context and calls
 * forceContext. That method writes the field only below API 28 and only when the static
 * initializer failed to load ViewRootImplInjector. Afterwards, getApplicationContext on the view's
 * context lazily builds a ServiceContextWrapper, whose getSystemService returns a new
 * WindowManagerWrapper for the window service and defers to the base context for everything else.
 * The wrapper forwards each call to the real WindowManager, except that addView first detaches a
 * view that already has a parent.
 */
package com.baidu.homework.common.ui.dialog;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Field;

/**
 * Replaces a view's context with a wrapper whose application context hands out a
 * tolerant WindowManager. Applied only below API 28 when ViewRootImplInjector is absent.
 */
public class DialogContextHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Written once at class load: false when the class is found, true when the lookup throws
     * ClassNotFoundException.
     */
    static boolean needsContextFix;

    static {
        try {
            // Only whether the lookup succeeds matters; the loaded class is discarded.
            Class.forName("android.view.ViewRootImplInjector");
        } catch (ClassNotFoundException ex) {
            needsContextFix = true;
        }
    }

    public static void attachContext(View v) {
        if (PatchProxy.proxy(new Object[]{v}, null, changeQuickRedirect, true, 3906, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // A new WrapperContext is made on each call, even when forceContext then leaves the view
        // unchanged.
        forceContext(v, new WrapperContext(v.getContext()));
    }

    private static void forceContext(View v, Context c) {
        if (PatchProxy.proxy(new Object[]{v, c}, null, changeQuickRedirect, true, 3907, new Class[]{View.class, Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // On API 28 and above, or when the injector class exists, the view keeps its original
        // context.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P && needsContextFix) {
            try {
                // Looked up on View.class, not v.getClass(), because the private field is declared
                // on View itself whatever the view's subclass.
                Field field = View.class.getDeclaredField("mContext");
                field.setAccessible(true);
                field.set(v, c);
            } catch (Throwable ex) {
                // Any reflection failure is printed, and the view keeps its original context.
                ex.printStackTrace();
            }
        }
    }

    public static class WrapperContext extends ContextWrapper {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Built on the first getApplicationContext call and returned on every later call.
         */
        Context cachedAppContext;


        @Override
        public Context getApplicationContext() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3908, new Class[0], Context.class);
            if (result.isSupported) {
                return (Context) result.result;
            }
            if (cachedAppContext == null) {
                // Wraps the real application context, so only the system-service lookup differs
                // from it.
                cachedAppContext = new ServiceContextWrapper(getBaseContext().getApplicationContext());
            }
            return cachedAppContext;
        }

        WrapperContext(Context base) {
            super(base);
        }

        public final class ServiceContextWrapper extends ContextWrapper {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object getSystemService(String name) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 3909, new Class[]{String.class}, Object.class);
                if (result.isSupported) {
                    return result.result;
                }
                // Each window service request builds a fresh WindowManagerWrapper around the base
                // context's WindowManager; other names go to the base unchanged.
                if (Context.WINDOW_SERVICE.equals(name)) {
                    return new WindowManagerWrapper((WindowManager) getBaseContext().getSystemService(name));
                }
                return super.getSystemService(name);
            }

            private ServiceContextWrapper(Context base) {
                super(base);
            }

        }

        public final class WindowManagerWrapper implements WindowManager {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Display getDefaultDisplay() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3910, new Class[0], Display.class);
                if (result.isSupported) {
                    return (Display) result.result;
                }
                return windowManager.getDefaultDisplay();
            }

            @Override
            public void removeViewImmediate(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 3911, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                windowManager.removeViewImmediate(view);
            }

            @Override
            public void addView(View view, ViewGroup.LayoutParams params) {
                // A view that still has a parent is removed first; failures are logged and swallowed
                if (PatchProxy.proxy(new Object[]{view, params}, this, changeQuickRedirect, false, 3912, new Class[]{View.class, ViewGroup.LayoutParams.class}, Void.TYPE).isSupported) {
                    return;
                }
                try {
                    // A view that is still attached is removed synchronously, so the add that
                    // follows starts from a detached view.
                    if (view.getParent() != null) {
                        windowManager.removeViewImmediate(view);
                    }
                    windowManager.addView(view, params);
                } catch (BadTokenException ex) {
                    // BadTokenException is logged at info level with its message only; any other
                    // Throwable is logged at error level with its stack trace.
                    Log.i("WindowManagerWrapper", ex.getMessage());
                } catch (Throwable e) {
                    Log.e("WindowManagerWrapper", "[addView]", e);
                }
            }

            @Override
            public void updateViewLayout(View view, ViewGroup.LayoutParams params) {
                if (PatchProxy.proxy(new Object[]{view, params}, this, changeQuickRedirect, false, 3913, new Class[]{View.class, ViewGroup.LayoutParams.class}, Void.TYPE).isSupported) {
                    return;
                }
                windowManager.updateViewLayout(view, params);
            }

            @Override
            public void removeView(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 3914, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                windowManager.removeView(view);
            }

            @Override
            public void requestAppKeyboardShortcuts(KeyboardShortcutsReceiver receiver, int deviceId) {
                // Unlike the other overrides, this method and the next have no patch-proxy check
                // and forward directly.
                windowManager.requestAppKeyboardShortcuts(receiver, deviceId);
            }

            @Override
            public android.graphics.Region getCurrentImeTouchRegion() {
                return windowManager.getCurrentImeTouchRegion();
            }

            /**
             * The real WindowManager from the base context; set once by the constructor and the
             * target of every forwarded call.
             */
            private final WindowManager windowManager;

            private WindowManagerWrapper(WindowManager base) {
                windowManager = base;
            }
        }
    }

}
