/*
 * Exercises DebugPlugin under Robolectric. A request line and its reply passed to logMessage and
 * logPair should become one NetDataStore entry. Web actions and console lines should reach
 * ActionListManager and ConsoleLogManager. The panel opened from the settings screen should drive
 * the login screen, the room-type inputs, the action filter and the panel's position. setUp
 * initialises AppContext and enables the plugin before each test, and tearDown disables it
 * afterwards. Tests wait through await before asserting on logged data, and the panel tests end
 * with releasePage.
 */
package com.work.debugplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.os.Debug;
import android.view.View;
import android.os.Looper;

import com.baidu.homework.activity.UserMoreSettingActivity;
import com.baidu.homework.activity.user.newpassport.JiguangApproveNewActivity;
import com.baidu.homework.activity.live.web.LiveCacheHybridActivity;
import com.baidu.homework.common.login.LoginUtils;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.livecommon.LiveCommonManager;
import com.syronix.common.datastorage.AppContext;
import com.syronix.common.web.ConsoleMessage;
import com.syronix.widget.CacheHybridWebView;
import com.work.debugplugin.core.message.network.net.NetDataStore;
import com.work.debugplugin.core.message.network.net.NetWorkData;
import com.work.debugplugin.core.message.webview.console.ConsoleLogManager;
import com.work.debugplugin.core.message.webview.action.actionlist.ActionListManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DebugPluginTest.ProcessMemoryShadow.class)
public class DebugPluginTest {
    /** The memory tab reads the process's memory, which Robolectric's ActivityManager doesn't give. */
    @Implements(ActivityManager.class)
    public static class ProcessMemoryShadow extends ShadowActivityManager {
        /**
         * Returns one empty MemoryInfo whatever pids are passed, so code that reads element 0 gets
         * a value.
         */
        @Implementation
        protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
            return new Debug.MemoryInfo[]{new Debug.MemoryInfo()};
        }
    }

    private final DebugPlugin plugin = DebugPlugin.getInstance();

    @Before
    public void setUp() {
        // The storage as LiveCacheInitializer sets it up (the action history is kept there).
        AppContext.init(RuntimeEnvironment.getApplication(), () -> 0L);
        plugin.setEnabled(true);
    }

    @After
    public void tearDown() {
        plugin.setEnabled(false);
    }

    /** Waits for the dispatcher's worker thread, then runs what it posted to the main thread. */
    private static void await(Callable<Boolean> done) throws Exception {
        // The wait gives up after three seconds without failing, so a timeout shows as a failed
        // assertion afterwards.
        long end = System.currentTimeMillis() + 3000;
        while (!done.call() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void requestAndReplyReachTheNetworkTab() throws Exception {
        // The request and the reply share one URL, and the test expects them to pair into a single
        // entry with status 200.
        plugin.logMessage("https://host.example/m/course/list?id=7");
        plugin.logPair("{\"errNo\":0}", "https://host.example/m/course/list?id=7");
        await(() -> !NetDataStore.getInstance().getEntries().isEmpty());
        ArrayList<NetWorkData> entries = NetDataStore.getInstance().getEntries();
        assertEquals(1, entries.size());
        assertEquals(200, entries.get(0).getStatus());
    }

    @Test
    public void nothingIsLoggedWhileDisabled() throws Exception {
        // The plugin is disabled only around the two calls and enabled again before the check.
        // This asserts that calls made while disabled are dropped, not held until the plugin is
        // enabled.
        plugin.setEnabled(false);
        plugin.logMessage("https://host.example/m/a");
        plugin.logPair("{}", "https://host.example/m/a");
        plugin.setEnabled(true);
        Thread.sleep(100);
        assertTrue(NetDataStore.getInstance().getEntries().isEmpty());
    }

    @Test
    public void attachedPageRunsEachActionOnceAndLogsActionsAndConsole() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CacheHybridWebView web = new CacheHybridWebView(activity);
        final List<String> handled = new ArrayList<>();
        // Counts the actions the page's own listener receives. Exactly one is expected after
        // attachWebView, so attaching must not deliver an action twice.
        web.addActionListener((action, params, listener) -> handled.add(action));
        plugin.attachWebView(web);
        web.dispatchAction("core_share", "{\"a\":1}", "cb");
        assertEquals(1, handled.size());
        // The wait below needs both the console line and the recorded action before it asserts.
        plugin.logConsole("hello", ConsoleMessage.MessageLevel.ERROR);
        await(() -> !ConsoleLogManager.getInstance().getLogs().isEmpty()
                && !ActionListManager.getInstance().getActions().isEmpty());
        assertFalse(ConsoleLogManager.getInstance().getLogs().isEmpty());
        assertFalse(ActionListManager.getInstance().getActions().isEmpty());
    }

    /** Opens the panel as the settings screen does: two taps on its debug view, then the floating button. */
    private static Activity openPanel() {
        LiveCommonManager.getInstance().init(RuntimeEnvironment.getApplication(), "",
                RuntimeEnvironment.getApplication().getPackageName(), true, false, true);
        Activity settings = Robolectric.buildActivity(UserMoreSettingActivity.class,
                UserMoreSettingActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        View trigger = settings.findViewById(com.syronix.airclass.R.id.user_bt_debug);
        trigger.performClick();
        trigger.performClick();
        // The switch is looked up in the settings activity, so after the two taps the floating
        // button is expected in that activity's view tree.
        settings.findViewById(R.id.debug_plugin_switch_bt).performClick();
        // Drains main-thread posts so the panel is in place before the caller looks up its views.
        shadowOf(Looper.getMainLooper()).idle();
        return settings;
    }

    @Test
    public void theSettingsTriggerTappedAgainLogsEachRequestOnce() throws Exception {
        // Taps the trigger twice more with the panel already open. The network check that follows
        // must still find one entry per request, not one for each pair of taps.
        View trigger = openPanel().findViewById(com.syronix.airclass.R.id.user_bt_debug);
        trigger.performClick();
        trigger.performClick();
        requestAndReplyReachTheNetworkTab();
        plugin.releasePage();
    }

    @Test
    public void roomTypeOneKeepsTheRoomTypeAndEnterButtonWithTheManualRouter() {
        Activity settings = openPanel();
        android.widget.EditText roomType = settings.findViewById(R.id.etRoomType);
        assertEquals(android.text.InputType.TYPE_CLASS_NUMBER, roomType.getInputType());
        // With room type "1", the manual input, the room type field and the enter button must all
        // stay shown.
        roomType.setText("1");
        assertTrue(settings.findViewById(R.id.etManualInput).isShown());
        assertTrue(roomType.isShown());
        assertTrue(settings.findViewById(R.id.btEnterRoom).isShown());
        plugin.releasePage();
    }

    @Test
    public void thePanelsLoginOpensTheLoginScreen() {
        // Logging out first means the panel's login entry has a login screen to open.
        LoginUtils.getInstance().logout(false);
        Activity settings = openPanel();
        settings.findViewById(R.id.tvLogin).performClick();
        assertEquals(JiguangApproveNewActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        plugin.releasePage();
    }

    @Test
    public void aLayerOpenedWhileEnabledLogsEachOfItsActionsOnce() throws Exception {
        String url = "https://www.studyapp.example/course/list.html";
        LiveCommonManager.getInstance().init(RuntimeEnvironment.getApplication(), "",
                RuntimeEnvironment.getApplication().getPackageName(), true, false, true);
        LiveCacheHybridActivity activity = Robolectric.buildActivity(LiveCacheHybridActivity.class,
                new LiveCacheHybridActivity.IntentBuilder(RuntimeEnvironment.getApplication()).withUrl(url).getIntent()).setup().get();
        // The params are JSON whose "data" field is itself a JSON string holding webBudelData with
        // the layer url and pid 7, which is why the escaping is doubled.
        activity.getCacheWebView().dispatchAction("liveOpenWebPage",
                "{\"data\":\"{\\\"webBudelData\\\":{\\\"url\\\":\\\"" + url + "?layer=1\\\",\\\"pid\\\":7}}\"}", "cb");
        // Runs the posted work that opens the layer, after which its CacheHybridWebView is
        // expected as the first child of web_container.
        shadowOf(Looper.getMainLooper()).idle();
        CacheHybridWebView layer = (CacheHybridWebView) ((android.view.ViewGroup) activity.getWindow().getDecorView()
                .findViewById(com.syronix.lib_live_h5plugin.R.id.web_container)).getChildAt(0);
        layer.dispatchAction("AI_GetDeviceVolume", "{}", "cb");
        await(() -> !ActionListManager.getInstance().getActions().isEmpty());
        // Extra time after the first action appears lets a duplicate log of the same action arrive
        // before the count is checked.
        Thread.sleep(100);
        assertEquals(1, ActionListManager.getInstance().getActions().size());
        plugin.releasePage();
    }

    @Test
    public void theFilterKeywordKeepsTheWebTabsActionsWithThatName() throws Exception {
        Activity settings = openPanel();
        // One name starts with "AI_" and one does not, so the filter should keep exactly one.
        plugin.logAction("AI_GetDeviceVolume", null, "cb1");
        plugin.logAction("core_share", null, "cb2");
        // Both actions must be stored before the third tab, child 2 of the tab bar, is opened and
        // the keyword is typed.
        await(() -> ActionListManager.getInstance().getActions().size() == 2);
        ((android.view.ViewGroup) settings.findViewById(R.id.debug_plugin_content_tab)).getChildAt(2).performClick();
        ((android.widget.EditText) settings.findViewById(R.id.debug_plugin_filter_item_key)).setText("AI_");
        // Holds the sizes of the lists ActionListManager passes to the listener; the first one
        // must hold only the "AI_" action.
        final List<Integer> shown = new ArrayList<>();
        ActionListManager.getInstance().setListener(new com.work.debugplugin.base.DataSubscriber.NoOpListener<
                com.work.debugplugin.core.message.webview.action.actionlist.ActionData>() {
            @Override
            public void onData(ArrayList<com.work.debugplugin.core.message.webview.action.actionlist.ActionData> list) {
                shown.add(list.size());
            }
        });
        settings.findViewById(R.id.debug_plugin_filter_item_go).performClick();
        await(() -> !shown.isEmpty());
        assertEquals(Integer.valueOf(1), shown.get(0));
        plugin.releasePage();
    }

    @Test
    public void theSettingsPageMovesThePanelToTheTop() {
        Activity settings = openPanel();
        // Opens the settings page. Checking the top radio button should move the panel to
        // Gravity.TOP and close that page.
        settings.findViewById(R.id.debug_plugin_content_bt_setting).performClick();
        ((android.widget.RadioButton) settings.findViewById(R.id.debug_plugin_setting_item_tag_group_top)).setChecked(true);
        assertEquals(android.view.Gravity.TOP, ((android.widget.FrameLayout.LayoutParams)
                settings.findViewById(R.id.debug_plugin_content).getLayoutParams()).gravity);
        assertFalse(settings.findViewById(R.id.debug_plugin_content_setting).isShown());
        plugin.releasePage();
    }
}
