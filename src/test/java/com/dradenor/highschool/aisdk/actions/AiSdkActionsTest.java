/*
 * Tests the AI SDK web actions. The table test checks that WebActionContainer maps every name in
 * NAMES to a class whose FeAction annotation carries that same name, so the table and the
 * annotations cannot drift apart. The other tests build an action by name through WebActionFactory
 * and run onAction on a live activity. They capture the JSON passed to the listener's call, then
 * check the reply and its effect on the device or the window.
 */
package com.dradenor.highschool.aisdk.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.media.AudioManager;
import android.view.WindowManager;

import com.baidu.homework.activity.web.WebActionFactory;
import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.dradenor.annotation.FeAction;
import com.dradenor.annotation.WebActionContainer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AiSdkActionsTest {

    /**
     * Names exactly as registered, mixed case included; lookups are exact, so a change of case
     * here or in an annotation fails the test.
     */
    private static final String[] NAMES = {"AI_checkWindowFlags", "AI_checkPermission", "AI_ChangeDeviceVolume",
            "AI_changeBrightnessMode", "AI_saveToAlbum", "AI_GetDeviceVolume", "AI_ChangeScreenBrightness",
            "AI_GetScreenBrightness", "AI_getHighSchoolAISdkVersionAction", "AI_configWindowFlags",
            "AI_gotoWriteSettings", "AI_checkWriteSettingsState", "AI_getBrightnessMode", "AI_gotoAppSettings",
            "AI_NetworkType", "AI_NetworkSpeed", "AI_requestPermission"};

    @Test
    public void tableNamesMatchTheActionsAnnotations() throws Exception {
        for (String name : NAMES) {
            // A name missing from the table makes findAction return null, and Class.forName then
            // throws, which fails the test.
            assertEquals(name, Class.forName(WebActionContainer.findAction(name)).getAnnotation(FeAction.class).name());
        }
    }

    @Test
    public void deviceVolumeIsAnsweredThroughTheCallback() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AudioManager audio = (AudioManager) activity.getSystemService(Activity.AUDIO_SERVICE);
        // The music stream is set to its maximum first, so a reply above 0 shows the value was
        // read from the device.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
        final String[] reply = new String[1];
        WebAction action = WebActionFactory.create("AI_GetDeviceVolume");
        // The listener gets a callback name and no web view, and only call is overridden; the
        // reply must arrive before onAction returns, because it is read right after.
        action.onAction(activity, new JSONObject(), new HybridWebView.ActionListener("cb", null) {
            @Override
            public void call(JSONObject result) {
                reply[0] = result.toString();
            }
        });
        // The raw reply is used as the assertion message, so a failure shows what the action sent.
        assertTrue(reply[0], new JSONObject(reply[0]).getDouble("value") > 0);
    }

    @Test
    public void translucentStatusFlagIsSetOnRequest() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final String[] reply = new String[1];
        WebAction action = WebActionFactory.create("AI_configWindowFlags");
        // The flags are passed as a hex string inside the request JSON, next to type 1.
        action.onAction(activity, new JSONObject().put("type", 1).put("flags", "0x4000000"),
                new HybridWebView.ActionListener("cb", null) {
                    @Override
                    public void call(JSONObject result) {
                        reply[0] = result.toString();
                    }
                });
        assertEquals(1, new JSONObject(reply[0]).getInt("result"));
        // Besides the result of 1, the window attributes must now hold the translucent-status bit.
        assertTrue((activity.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0);
    }
}
