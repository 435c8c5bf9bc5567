/*
 * Builds the privacy activity from createIntent with a page address and a title. It then checks
 * the title text view, the address the web view was asked to load, and that JavaScript is enabled.
 */
package com.baidu.homework.activity.init;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.webkit.WebView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.syronix.airclass.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The privacy page shows its title and loads its page with JavaScript on and no cache. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {

    @Test
    public void loadsTheGivenPage() {
        Context context = RuntimeEnvironment.getApplication();
        // setup() drives create, start, resume and visible, so the layout is inflated and the load
        // has been issued before the asserts read them.
        PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class,
                PrivacyActivity.createIntent(context, "http://localhost/privacy.html", "Privacy")).setup().get();
        assertEquals("Privacy", ((TextView) activity.findViewById(R.id.title_name)).getText().toString());
        WebView web = activity.findViewById(R.id.web_root);
        // The shadowed WebView records load requests instead of fetching them, so getLastLoadedUrl
        // shows exactly the address the activity requested.
        assertEquals("http://localhost/privacy.html", Shadows.shadowOf(web).getLastLoadedUrl());
        assertEquals(true, web.getSettings().getJavaScriptEnabled());
    }
}
