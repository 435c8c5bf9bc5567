/*
 * Process-wide holder of the hybrid router and its RouteConfig, reached through getInstance.
 * Callers pass either both to initWithConfig or only a router to initRouter. Initialization then
 * preloads stored prefs, sizes the WebView pool from the active config, registers an application
 * lifecycle observer and loads plugins. getConfig prefers the supplied config and otherwise builds
 * one default lazily, while getRouter falls back to DefaultRouteConfig, so both getters work
 * before any init call.
 */
package com.syronix.export;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.baidu.homework.base.AppContext;
import com.baidu.homework.common.utils.LazyValue;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.common.lifecycle.ApplicationObserver;
import com.syronix.hybrid.plugin.HybridPluginManager;
import com.syronix.hybrid.plugin.exception.PluginLoadException;
import com.syronix.hybrid.util.WebViewPoolUtil;
import com.syronix.router.SPUtils;

public class HybridManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private HybridRouter router;
    private RouteConfig config;
    /**
     * Built once on first use by the factory below and reused afterwards; only consulted while
     * config is null.
     */
    private final LazyValue<RouteConfig> configPool;

    public static HybridManager getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 13156, new Class[0], HybridManager.class);
        return proxy.isSupported ? (HybridManager) proxy.result : Holder.instance;
    }

    private HybridManager() {
        this.configPool = new LazyValue<>(new LazyValue.LazyFactory() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object create() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13162, new Class[0], Object.class);
                return proxy.isSupported ? proxy.result : createRouteConfig();
            }

            public RouteConfig createRouteConfig() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13161, new Class[0], RouteConfig.class);
                // A bare Builder leaves every field at its default, so this fallback reports 0
                // retries and 0 threads, disabled and not offline.
                return proxy.isSupported ? (RouteConfig) proxy.result : new RouteConfig.Builder().build();
            }
        });
    }

    public void initRouter(HybridRouter router) {
        if (PatchProxy.proxy(new Object[]{router}, this, changeQuickRedirect, false, 13157, new Class[]{HybridRouter.class}, Void.TYPE).isSupported) {
            return;
        }
        this.router = router;
        SPUtils.preLoad();
        // Reads getConfig twice; without initWithConfig this resolves to the lazy default, so the
        // pool is sized with 0 retries and 0 threads.
        WebViewPoolUtil.getInstance().initWebViewPool(getConfig().getMaxRetries(), getConfig().getThreadCount());
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new ApplicationObserver());
        try {
            // A plugin load failure is only printed; initRouter still returns normally with the
            // router and pool already set up.
            HybridPluginManager.getInstance().init(AppContext.getContext());
        } catch (PluginLoadException e) {
            e.printStackTrace();
        }
    }

    public void initWithConfig(RouteConfig config, HybridRouter router) {
        if (PatchProxy.proxy(new Object[]{config, router}, this, changeQuickRedirect, false, 13158, new Class[]{RouteConfig.class, HybridRouter.class}, Void.TYPE).isSupported) {
            return;
        }
        // The config is stored before initRouter runs because that method reads getConfig to size
        // the WebView pool.
        this.config = config;
        initRouter(router);
    }

    public HybridRouter getRouter() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13159, new Class[0], HybridRouter.class);
        if (proxy.isSupported) {
            return (HybridRouter) proxy.result;
        }
        if (this.router == null) {
            // Created once and kept, so later calls return the same fallback until initRouter
            // replaces it.
            this.router = new DefaultRouteConfig();
        }
        return this.router;
    }

    public RouteConfig getConfig() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13160, new Class[0], RouteConfig.class);
        if (proxy.isSupported) {
            return (RouteConfig) proxy.result;
        }
        return this.config != null ? this.config : this.configPool.get();
    }

    // Lazily created singleton holder
    public static class Holder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Created when Holder is first initialized, which happens on the first getInstance call;
         * JVM class initialization makes this run once.
         */
        private static final HybridManager instance = new HybridManager();
    }
}
