/*
 * Wraps a Volley DiskBasedCache behind an AtomicReference so the whole cache can be moved to
 * another directory while callers keep holding this one Cache object. Each operation reads the
 * reference once and forwards to whichever cache it found.
 */
package com.baidu.homework.common.net;

import com.android.volley.Cache;
import com.android.volley.toolbox.DiskBasedCache;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

public class SwappableDiskCache implements Cache {
    public static ChangeQuickRedirect changeQuickRedirect;
    private AtomicReference<DiskBasedCache> cache = new AtomicReference<>();

    /**
     * The first cache is not initialized here, unlike in replaceCache; initialize() below does
     * that.
     */
    public SwappableDiskCache(File file) {
        cache.set(new DiskBasedCache(file));
    }

    // Builds a cache on the new directory and swaps it in
    public void replaceCache(File file) {
        if (!PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 1977, new Class[]{File.class}, Void.TYPE).isSupported) {
            DiskBasedCache newCache = new DiskBasedCache(file);
            // Initialized before set, so no call reaches an uninitialized replacement; the old
            // cache is only dropped from the reference, not cleared.
            newCache.initialize();
            this.cache.set(newCache);
        }
    }

    @Override
    public Cache.Entry get(String key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 1978, new Class[]{String.class}, Cache.Entry.class);
        if (proxy.isSupported) {
            return (Cache.Entry) proxy.result;
        }
        return this.cache.get().get(key);
    }

    @Override
    public void put(String key, Cache.Entry entry) {
        if (!PatchProxy.proxy(new Object[]{key, entry}, this, changeQuickRedirect, false, 1979, new Class[]{String.class, Cache.Entry.class}, Void.TYPE).isSupported) {
            this.cache.get().put(key, entry);
        }
    }

    @Override
    public void initialize() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1980, new Class[0], Void.TYPE).isSupported) {
            this.cache.get().initialize();
        }
    }

    /**
     * These three forward without the patch hook, so only get, put, initialize and replaceCache
     * can be redirected by it.
     */
    @Override
    public void invalidate(String key, boolean fullExpire) {
        this.cache.get().invalidate(key, fullExpire);
    }

    @Override
    public void remove(String key) {
        this.cache.get().remove(key);
    }

    @Override
    public void clear() {
        this.cache.get().clear();
    }
}
