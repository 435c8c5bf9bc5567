/*
 * Holds the current network Provider and swaps its implementation as the app moves between
 * monitoring and plain querying. enterMonitorMode starts the shared NetworkMonitor and installs an
 * initialized MonitoredNetworkProvider, doing nothing if one is already installed or no Context
 * exists. exitMonitorMode unbinds that provider, stops the monitor and falls back to a
 * DefaultNetworkProvider, or to null when no Context exists.
 */
package com.dradenor.net;

import android.content.Context;

import com.dradenor.log.Logger;
import com.dradenor.log.LoggerFactory;
import com.dradenor.privacy.ContextHolder;

/**
 * 应用的网络状态: 前台 (有运行中的 Activity) 时进入监听模式, 由 NetworkMonitor 的回调更新缓存;
 * 后台时停止监听, 每次向系统查询
 */
public class ZybNetwork {

    public interface Provider {
        void initialize();

        void refresh();

        boolean isNetworkConnected();

        ZybNetworkType getNetworkType();

        String getIpAddress();

        String getOperatorId();
    }

    static final Logger logger = LoggerFactory.getLogger("ZybNetwork");
    private static final ZybNetwork INSTANCE = new ZybNetwork();

    private volatile Provider mProvider;

    public static ZybNetwork getInstance() {
        return INSTANCE;
    }

    public synchronized void enterMonitorMode() {
        Context context = ContextHolder.getContext();
        if (context == null || mProvider instanceof MonitoredNetworkProvider) {
            return;
        }
        NetworkMonitor.getInstance().startMonitor();
        MonitoredNetworkProvider provider = new MonitoredNetworkProvider(context);
        // The provider is initialized before it is assigned, so readers of the volatile field
        // never get one that has not run initialize.
        provider.initialize();
        mProvider = provider;
    }

    public synchronized void exitMonitorMode() {
        Context context = ContextHolder.getContext();
        if (mProvider instanceof MonitoredNetworkProvider) {
            ((MonitoredNetworkProvider) mProvider).unbindObserver();
        }
        NetworkMonitor.getInstance().stopMonitor();
        mProvider = context == null ? null : new DefaultNetworkProvider(context);
    }
}
