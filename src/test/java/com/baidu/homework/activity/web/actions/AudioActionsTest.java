/*
 * Drives the page's audio actions through WebActionFactory by name and reads back what each one
 * sends to the page. Page keeps every script handed to loadUrl. call runs one action, drains the
 * main looper so posted replies land, and returns the newest script. The test must run start,
 * duration, unknown file and close in that order, because the duration answer and the final 404
 * depend on the sound started first.
 */
package com.baidu.homework.activity.web.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.baidu.homework.activity.web.WebActionFactory;
import com.baidu.homework.common.ui.widget.HybridWebView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

/** The page's audio calls, found by their JS names, play the app's raw sounds and answer the page. */
@RunWith(RobolectricTestRunner.class)
public class AudioActionsTest {

    /** The page: keeps the scripts that the actions send back. */
    static class Page extends HybridWebView {
        /**
         * Filled in call order. call reads only the last entry, so if no action has answered yet,
         * get(-1) throws.
         */
        final List<String> scripts = new ArrayList<>();

        Page(Context context) {
            super(context);
        }

        @Override
        public void loadUrl(String url) {
            // Records the URL instead of loading it, so the javascript: answer can be compared as
            // a string.
            scripts.add(url);
        }
    }

    private Activity activity;
    private Page page;

    private String call(String name, String params) throws Exception {
        WebActionFactory.create(name).onAction(activity, new JSONObject(params), new HybridWebView.ActionListener("cb", page));
        // Replies posted to the main looper run only here. Without this, the list could still end
        // with the previous answer.
        shadowOf(Looper.getMainLooper()).idle();
        return page.scripts.get(page.scripts.size() - 1);
    }

    @Test
    public void aRawSoundStartsAndReportsItsDurationAndAnUnknownSoundIsNotFound() throws Exception {
        // Every data source reports 83500 ms. getAudioDuration answers total 83, so the page gets
        // whole seconds with the fraction dropped.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource ds) -> new ShadowMediaPlayer.MediaInfo(83500, 0));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        page = new Page(activity);

        assertEquals("javascript:cb({\"code\":200,\"name\":\"startAudio\",\"url\":\"ding.wav\"});void(0);",
                call("startAudio", "{\"srcName\":\"ding.wav\"}"));
        assertEquals("javascript:cb({\"code\":200,\"name\":\"getAudioDuration\",\"url\":\"ding.wav\",\"data\":{\"total\":83}});void(0);",
                call("getAudioDuration", "{\"srcName\":\"ding.wav\"}"));
        assertTrue(call("startAudio", "{\"srcName\":\"nothing.mp3\"}").contains("\"code\":404"));
        call("closeAudio", "{\"srcName\":\"ding.wav\"}");
        // After closeAudio, the same sound's duration is no longer found and answers 404.
        assertTrue(call("getAudioDuration", "{\"srcName\":\"ding.wav\"}").contains("\"code\":404"));
    }
}
