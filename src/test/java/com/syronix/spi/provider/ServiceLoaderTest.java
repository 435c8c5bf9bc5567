/*
 * Checks ServiceLoader's lookups. getService, get and load must all return the same registered
 * AppConfig instance. The ConfigProvider must put Config.getHost() before a relative path but
 * leave a full URL as it is. A service with no registration must give null.
 */
package com.syronix.spi.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.baidu.homework.appconfig.AppConfig;
import com.baidu.homework.appconfig.DefaultAppConfig;
import com.baidu.homework.base.Config;
import com.syronix.spi.service.config.ConfigProvider;
import com.syronix.spi.service.message.MessageService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServiceLoaderTest {

    @Test
    public void resolvesRegisteredServiceOnceForEveryName() {
        AppConfig config = ServiceLoader.getService(AppConfig.class);
        assertTrue(config instanceof DefaultAppConfig);
        // assertSame, not assertEquals: every lookup must hand back the one instance.
        assertSame(config, ServiceLoader.get(AppConfig.class));
        assertSame(config, ServiceLoader.load(AppConfig.class));
    }

    @Test
    public void h5UrlCallersResolvePathsAgainstTheHost() {
        ConfigProvider urls = ServiceLoader.get(ConfigProvider.class);
        assertEquals(Config.getHost() + "/course/student/orderList", urls.resolveUrl("/course/student/orderList"));
        // An absolute URL is expected back unchanged, with no host added.
        assertEquals("https://a.example/x", urls.resolveUrl("https://a.example/x"));
    }

    @Test
    public void unregisteredServiceGivesNull() {
        assertNull(ServiceLoader.getService(MessageService.class));
    }
}
