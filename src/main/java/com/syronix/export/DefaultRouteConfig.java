/*
 * Fallback configuration that HybridManager.getRouter installs when no router was supplied. Apart
 * from createConfig, every override returns a fixed placeholder: null, false, an empty tag or -1,
 * so callers must cope with null values.
 */
package com.syronix.export;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class DefaultRouteConfig extends RouteConfigBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    DefaultRouteConfig() {
    }

    @Override
    public HybridConfig createConfig() {
        // When a hot patch claims this method, its result is returned; otherwise each call builds
        // a new HybridConfig, so callers never share one instance.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13114, new Class[0], HybridConfig.class);
        return proxy.isSupported ? (HybridConfig) proxy.result : new HybridConfig();
    }

    @Override
    public String getRouteName() {
        return null;
    }

    @Override
    public String getHost() {
        return null;
    }

    @Override
    public String getTag() {
        // The tag is an empty string rather than null, unlike the other string getters here.
        return "";
    }

    @Override
    public boolean isDebugMode() {
        return false;
    }

    @Override
    public LoginState getLoginState() {
        return null;
    }

    @Override
    public FePayService getFePayService() {
        return null;
    }

    @Override
    public long getMaxAge() {
        return -1;
    }

    @Override
    public boolean isSupportedUrl(String url) {
        // Rejects every URL, so no address is routed through this fallback.
        return false;
    }

    @Override
    public DownloadInfo getDownloadInfo() {
        return null;
    }

    @Override
    public ResourceInfo getResourceInfo() {
        return null;
    }

    @Override
    public BundleInfo getBundleInfo() {
        return null;
    }

    @Override
    public FileInfo getFileInfo() {
        return null;
    }

    @Override
    public HostInfo getHostInfo() {
        return null;
    }

    @Override
    public LogInfo getLogInfo() {
        return null;
    }

    @Override
    public StatInfo getStatInfo() {
        return null;
    }
}
