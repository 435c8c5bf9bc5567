/*
 * Finds the Activity behind a View or Context and reports whether it is finishing or destroyed.
 * getActivity(View) hands the view's context to getActivity(Context), which unwraps ContextWrapper
 * layers. isContextFinishing chains that lookup into isActivityFinishing, so a context with no
 * Activity behind it counts as finished. Every method first offers its arguments to
 * PatchProxy.proxy and returns the proxied result when isSupported is true.
 */
package com.baidu.homework.livecommon.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 帮助获取Activity相关的工具类
 */
public class ActivityUtils {

    /**
     * Static hook read by each PatchProxy.proxy call; while it routes nothing, isSupported is
     * false and the methods run their own bodies.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 直接获取View的Activity
     */
    public static Activity getActivity(View v) {
        PatchProxyResult pxr = PatchProxy.proxy(new Object[]{v}, null, changeQuickRedirect, true, 7471, new Class[]{View.class}, Activity.class);
        if (pxr.isSupported) {
            return (Activity) pxr.result;
        }
        if (v == null) {
            return null;
        }
        return getActivity(v.getContext());
    }

    /**
     * 获取Activity根Context
     */
    public static Activity getActivity(Context context) {
        PatchProxyResult pxr = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 7472, new Class[]{Context.class},
                Activity.class);
        if (pxr.isSupported) {
            return (Activity) pxr.result;
        }

        // On Lollipop and later an Activity is returned at once; the loop below would find it
        // anyway, since Activity is itself a ContextWrapper.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && context instanceof Activity) {
            return (Activity) context;
        }

        // Unwraps base contexts until an Activity appears. A null context, or a chain ending in a
        // Context that is not a wrapper, yields null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * 判断一个Context当前Activity是否处于finising或Destroy状态
     *
     * @return 返回true表示已经被销毁
     */
    public static boolean isContextFinishing(Context context) {
        PatchProxyResult pxr = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 7473,
                new Class[]{Context.class}, boolean.class);
        if (pxr.isSupported) {
            return (boolean) pxr.result;
        }

        // Application or service contexts resolve to a null Activity here, so they report true.
        return isActivityFinishing(getActivity(context));
    }

    /**
     * 判断一个Activity对象当前是否处于finising或Destroy状态
     *
     * @return 返回true表示已经被销毁
     */
    public static boolean isActivityFinishing(Activity activity) {
        PatchProxyResult pxr = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 7474, new Class[]{Activity.class},
                boolean.class);
        if (pxr.isSupported) {
            return (boolean) pxr.result;
        }

        // isDestroyed is only consulted from API 17, where it exists; below that, a destroyed but
        // not finishing Activity reports false.
        return activity == null || activity.isFinishing()
                || Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed();
    }

}
