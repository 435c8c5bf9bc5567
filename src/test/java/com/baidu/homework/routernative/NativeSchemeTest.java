/*
 * Checks NativeScheme's URL routing. A path resolves to its landing-page constant, and an older
 * path still resolves. An unknown path is reported as unsupported. formatUri moves a URL onto a
 * page's package path and keeps its query string.
 */
package com.baidu.homework.routernative;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** How a router URL finds its page: by path, by an older path, or not at all. */
@RunWith(RobolectricTestRunner.class)
public class NativeSchemeTest {

    @Test
    public void aPathFindsItsPageAndAnOlderPathStillDoes() {
        assertEquals(NativeScheme.LIVE_NATIVE_JUMP_INDEX_HOME_PAGE,
                NativeScheme.tryFindLandPageByScheme("approuter://www.app.example/live/native/index/home"));
        // The query string plays no part in the match, so the URL ending in ?from=push still finds
        // the tab page.
        assertEquals(NativeScheme.LIVE_NATIVE_JUMP_CHOOSE_CLASS__TAB,
                NativeScheme.tryFindLandPageByScheme("approuter://www.app.example/tab/index?from=push"));
        // A path with no registered page is rejected outright rather than mapped to a default
        // page.
        assertFalse(NativeScheme.isSupportAppRouterScheme("approuter://www.app.example/no/such/page"));
    }

    @Test
    public void theARouterAddressKeepsTheQuery() {
        // Only the path is replaced with LIVE_NATIVE_WEB's package path; lessonId and from come
        // through in their original order.
        assertEquals("approuter://www.app.example/app/live/web?lessonId=7&from=push",
                NativeScheme.formatUri("approuter://www.app.example/live/native/web?lessonId=7&from=push",
                        NativeScheme.LIVE_NATIVE_WEB.getPackagePath()).toString());
    }
}
