/*
 * Exercises DialogUtil's alert, its builder-style message dialog, and DialogHelper's waiting
 * dialog plus the static toast helper, reading texts back through the library's layout ids. The
 * alert test shows that the left button is iknow_alert_dialog_button1: it reports
 * OnLeftButtonClick once and closes the dialog, so util.isShowing turns false. The builder test
 * checks that the leftButton and rightButton texts land on button1 and button2. The last test
 * shows that the waiting dialog's isShowing follows show and dismiss, and that showToast puts the
 * given text on the latest toast.
 */
package com.baidu.homework.common.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.dradenor.lib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DialogUtilTest {

    @Test
    public void alertShowsItsTextsAndReportsTheLeftButton() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final StringBuilder clicks = new StringBuilder();
        DialogUtil util = new DialogUtil();
        // Arguments in order: activity, title, left button text, right button text, listener, and
        // last the message.
        util.showDialog(activity, "温馨提示", "取消", "去设置", new DialogUtil.DialogButtonListener() {
            @Override
            public void OnLeftButtonClick() {
                clicks.append("L");
            }

            @Override
            public void OnRightButtonClick() {
                clicks.append("R");
            }
        }, "需开启相机权限");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("温馨提示", ((TextView) dialog.findViewById(R.id.iknow_alert_dialog_title_text)).getText().toString());
        assertEquals("需开启相机权限", ((TextView) dialog.findViewById(R.id.iknow_alert_dialog_content_message)).getText().toString());

        dialog.findViewById(R.id.iknow_alert_dialog_button1).performClick();
        // Runs anything the click posted to the main looper, so the listener has been called
        // before the check.
        ShadowLooper.idleMainLooper();
        // Exactly "L" shows that the left callback fired once and the right one never did.
        assertEquals("L", clicks.toString());
        assertFalse(dialog.isShowing());
        assertFalse(util.isShowing());
    }

    @Test
    public void builderMessageDialogPutsLeftAndRightButtonsInPlace() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new DialogUtil().messageDialog(activity).title("开启相机权限").message("内容")
                .leftButton("取消").rightButton("确认").show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("取消", ((TextView) dialog.findViewById(R.id.iknow_alert_dialog_button1)).getText().toString());
        assertEquals("确认", ((TextView) dialog.findViewById(R.id.iknow_alert_dialog_button2)).getText().toString());
        assertEquals("内容", ((TextView) dialog.findViewById(R.id.iknow_alert_dialog_content_message)).getText().toString());
    }

    @Test
    public void waitingDialogShowsAndDismissesAndToastShowsText() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DialogHelper helper = new DialogHelper();
        helper.showWaitingDialog(activity, "请稍候...");
        assertTrue(helper.isShowing());
        helper.dismissWaitingDialog();
        assertFalse(helper.isShowing());

        // The third argument, false, is passed as it is; the assert only reads the toast's text.
        DialogButtonListener.showToast(activity, "支付失败", false);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
    }
}
