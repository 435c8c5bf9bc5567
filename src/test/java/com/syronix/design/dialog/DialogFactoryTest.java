/*
 * Exercises DialogFactory's bottom sheet, head image dialog and plain view dialog through the
 * builder chains callers use. The factory keeps the last dialog it created, and its dismiss
 * methods close only that one, so a newer sheet replaces an older one. Each test checks what the
 * built views show, that clicks reach the caller's listener or callback, and what closing does.
 */
package com.syronix.design.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.homework.common.ui.dialog.core.AlertDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.syronix.design.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogFactoryTest {

    /**
     * JUnit creates a new test instance for each test method, so each test gets its own activity
     * and no dialog carries over.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void bottomSheetShowsTitleAndContentUntilTheFactoryClosesIt() {
        DialogFactory factory = new DialogFactory();
        TextView item = new TextView(activity);
        List<String> clicks = new ArrayList<>();
        item.setOnClickListener(v -> clicks.add("wechat"));
        // the share panel's chain
        BottomSheetDialog dialog = factory.createBottomSheetDialog(activity).setPadding(0, 0, 0, 0).setContentView(item)
                .setCancelable(false).setTitle("分享到").setCanceledOnTouchOutside(false).show();
        // Drains the main looper so any posted showing work has run before the sheet is inspected.
        ShadowLooper.idleMainLooper();
        assertTrue(dialog.isShowing());
        View sheet = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        // The content must sit inside the Material bottom sheet container, not just anywhere in
        // the dialog.
        assertTrue(isInside(item, sheet));
        TextView title = dialog.findViewById(R.id.common_ui_bottom_sheet_title);
        assertEquals("分享到", title.getText().toString());
        // No close button was requested, so it stays GONE.
        assertEquals(View.GONE, dialog.findViewById(R.id.common_ui_bottom_sheet_close).getVisibility());
        item.performClick();
        assertEquals(1, clicks.size());

        // setCancelable(false) makes back do nothing, so only the factory can close this sheet.
        dialog.onBackPressed();
        assertTrue("not cancelable", dialog.isShowing());
        factory.dismissViewDialog();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void closeButtonReachesTheCallbackAndANewSheetReplacesTheStoredOne() {
        DialogFactory factory = new DialogFactory();
        List<String> closed = new ArrayList<>();
        // Uses the three-argument overload with no title. create() is expected to show the dialog
        // too, since first is checked as showing further down.
        BottomSheetDialog first = factory.createBottomSheetDialog(activity, 0, -1).setCloseButton(true)
                .setCallback(() -> closed.add("close")).create();
        first.findViewById(R.id.common_ui_bottom_sheet_close).performClick();
        assertEquals(1, closed.size());
        assertEquals("no title", View.GONE, first.findViewById(R.id.common_ui_bottom_sheet_title).getVisibility());

        BottomSheetDialog second = factory.createBottomSheetDialog(activity).create();
        // dismissDialog closes only the most recently created sheet, so first stays open and is
        // dismissed by hand at the end.
        factory.dismissDialog();
        assertFalse(second.isShowing());
        assertTrue("only the latest is closed", first.isShowing());
        first.dismiss();
    }

    @Test
    public void headImageDialogShowsItsTextsAndCancelReachesTheCallback() {
        DialogFactory factory = new DialogFactory();
        List<String> cancelled = new ArrayList<>();
        AlertDialog dialog = factory.createHeadImageDialog(activity).setTitle("老师").setMessage("欢迎")
                .setCircleImage(true).setCallback(() -> cancelled.add("cancel")).create();
        assertTrue(dialog.isShowing());
        assertEquals("老师", ((TextView) dialog.findViewById(R.id.common_ui_head_image_title)).getText().toString());
        // No subtitle was set, so its view is hidden.
        assertEquals(View.GONE, dialog.findViewById(R.id.common_ui_head_image_subtitle).getVisibility());
        dialog.findViewById(R.id.common_ui_head_image_cancel).performClick();
        assertEquals(1, cancelled.size());
        factory.dismissViewDialog();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void dismissDialogClosesTheViewDialogAsTheDebugInputDoes() {
        DialogFactory factory = new DialogFactory();
        // A custom-view dialog must be closable through dismissDialog as well, not only bottom
        // sheets.
        AlertDialog input = factory.viewDialog(activity).setCustomView(new TextView(activity)).show();
        assertTrue(input.isShowing());
        factory.dismissDialog();
        assertFalse(input.isShowing());
    }

    /**
     * Walks up the parent chain from view. It returns true when ancestor is reached and false once
     * a parent is not a ViewGroup, as at the view root.
     */
    private static boolean isInside(View view, View ancestor) {
        for (Object p = view.getParent(); p instanceof ViewGroup; p = ((ViewGroup) p).getParent()) {
            if (p == ancestor) {
                return true;
            }
        }
        return false;
    }
}
