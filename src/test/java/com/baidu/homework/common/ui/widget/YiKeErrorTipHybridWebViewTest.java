/*
 * Follows YiKeErrorTipHybridWebView through a failed load and a retry, driving the inner
 * HybridWebView's WebViewClient by hand. A page start shows the loading view. An error followed by
 * a page finish marks the load as failed, shows the retry view and hides the web view. Clicking
 * retry reloads the system web view once. A clean start and finish then clear the error, hide the
 * retry and loading views, and show the web view again.
 */
package com.baidu.homework.common.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.syronix.airclass.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class YiKeErrorTipHybridWebViewTest {

    @Test
    public void failedLoadShowsTheRetryPageAndRetryReloadsIntoThePage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        YiKeErrorTipHybridWebView tip = new YiKeErrorTipHybridWebView(activity);
        HybridWebView web = tip.getWebView();
        View retry = tip.findViewById(R.id.widget_error_tip_load_fail);
        WebView system = web.getSystemWebView();
        WebViewClient client = shadowOf(system).getWebViewClient();
        String url = "https://pages.example/course";

        tip.loadUrl(url);
        client.onPageStarted(system, url, null);
        assertEquals(View.VISIBLE, tip.findViewById(R.id.widget_error_tip_loading).getVisibility());
        // The error comes between start and finish, as in a real failed load; the asserts check
        // the state after both.
        client.onReceivedError(system, -2, "net::ERR_NAME_NOT_RESOLVED", url);
        client.onPageFinished(system, url);
        assertTrue(tip.isLoadError());
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertEquals(View.GONE, web.getVisibility());

        retry.performClick();
        // The shadow counts reload calls, so 1 shows that the retry click reloaded the system web
        // view once.
        assertEquals(1, shadowOf(system).getReloadInvocations());
        // Robolectric fires no client callbacks for the reload, so the reloaded page's start and
        // finish are sent by hand.
        client.onPageStarted(system, url, null);
        client.onPageFinished(system, url);
        assertFalse(tip.isLoadError());
        assertTrue(tip.pageLoadCompleted());
        assertEquals(View.GONE, retry.getVisibility());
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.GONE, tip.findViewById(R.id.widget_error_tip_loading).getVisibility());
    }
}
