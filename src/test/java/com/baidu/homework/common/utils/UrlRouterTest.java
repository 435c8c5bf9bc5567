/*
 * Checks how the IntentFactory found through ServiceLoader turns a link into a screen intent. An
 * https address goes to LiveCacheHybridActivity and carries the full address, query included, in
 * the "url" extra. Any other non-empty link falls back to IndexActivity, whatever its scheme or
 * path. An empty link yields no intent at all. The activity serves only as the context the intents
 * are built from.
 */
package com.baidu.homework.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;

import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.activity.live.web.LiveCacheHybridActivity;
import com.baidu.homework.router.service.spi.IntentFactory;
import com.syronix.spi.provider.ServiceLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UrlRouterTest {

    @Test
    public void webAddressesOpenTheWebPageAndOtherLinksTheHomeScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The factory is looked up through the service registry, so the test covers whichever
        // implementation is registered rather than one it builds itself.
        IntentFactory factory = ServiceLoader.get(IntentFactory.class);

        Intent web = factory.createIntent(activity, "https://pages.example/course?id=7");
        assertEquals(LiveCacheHybridActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://pages.example/course?id=7", web.getStringExtra("url"));

        assertEquals(IndexActivity.class.getName(), factory.createIntent(activity, "homework://course/7").getComponent().getClassName());
        assertEquals(IndexActivity.class.getName(), factory.createIntent(activity, "app://other/page").getComponent().getClassName());
        // An empty link gives null rather than a fallback intent, so callers must check before
        // starting it.
        assertNull(factory.createIntent(activity, ""));
    }
}
