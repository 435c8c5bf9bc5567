/*
 * Hands out service implementations by interface class through one lazily created singleton.
 * getService asks ARouter for a provider of the requested AbsServiceProvider subtype and, when
 * none is found, returns a dynamic proxy from ServiceProxyHandler whose methods do nothing. Each
 * method first offers the call to a Robust hot patch held in changeQuickRedirect and returns the
 * patch's result when the patch supports it.
 */
package com.syronix.airclass.services;

import android.app.Application;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.services.abs.AbsServiceProvider;
import com.syronix.airclass.services.app.ApplicationHolder;
import com.syronix.airclass.services.proxy.ServiceProxyHandler;

public class ServiceManager {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static ServiceManager instance;

    private ServiceManager() {
    }

    public static ServiceManager getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9468, new Class[0], ServiceManager.class);
        if (proxy.isSupported) {
            return (ServiceManager) proxy.result;
        }
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two racing threads from each building one.
        if (instance == null) {
            synchronized (ServiceManager.class) {
                if (instance == null) {
                    instance = new ServiceManager();
                }
            }
        }
        return instance;
    }

    public <T extends AbsServiceProvider> T getService(Class<T> cls) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cls}, this, changeQuickRedirect, false, 9469, new Class[]{Class.class}, AbsServiceProvider.class);
        if (proxy.isSupported) {
            return (T) proxy.result;
        }
        T t = ARouter.getInstance().navigation(cls);
        // The toast appears only when ARouter.debuggable() is true and an Application can be located; in every
        // other case a missing implementation is silent.
        if (t == null && ARouter.debuggable()) {
            Application application = ApplicationHolder.getInstance().getApplication();
            if (application != null) {
                Toast.makeText(application, "not found service impl: [" + cls.getSimpleName() + "]", Toast.LENGTH_SHORT).show();
            }
        }
        // Callers get a no-op proxy instead of null, so they can call the service without a null
        // check.
        return t == null ? ServiceProxyHandler.createProxy(cls) : t;
    }
}
