/*
 * Checks the WebView wrapper on the system kit. It loads and reports a URL, and when the
 * underlying system view finishes a page, the app's WebViewClient is called with the wrapper
 * rather than the system view. A second test checks that the wrapper's CookieManager writes into
 * the platform cookie store.
 */
package com.syronix.common.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class WebViewTest {

    @Test
    public void systemKitLoadsAndReportsToTheAppClientWithTheAppView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebView webView = new WebView(activity);
        final WebView[] seen = new WebView[1];
        final String[] finished = new String[1];
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                seen[0] = view;
                finished[0] = url;
            }
        });
        webView.loadUrl("https://www.studyapp.example/page");
        assertEquals(WebView.KIT_TYPE_SYSTEM, webView.useKitType());
        assertEquals("https://www.studyapp.example/page", webView.getUrl());

        // Robolectric does not load pages, so the test fires onPageFinished itself on the client
        // the wrapper installed on the system view.
        android.webkit.WebView system = webView.getSystemWebView();
        Shadows.shadowOf(system).getWebViewClient().onPageFinished(system, "https://www.studyapp.example/page");
        // The wrapper must map the system view back to itself before calling the app's client.
        assertSame(webView, seen[0]);
        assertEquals("https://www.studyapp.example/page", finished[0]);
    }

    @Test
    public void cookiesGoToTheSystemStore() {
        CookieManager.getInstance().setCookie("https://www.studyapp.example", "a=1");
        assertEquals("a=1", android.webkit.CookieManager.getInstance().getCookie("https://www.studyapp.example"));
    }
}
