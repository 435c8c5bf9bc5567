/*
 * Opens a LiveCacheHybridActivity on a page, dispatches a slideUpWebView action that carries a
 * urlString and a callback name, and checks the sheet dialog that the action shows. With no
 * content height given, the sheet's window height must be four sevenths of the screen height,
 * rounded. Dismissing the sheet must answer the page's callback by loading a javascript: URL into
 * the system WebView, with empty errorTips and empty data.
 */
package com.baidu.homework.livecommon.widget.actionsheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;

import com.baidu.homework.activity.live.web.LiveCacheHybridActivity;
import com.baidu.homework.livecommon.LiveCommonManager;
import com.baidu.homework.livecommon.util.DensityUtil;
import com.syronix.widget.CacheHybridWebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The sheet that a page's slideUpWebView slides up from the bottom of the H5 shell. */
@RunWith(RobolectricTestRunner.class)
public class ActionSheetDialogTest {

    /**
     * Host page address; the sheet's URL is built from it with a query added, so it differs from
     * the page underneath.
     */
    private static final String URL = "https://www.studyapp.example/course/detail.html";

    @Before
    public void startTheLiveModule() {
        Application application = RuntimeEnvironment.getApplication();
        // Same module start as the app performs; it has to run before the hybrid activity is
        // built.
        LiveCommonManager.getInstance().init(application, "", application.getPackageName(), true, false, true);
    }

    @Test
    public void aSheetWithoutAContentHeightTakesFourSeventhsOfTheScreen() {
        LiveCacheHybridActivity activity = Robolectric.buildActivity(LiveCacheHybridActivity.class,
                new LiveCacheHybridActivity.IntentBuilder(RuntimeEnvironment.getApplication()).withUrl(URL).getIntent()).setup().get();
        CacheHybridWebView page = activity.getCacheWebView();
        // The JSON carries only urlString and no height, which is the case under test; "cb" names
        // the callback the answer goes to.
        page.dispatchAction("slideUpWebView", "{\"urlString\":\"" + URL + "?sheet=1\"}", "cb");
        // Lets the action's posted work create and show the dialog.
        shadowOf(Looper.getMainLooper()).idle();

        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // Screen height times 4 over 7, plus 0.5, truncated, so rounded to nearest; for a 1920 px
        // screen that is 1097.
        assertEquals((int) (DensityUtil.getScreenHeight() * 4 / 7 + 0.5f), sheet.getWindow().getAttributes().height);
        sheet.dismiss();
        // The answer to the page is sent through the main looper after the dismiss.
        shadowOf(Looper.getMainLooper()).idle();
        // The answer is wrapped as a javascript: call to cb ending in void(0), with data as an
        // empty quoted string.
        assertEquals("javascript:cb({\"errorTips\":\"\",\"data\":''});void(0);",
                shadowOf(page.getSystemWebView()).getLastLoadedUrl());
    }
}
