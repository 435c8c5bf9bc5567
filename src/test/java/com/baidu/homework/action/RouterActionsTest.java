/*
 * Looks up web actions by name through WebActionFactory and runs each against a fresh Robolectric
 * activity with an empty JSON parameter object. A Page records the JavaScript callback string the
 * action sends back through loadUrl. A name with no table entry resolves to DefaultAction, which
 * answers with callResult false.
 */
package com.baidu.homework.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.baidu.homework.activity.user.preference.UserSettingPreference;
import com.baidu.homework.activity.web.WebActionFactory;
import com.baidu.homework.activity.web.actions.DefaultAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.PreferenceUtils;
import com.syronix.common.web.WebView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** JS actions that a page calls by name, found through the action tables, answer the page. */
@RunWith(RobolectricTestRunner.class)
public class RouterActionsTest {

    /** The page's web view: keeps the last script that the bridge sends back. */
    static class Page extends WebView {
        /**
         * Null until the action answers; a later loadUrl call replaces an earlier one.
         */
        String script;

        Page(Context context) {
            super(context);
        }

        /**
         * Overriding loadUrl keeps the script without running it in the web view.
         */
        @Override
        public void loadUrl(String url) {
            script = url;
        }
    }

    /**
     * The listener's callback name is cb, so every answer is expected to start with
     * javascript:cb(.
     */
    private String call(String action) throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Page page = new Page(activity);
        WebActionFactory.create(action).onAction(activity, new JSONObject(), new HybridWebView.ActionListener("cb", page));
        return page.script;
    }

    @Test
    public void theTopHeightIsTheStatusBarHeightAndAnUnknownNameGetsTheDefaultAnswer() throws Exception {
        assertTrue(call("webviewTopHeight").startsWith("javascript:cb({\"height\":"));
        assertTrue(WebActionFactory.create("noSuchAction") instanceof DefaultAction);
        assertEquals("javascript:cb({\"callResult\":false});void(0);", call("noSuchAction"));
    }

    /** The page reads the settings' course recommendation switch: on by default, off once turned off. */
    @Test
    public void theRecommendationSwitchIsReportedAsTheSettingsStoreIt() throws Exception {
        assertEquals("javascript:cb({\"switch\":1});void(0);", call("getPersonalizedRecSwitch"));
        // Writes the setting the action reads, so the next call reports 0.
        PreferenceUtils.putBoolean(UserSettingPreference.IS_OPEN_COURSE_RECOMMEND, false);
        assertEquals("javascript:cb({\"switch\":0});void(0);", call("getPersonalizedRecSwitch"));
    }
}
