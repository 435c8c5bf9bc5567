package com.baidu.homework.common.net;

import com.android.volley.d;
import com.android.volley.toolbox.f;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Delegates every cache call to whichever backing cache the reference holds at that moment, so the
 * directory can change while callers keep this one instance.
 */
public class SwappableDiskCache implements d {
    public static ChangeQuickRedirect changeQuickRedirect;
    private AtomicReference<f> cache = new AtomicReference<>();

    public SwappableDiskCache(File file) {
        cache.set(new f(file));
    }

    // Builds a cache on the new directory and swaps it in
    public void replaceCache(File file) {
        if (!PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 1977, new Class[]{File.class}, Void.TYPE).isSupported) {
            f newCache = new f(file);
            // Initializes the new cache before publishing it, so no caller ever reaches a cache
            // that has not been set up; the old one is dropped without being cleared.
            newCache.a();
            this.cache.set(newCache);
        }
    }

    @Override
    public d.a a(String key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 1978, new Class[]{String.class}, d.a.class);
        if (proxy.isSupported) {
            return (d.a) proxy.result;
        }
        // Reads the reference on each call; a lookup racing with a swap may hit either the old or
        // the new cache.
        return this.cache.get().a(key);
    }

    @Override
    public void a(String key, d.a entry) {
        if (!PatchProxy.proxy(new Object[]{key, entry}, this, changeQuickRedirect, false, 1979, new Class[]{String.class, d.a.class}, Void.TYPE).isSupported) {
            this.cache.get().a(key, entry);
        }
    }

    @Override
    public void a() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1980, new Class[0], Void.TYPE).isSupported) {
            this.cache.get().a();
        }
    }
}
