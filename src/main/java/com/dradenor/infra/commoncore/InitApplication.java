/*
 * Static facade that answers build and identity questions without needing an instance. Each getter
 * first passes through Robust's PatchProxy so that a patch bound to changeQuickRedirect can supply
 * the answer. Otherwise it delegates to BaseAppInfo.Companion.getInstance(), or to
 * ApplicationHolder for the Application. The class keeps no data of its own, so every call reads
 * the current provider afresh.
 */
package com.dradenor.infra.commoncore;

import android.app.Application;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.infra.commoncore.app.ApplicationHolder;
import com.dradenor.infra.commoncore.appinfo.BaseAppInfo;

public final class InitApplication {
    public static final InitApplication INSTANCE;
    /**
     * Hook that PatchProxy consults for each getter; nothing in this class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private InitApplication() {
    }

    static {
        // Built in the static initializer, so INSTANCE exists as soon as the class loads, and the
        // private constructor leaves it as the only instance.
        InitApplication initApplication = new InitApplication();
        INSTANCE = initApplication;
    }

    public static final String getVersionName() {
        // The null target and the true flag mark a static call with no arguments. When the proxy
        // result is supported, its value is cast to String and returned instead of the delegate's.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 16293, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return BaseAppInfo.Companion.getInstance().getVersionName();
    }

    public static final int getVersionCode() {
        // Same pattern, with Integer.TYPE as the declared return type, so a patched result arrives
        // boxed and is unboxed by intValue().
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 16294, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return BaseAppInfo.Companion.getInstance().getVersionCode();
    }

    public static final boolean isReleased() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 16295, new Class[0], Boolean.TYPE);
        // Condensed form of the same check: the Boolean from a supported proxy is unboxed,
        // otherwise the BaseAppInfo value is returned.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : BaseAppInfo.Companion.getInstance().isReleased();
    }

    public static final boolean isQaOrDebug() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 16296, new Class[0], Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : BaseAppInfo.Companion.getInstance().isQaOrDebug();
    }

    public static final String getCuid() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 16297, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return BaseAppInfo.Companion.getInstance().getCuid();
    }

    public static final String getChannel() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 16298, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return BaseAppInfo.Companion.getInstance().getChannel();
    }

    public static final String getAppId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 16299, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return BaseAppInfo.Companion.getInstance().getAppId();
    }

    public static final String getDid() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 16300, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return BaseAppInfo.Companion.getInstance().getDid();
    }

    public static final String getAdid() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 16301, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return BaseAppInfo.Companion.getInstance().getAdid();
    }

    public static final Application getApplication() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 16302, new Class[0], Application.class);
        if (proxy.isSupported) {
            return (Application) proxy.result;
        }
        // Only this getter reads ApplicationHolder; every other value comes from
        // BaseAppInfo.Companion.getInstance().
        return ApplicationHolder.Companion.getInstance().getApplication();
    }
}
