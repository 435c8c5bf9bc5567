package com.work.debugplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.baidu.homework.common.ui.widget.HybridWebView;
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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class DebugPluginTest {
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
        long end = System.currentTimeMillis() + 3000;
        while (!done.call() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void requestAndReplyReachTheNetworkTab() throws Exception {
        plugin.logMessage("https://host.example/m/course/list?id=7");
        plugin.logPair("{\"errNo\":0}", "https://host.example/m/course/list?id=7");
        await(() -> !NetDataStore.getInstance().getEntries().isEmpty());
        ArrayList<NetWorkData> entries = NetDataStore.getInstance().getEntries();
        assertEquals(1, entries.size());
        assertEquals(200, entries.get(0).getStatus());
    }

    @Test
    public void nothingIsLoggedWhileDisabled() throws Exception {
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
        web.addActionListener((action, params, listener) -> handled.add(action));
        plugin.attachWebView(web);
        web.dispatchAction("core_share", "{\"a\":1}", "cb");
        assertEquals(1, handled.size());
        plugin.logConsole("hello", ConsoleMessage.MessageLevel.ERROR);
        await(() -> !ConsoleLogManager.getInstance().getLogs().isEmpty()
                && !ActionListManager.getInstance().getActions().isEmpty());
        assertFalse(ConsoleLogManager.getInstance().getLogs().isEmpty());
        assertFalse(ActionListManager.getInstance().getActions().isEmpty());
    }
}
