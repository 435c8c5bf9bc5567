/*
 * Opens the debug screen the way the debug panel does, by handing its approuter link to
 * LivePageJumpHelper and building DebugNewActivity from the intent that jump started. The test
 * then toggles the system-core switch in the screen's list and expects the process to be killed.
 * It proves the choice was stored by opening a fresh screen and reading the switch again. Every
 * lookup of the switch goes through systemCoreSwitch, so the row is laid out before it is read.
 */
package com.baidu.homework.debug.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.Process;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.livecommon.LiveCommonManager;
import com.baidu.homework.livecommon.widget.SwitchButton;
import com.baidu.homework.routernative.LivePageJumpHelper;
import com.syronix.airclass.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

import java.time.Duration;

/** The debug screen, opened by its link as the debug panel opens it. */
@RunWith(RobolectricTestRunner.class)
public class DebugNewActivityTest {
    /**
     * Adapter position of the system-core row; systemCoreSwitch checks that row's title, so a
     * reordered list fails there instead of toggling another switch.
     */
    private static final int SYSTEM_CORE_ROW = 10;

    private static DebugNewActivity open() {
        // as the start does once the privacy tip is agreed to
        Application app = RuntimeEnvironment.getApplication();
        LiveCommonManager.getInstance().init(app, "", app.getPackageName(), true, false, true);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        LivePageJumpHelper.jumpPage(from, "approuter://www.app.example/live/debug");
        // The jump only records the started intent on the source activity's shadow, and
        // getNextStartedActivity takes it, so each open() consumes exactly one started intent.
        return Robolectric.buildActivity(DebugNewActivity.class, shadowOf(from).getNextStartedActivity())
                .setup().get();
    }

    private static SwitchButton systemCoreSwitch(DebugNewActivity debug) {
        RecyclerView list = debug.findViewById(R.id.debug_list_view);
        // A RecyclerView has no holder for a row until it is laid out. Scrolling to row 10, then
        // measuring and laying out at a height of 4000, attaches that row so
        // findViewHolderForAdapterPosition does not return null.
        list.scrollToPosition(SYSTEM_CORE_ROW);
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        DebugHolder row = (DebugHolder) list.findViewHolderForAdapterPosition(SYSTEM_CORE_ROW);
        assertEquals("切换为系统内核", row.titleView.getText().toString());
        return row.switchButton;
    }

    /** Turning "use the system core" on restarts the app, which then shows it on. */
    @Test
    public void theSystemCoreSwitchKeepsItsChoiceOverTheRestart() {
        SwitchButton useSystemCore = systemCoreSwitch(open());
        boolean before = useSystemCore.isChecked();

        useSystemCore.performClick();
        // The restart runs from main-looper work that is not yet done after the click; idling two
        // seconds of looper time lets it run and kill the process, which ShadowProcess records.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        // A fresh screen has no state left from the first one, so a flipped value here can only
        // come from storage.
        assertEquals(!before, systemCoreSwitch(open()).isChecked());
    }
}
