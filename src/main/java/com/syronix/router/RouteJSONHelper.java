/*
 * Parses JSON text with Gson, either into the route model or into a map of Record values keyed by
 * string. Each method first offers its call to PatchProxy, and an installed patch's result, when
 * supported, is returned instead. Route JSON is read as a wrapper, and only its inner model is
 * passed on.
 */
package com.syronix.router;

import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.gson.GsonUtils;

import java.lang.reflect.Type;
import java.util.Map;

public class RouteJSONHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static RouteModel convert(String json) {
        WrapperRouteModel wrapperRouteModel;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json}, null, changeQuickRedirect, true, 14829, new Class[]{String.class}, RouteModel.class);
        if (proxy.isSupported) {
            return (RouteModel) proxy.result;
        }
        // The anonymous TypeToken subclass keeps the full generic type available to Gson at
        // runtime.
        Type type = new TypeToken<WrapperRouteModel>() {
        }.getType();
        wrapperRouteModel = (WrapperRouteModel) GsonUtils.fromJsonSafe(json, type);
        // A null parse result or a nonzero errNo, for example 1, both give null, so callers must
        // check for null before use.
        if (wrapperRouteModel == null || wrapperRouteModel.errNo != 0) {
            return null;
        }
        return wrapperRouteModel.routeModel;
    }

    public static Map<String, Record> convertConfig(String json) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json}, null, changeQuickRedirect, true, 14830, new Class[]{String.class}, Map.class);
        if (proxy.isSupported) {
            return (Map) proxy.result;
        }
        Type type = new TypeToken<Map<String, Record>>() {
        }.getType();
        // No error field is checked here, so the map is returned exactly as parsed.
        return GsonUtils.fromJsonSafe(json, type);
    }
}
