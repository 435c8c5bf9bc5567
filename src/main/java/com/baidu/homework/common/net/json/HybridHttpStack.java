/*
 * Implements Volley's Network by logging each request and handing it to a UrlConnectionStack, and
 * also reads and writes a stored tips flag. Every method first asks PatchProxy with its own
 * numeric index; when the returned result is marked supported, that result replaces the method's
 * own body.
 */
package com.baidu.homework.common.net.json;

import com.android.volley.Network;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.UrlRewriter;
import com.baidu.homework.common.logging.Logger;
import com.baidu.homework.common.utils.PreferenceUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.lib.LibPreference;

public class HybridHttpStack implements Network {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static, so shared by all instances; in this class it only writes the debug line before each
     * request.
     */
    private static Logger log = Logger.getLogger("network.HWNetwork");
    /**
     * Set once in the constructor; every unpatched request is sent through it.
     */
    private UrlConnectionStack stack;

    /**
     * The given UrlRewriter is passed straight to the stack and is not kept here.
     */
    public HybridHttpStack(UrlRewriter lVar) {
        this.stack = new UrlConnectionStack(lVar);
    }

    public static boolean isTipsEnabled() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2186, new Class[0], Boolean.TYPE);
        // Reads the flag from preferences only when no patch handles the call.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : PreferenceUtils.getBoolean(LibPreference.TIPS);
    }

    public static void setTipsEnabled(boolean enabled) {
        // The boolean goes to the proxy boxed as a Byte, 1 for true and 0 for false.
        if (PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 2187, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        PreferenceUtils.setBoolean(LibPreference.TIPS, enabled);
    }

    @Override
    public NetworkResponse performRequest(Request<?> request) throws VolleyError {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 2188, new Class[]{Request.class}, NetworkResponse.class);
        // Without a patch result, falls through to requestByHttp, which runs its own proxy check
        // as well.
        return proxy.isSupported ? (NetworkResponse) proxy.result : requestByHttp(request);
    }

    private NetworkResponse requestByHttp(Request<?> request) throws VolleyError {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 2189, new Class[]{Request.class}, NetworkResponse.class);
        if (proxy.isSupported) {
            return (NetworkResponse) proxy.result;
        }
        log.debug("request start by http");
        // Any VolleyError from the stack propagates to the caller unchanged.
        return this.stack.performRequest(request);
    }
}
