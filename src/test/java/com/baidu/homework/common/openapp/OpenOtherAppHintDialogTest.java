/*
 * Checks the hint shown before the app hands off to another app, both through the app_zyb_openWXKF
 * bridge action and by calling OpenOtherAppHintDialog.show directly. Tests read the hint text and
 * press its buttons by view id. They then check that the dialog closed, which listener callback
 * fired and which preference values were stored. No shared setup exists: each test builds its own
 * activity.
 */
package com.baidu.homework.common.openapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.baidu.homework.activity.web.WebActionFactory;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.livecommon.preference.LiveCommonPreference;
import com.baidu.homework.livecommon.util.LivePreferenceUtils;
import com.syronix.airclass.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OpenOtherAppHintDialogTest {

    @Test
    public void pageAsksToOpenWeChatAndTheUserConfirmsInTheHint() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The listener is given no WebView, so the action's callback has no page to reach.
        WebActionFactory.create("app_zyb_openWXKF").onAction(activity,
                new JSONObject().put("corpId", "corp").put("url", "https://kf.example/1"),
                new HybridWebView.ActionListener("cb", null));
        // Runs whatever the action queued on the main looper before the latest dialog is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("您即将打开微信，是否允许？", ((TextView) dialog.findViewById(R.id.tv_text)).getText().toString());
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertFalse(dialog.isShowing());
        // Confirming leaves a stored flag saying the hint was shown and accepted.
        assertTrue(LivePreferenceUtils.getBoolean(LiveCommonPreference.KEY_LIVE_HAS_SHOW_JUMP_OTHER_APP_DIALOG_AND_CONFIRM));
    }

    @Test
    public void thePagesSwitchedOffSchemeIsKeptOff() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The page passes 0 under handlescheme, and the stored switch is expected to read 0
        // afterwards.
        WebActionFactory.create("app_zyb_openWXKF").onAction(activity,
                new JSONObject().put("corpId", "corp").put("handlescheme", 0),
                new HybridWebView.ActionListener("cb", null));
        assertEquals(0, LivePreferenceUtils.getInt(LiveCommonPreference.KEY_IMP_JUMP_OTHER_APP_SWITCH));
    }

    @Test
    public void switchedOffHintConfirmsAtOnceAndCancelIsPassedOn() throws Exception {
        // A resumed activity is built but not kept; show below is given a null context.
        Robolectric.buildActivity(Activity.class).setup();
        List<String> answers = new ArrayList<>();
        OpenOtherAppHintDialog.OpenAppListener listener = new OpenOtherAppHintDialog.OpenAppListener() {
            public void onConfirm() { answers.add("confirm"); }
            public void onCancel() { answers.add("cancel"); }
        };

        // With handlesURLScheme set to 0, no dialog is created and onConfirm has already run by
        // the time show returns.
        OpenOtherAppHintDialog.show(null, new JSONObject().put("handlesURLScheme", 0), listener);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("confirm", answers.get(0));

        // dialogContent replaces the hint text. The answers.get(1) check below relies on the first
        // call having added exactly one answer.
        OpenOtherAppHintDialog.show(null, new JSONObject().put("dialogContent", "打开小程序？"), listener);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("打开小程序？", ((TextView) dialog.findViewById(R.id.tv_text)).getText().toString());
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertEquals("cancel", answers.get(1));
        assertFalse(dialog.isShowing());
    }
}
