/*
 * Drives the two real-name dialogs through their builders. On confirm, RealNameDialog trims the
 * typed name, passes it to the three-argument listener with BUTTON_POSITIVE, and does not dismiss
 * itself. RealNameGuideDialog shows its positive button whenever it has text, even with a null
 * listener, and a click then neither closes it nor fails. In both dialogs, a builder given no
 * negative text hides that button.
 */
package com.baidu.homework.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.syronix.airclass.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RealNameDialogTest {

    @Test
    public void confirmHandsOnTheTrimmedNameAndLeavesTheDialogOpen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The listener appends here, so names.get(0) fails outright if confirm never called it.
        List<String> names = new ArrayList<>();
        RealNameDialog dialog = new RealNameDialog.Builder(activity)
                .setPositiveButton("确定", (d, which, input) -> {
                    assertEquals(DialogInterface.BUTTON_POSITIVE, which);
                    names.add(input);
                })
                .create();
        dialog.show();
        ((EditText) dialog.findViewById(R.id.edt_realname)).setText("  张三 ");
        dialog.findViewById(R.id.positiveButton).performClick();
        assertEquals("张三", names.get(0));
        // Confirming does not dismiss this dialog.
        assertTrue(dialog.isShowing());
        // no text for the negative button: it is hidden
        assertEquals(View.GONE, dialog.findViewById(R.id.negativeButton).getVisibility());
    }

    @Test
    public void guideButtonsWithTextButNoListenerStayAndDoNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RealNameGuideDialog dialog = new RealNameGuideDialog.Builder(activity)
                .setPositiveButton("去认证", null)
                .create();
        dialog.show();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.positiveButton).getVisibility());
        // With a null listener the click does nothing, and the dialog stays showing.
        dialog.findViewById(R.id.positiveButton).performClick();
        assertTrue(dialog.isShowing());
        assertEquals(View.GONE, dialog.findViewById(R.id.negativeButton).getVisibility());
    }
}
