/*
 * Builds do-nothing implementations of any service interface through java.lang.reflect.Proxy:
 * createProxy binds a new handler to the interface, and invoke logs each call and answers a
 * default value.
 */
package com.syronix.airclass.services.proxy;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.services.abs.AbsServiceProvider;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class ServiceProxyHandler implements InvocationHandler {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static <T extends AbsServiceProvider> T createProxy(Class<T> cls) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cls}, null, changeQuickRedirect, true, 9476, new Class[]{Class.class}, AbsServiceProvider.class);
        if (proxy.isSupported) {
            return (T) proxy.result;
        }
        // The proxy implements only the requested interface and is defined in that interface's own
        // class loader.
        return (T) Proxy.newProxyInstance(cls.getClassLoader(), new Class[]{cls}, new ServiceProxyHandler());
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{proxy, method, args}, this, changeQuickRedirect, false, 9477, new Class[]{Object.class, Method.class, Object[].class}, Object.class);
        if (proxy2.isSupported) {
            return proxy2.result;
        }
        // Answers null, or false/0 for a boolean, int or long return type, so a missing service
        // does not throw on unboxing.
        Log.d("UfoServiceProxy", method.getName());
        // Proxy also sends hashCode, equals and toString through here, so they answer 0, false and
        // null.
        Class<?> type = method.getReturnType();
        if (type == boolean.class) {
            return false;
        }
        if (type == int.class) {
            return 0;
        }
        if (type == long.class) {
            return 0L;
        }
        return null;
    }
}
