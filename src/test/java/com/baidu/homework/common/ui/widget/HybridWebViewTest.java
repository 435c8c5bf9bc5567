/*
 * Tests how HybridWebView handles calls from its JavaScript bridge and how its WebViewClient
 * records load errors. The first test takes the bridge object registered under JS_BRIDGE_NAME from
 * the Robolectric shadow and calls its call method by reflection with an action, JSON params and a
 * callback name. The handler must see these values, and its answer must be loaded as a javascript:
 * url. The second test feeds page-start and error events straight to the client.
 * ErrorPageStatusAdapter.isReceivedError must be set by the error and cleared by the next start.
 */
package com.baidu.homework.common.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class HybridWebViewTest {

    @Test
    public void pageCallReachesTheHandlerAndTheAnswerGoesToThePageCallback() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HybridWebView webView = new HybridWebView(activity);
        final String[] action = new String[1];
        final JSONObject[] params = new JSONObject[1];
        webView.addActionListener((name, p, listener) -> {
            action[0] = name;
            params[0] = p;
            try {
                listener.call(new JSONObject().put("ok", 1));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });

        ShadowWebView shadow = Shadows.shadowOf(webView.getSystemWebView());
        Object bridge = shadow.getJavascriptInterface(HybridWebView.JS_BRIDGE_NAME);
        // The bridge's class is not named here, so call is looked up by reflection by its three
        // String parameters.
        Method call = bridge.getClass().getMethod("call", String.class, String.class, String.class);
        // Lets invoke work even when the bridge's class is not public.
        call.setAccessible(true);
        call.invoke(bridge, "getUserInfo", "{\"uid\":7}", "cb_1");

        assertEquals("getUserInfo", action[0]);
        assertEquals(7, params[0].getInt("uid"));
        // The answer is sent as javascript:cb_1(<json>);void(0); so the page's callback runs.
        // Because the url evaluates to undefined through void(0), the page is not replaced.
        assertEquals("javascript:cb_1({\"ok\":1});void(0);", shadow.getLastLoadedUrl());

        // params that are not JSON arrive as an empty object; no callback name sends nothing
        call.invoke(bridge, "close", "not json", "");
        assertEquals("close", action[0]);
        assertEquals(0, params[0].length());
        // The last url is still the first call's, which shows that the call with an empty callback
        // name loaded nothing.
        assertEquals("javascript:cb_1({\"ok\":1});void(0);", shadow.getLastLoadedUrl());
    }

    @Test
    public void loadErrorIsRecordedUntilTheNextPageStarts() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HybridWebView webView = new HybridWebView(activity);
        HybridWebView.ErrorPageStatusAdapter adapter = new HybridWebView.ErrorPageStatusAdapter();
        webView.setErrorPageStatusListenerAdapter(adapter);
        android.webkit.WebView system = webView.getSystemWebView();
        android.webkit.WebViewClient client = Shadows.shadowOf(system).getWebViewClient();

        client.onPageStarted(system, "https://www.studyapp.example/a", null);
        client.onReceivedError(system, -2, "host lookup", "https://www.studyapp.example/a");
        assertTrue(adapter.isReceivedError);
        client.onPageStarted(system, "https://www.studyapp.example/a", null);
        assertFalse(adapter.isReceivedError);
    }
}
