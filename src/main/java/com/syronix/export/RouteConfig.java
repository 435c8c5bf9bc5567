/*
 * Route settings assembled with the nested Builder, whose build passes the builder to the private
 * constructor, which copies every builder field into the new object. Getters expose the values to
 * code such as HybridManager, which reads the retry and thread counts to size its WebView pool.
 * canDownloadCaches combines a stored low-storage flag, the offline setting, a global download
 * switch, allowCache and the platform API level to decide whether cached resources may be
 * downloaded.
 */
package com.syronix.export;

import android.os.Build;

import androidx.collection.ArrayMap;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.router.HybridLogcat;
import com.syronix.router.SPUtils;
import com.syronix.settings.HybridSwitches;

import java.util.Map;

public class RouteConfig {
    public static ChangeQuickRedirect changeQuickRedirect = null;

    private RouteConfig(Builder builder) {
        this.name = builder.name;
        this.enabled = builder.enabled;
        // The headers map is assigned by reference, so the built config and its builder hold the
        // same ArrayMap instance.
        this.headers = builder.headers;
        this.loader = builder.loader;
        this.ready = builder.ready;
        this.allowCache = builder.allowCache;
        this.offline = builder.offline;
        this.cacheConfig = builder.cacheConfig;
        this.timeout = builder.timeout;
        this.preloadConfig = builder.preloadConfig;
        this.preloadEnabled = builder.preloadEnabled;
        this.bundleId = builder.bundleId;
        this.version = builder.version;
        this.maxRetries = builder.maxRetries;
        this.threadCount = builder.threadCount;
        this.debug = builder.debug;
    }

    public String name() {
        return this.name;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public Map<String, String> getHeaders() {
        return this.headers;
    }

    public boolean isReady() {
        return this.ready;
    }

    public boolean isPreloadEnabled() {
        return this.preloadEnabled;
    }

    public ResourceLoader getLoader() {
        return this.loader;
    }

    public CacheConfig getCacheConfig() {
        return this.cacheConfig;
    }

    public long getTimeout() {
        return this.timeout;
    }

    public PreloadConfig getPreloadConfig() {
        return this.preloadConfig;
    }

    public String getBundleId() {
        return this.bundleId;
    }

    public String getVersion() {
        return this.version;
    }

    public int getMaxRetries() {
        return this.maxRetries;
    }

    public int getThreadCount() {
        return this.threadCount;
    }

    public boolean isDebug() {
        return this.debug;
    }

    private final String name;
    private final boolean enabled;
    private ArrayMap<String, String> headers;
    /**
     * Declared volatile so reads on other threads see the latest write.
     */
    private volatile boolean ready;
    private ResourceLoader loader;
    private CacheConfig cacheConfig;
    private PreloadConfig preloadConfig;
    private String bundleId;
    private String version;
    private long timeout;
    private boolean preloadEnabled;
    private boolean offline;
    private boolean allowCache;
    private int maxRetries;
    private int threadCount;
    private boolean debug;

    /**
     * Only enabled, preloadConfig and offline have setters; every other field keeps its Java
     * default (null, false or 0) and carries that into the built config.
     */
    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String name;
        private boolean enabled;
        private final ArrayMap<String, String> headers;
        private boolean ready;
        private ResourceLoader loader;
        private CacheConfig cacheConfig;
        private PreloadConfig preloadConfig;
        private String bundleId;
        private String version;
        private long timeout;
        private boolean preloadEnabled;
        private boolean offline;
        private boolean allowCache;
        private int maxRetries;
        private int threadCount;
        private boolean debug;

        public Builder() {
            // The headers map is created here, so a built config never holds a null headers map.
            this.headers = new ArrayMap<>();
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setPreloadConfig(PreloadConfig preloadConfig) {
            this.preloadConfig = preloadConfig;
            return this;
        }

        public Builder setOffline(boolean offline) {
            this.offline = offline;
            return this;
        }

        public RouteConfig build() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13155, new Class[0], RouteConfig.class);
            // Unless a hot patch supplies the result, each call returns a new RouteConfig sharing
            // this builder's headers map.
            return proxy.isSupported ? (RouteConfig) proxy.result : new RouteConfig(this);
        }
    }

    public boolean canDownloadCaches() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13154, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Low internal storage overrides every other setting
        if (SPUtils.getBoolean("sp_low_free_internal_storage_space", false)) {
            // The stored flag defaults to false when absent, so a missing preference lets the
            // later checks decide.
            HybridLogcat.d("routeV3 INTERNAL_STORAGE enableDownloadCaches 最高优先级,磁盘空间不足时 不走下载资源 LOW_FREE_DISK_SPACE: true,  return false");
            return false;
        } else if (this.offline) {
            return true;
        } else {
            if (HybridSwitches.isDownloadDisabled()) {
                return false;
            }
            // Example: allowCache false on API 21 gives false, while the same config on API 23 (M)
            // or later gives true; allowCache true gives true at any level.
            return this.allowCache || Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
        }
    }
}
