/*
 * Routes geolocation-permission queries and changes to one of two web engines. When isX5 is true,
 * each call goes to the com.tencent.smtt.sdk GeolocationPermissions singleton; otherwise it goes
 * to the android.webkit one. The wrapper keeps no per-origin state of its own, and one lazily
 * created shared instance serves all callers. Every method first offers the call to PatchProxy and
 * returns early when isSupported is true. Query methods deliver their answers through the passed
 * callback, not through a return value.
 */
package com.syronix.common.web;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Set;

public class GeolocationPermissions {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Handed to WebChromeClient.onGeolocationPermissionsShowPrompt, whose handler answers by
     * calling invoke with the origin and the allow and retain flags.
     */
    public interface Callback {
        void invoke(String origin, boolean allow, boolean retain);
    }

    /**
     * Created on the first getInstance call and never reset, so every later caller shares it.
     */
    private static GeolocationPermissions sGeolocationPermissions;

    /**
     * Synchronized on the class, so two threads racing on the first call cannot each create an
     * instance.
     */
    public synchronized static GeolocationPermissions getInstance() {
        // A supported patch result replaces the normal singleton entirely.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10671, new Class[0], GeolocationPermissions.class);
        if (proxy.isSupported) {
            return (GeolocationPermissions) proxy.result;
        }

        if (sGeolocationPermissions == null) {
            sGeolocationPermissions = new GeolocationPermissions();
        }
        return sGeolocationPermissions;
    }


    public void getOrigins(final ValueCallback<Set<String>> callback, boolean isX5) {
        // The boolean is boxed as a Byte of 1 or 0 for the proxy's argument array.
        if (PatchProxy.proxy(new Object[]{callback, new Byte(isX5 ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10672, new Class[]{ValueCallback.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The flag alone picks the engine, and the same callback object goes to either one, so its
        // type must fit both engines' getOrigins.
        if (isX5) {
            com.tencent.smtt.sdk.GeolocationPermissions.getInstance().getOrigins(callback);
        } else {
            android.webkit.GeolocationPermissions.getInstance().getOrigins(callback);
        }
    }


    public void getAllowed(String origin, final ValueCallback<Boolean> callback, boolean isX5) {
        if (PatchProxy.proxy(new Object[]{origin, callback, new Byte(isX5 ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10673, new Class[]{String.class, ValueCallback.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (isX5) {
            com.tencent.smtt.sdk.GeolocationPermissions.getInstance().getAllowed(origin, callback);
        } else {
            android.webkit.GeolocationPermissions.getInstance().getAllowed(origin, callback);
        }
    }


    public void clear(String origin, boolean isX5) {
        if (PatchProxy.proxy(new Object[]{origin, new Byte(isX5 ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10674, new Class[]{String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (isX5) {
            com.tencent.smtt.sdk.GeolocationPermissions.getInstance().clear(origin);
        } else {
            android.webkit.GeolocationPermissions.getInstance().clear(origin);
        }
    }


    public void allow(String origin, boolean isX5) {
        if (PatchProxy.proxy(new Object[]{origin, new Byte(isX5 ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10675, new Class[]{String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (isX5) {
            com.tencent.smtt.sdk.GeolocationPermissions.getInstance().allow(origin);
        } else {
            android.webkit.GeolocationPermissions.getInstance().allow(origin);
        }
    }


    /**
     * Clears only the engine chosen by isX5; the other engine's instance is not called.
     */
    public void clearAll(boolean isX5) {
        if (PatchProxy.proxy(new Object[]{new Byte(isX5 ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10676, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (isX5) {
            com.tencent.smtt.sdk.GeolocationPermissions.getInstance().clearAll();
        } else {
            android.webkit.GeolocationPermissions.getInstance().clearAll();
        }
    }


}
