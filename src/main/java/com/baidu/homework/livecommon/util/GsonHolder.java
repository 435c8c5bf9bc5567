package com.baidu.homework.livecommon.util;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class GsonHolder {

    private static Gson gson;

    /**
     * Lazily creates one shared Gson instance.
     */
    public static Gson getGson() {
        PatchProxyResult pxr = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 7546, new Class[]{},
                Gson.class);
        if (pxr.isSupported) {
            return (Gson) pxr.result;
        }

        // Double-checked locking. Because the field is not volatile, another thread may still see
        // it unpublished.
        if (gson == null) {
            synchronized (GsonHolder.class) {
                if (gson == null) {
                    gson = new Gson();
                }
            }
        }

        return gson;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
