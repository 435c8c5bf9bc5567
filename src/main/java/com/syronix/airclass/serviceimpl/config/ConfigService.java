/*
 * Supplies the host and URL settings behind ConfigProvider by passing both calls to the static
 * Config class. Each method first offers its call to PatchProxy, passing the shared static
 * changeQuickRedirect and its own number. When the result is supported, that value is returned
 * instead of Config's.
 */
package com.syronix.airclass.serviceimpl.config;

import com.baidu.homework.base.Config;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.spi.service.config.ConfigProvider;

public class ConfigService implements ConfigProvider {
    /**
     * Static, so one redirect value covers every instance and both methods of the class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String getHost() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9412, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return Config.getHost();
    }

    @Override
    public String resolveUrl(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 9413,
                new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return Config.resolveUrl(url);
    }
}
