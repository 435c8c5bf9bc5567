/*
 * Exercises the repair screens end to end, with the live module started before each test. For log
 * upload, NewRepairToolsActivity's row starts RepairToolsActivity, which zips the collected log
 * and sends it to a local ApiStandInServer set as the Config host. For the network check, the row
 * opens MainNetFragment in SingleFragmentContainerActivity and then a DNS or trace-route fragment
 * for the typed host. Worker-thread results are awaited by polling with short sleeps and idling
 * the main looper, which runs posted work only when idled. TraceRoute.INSTANCE, the dispatcher's
 * waiting events and the stored rlog switch are shared across the screens.
 */
package com.baidu.homework.livecommon.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.activity.live.base.SingleFragmentContainerActivity;
import com.baidu.homework.livecommon.activity.net.DnsFragment;
import com.baidu.homework.livecommon.activity.net.MainNetFragment;
import com.baidu.homework.livecommon.activity.net.NetListHelper;
import com.baidu.homework.livecommon.activity.net.TraceRouteFragment;
import com.baidu.homework.livecommon.activity.net.logic.TraceRoute;
import com.baidu.homework.livecommon.activity.net.logic.TraceRouteCallbacks;
import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.server.ApiStandInServer;
import com.baidu.homework.common.utils.PreferenceUtils;
import com.baidu.homework.livecommon.LiveCommonManager;
import com.baidu.homework.livecommon.logcollector.LogCollectorHelper;
import com.baidu.homework.livecommon.logcollector.abs.AbsLogCollector;
import com.baidu.homework.livecommon.preference.LiveSwitchPreference;
import com.baidu.homework_livecommon.R;
import com.syronix.common.logger.logcat.LogcatWriter;
import com.syronix.rlog.logger.AppDotEvent;
import com.syronix.rlog.logger.EventDispatcher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipInputStream;

import ws.dyt.adapter.adapter.SuperAdapter;

@RunWith(RobolectricTestRunner.class)
public class RepairToolsTest {

    /** The live module, which the app's start brings up once the privacy tip is accepted. */
    @Before
    public void startTheLiveModule() {
        Application application = RuntimeEnvironment.getApplication();
        LiveCommonManager.getInstance().init(application, "", application.getPackageName(), true, false, true);
    }

    @Test
    public void uploadingTheLogsSendsTheRunningLogTasksFileToTheHostAndThenCloses() throws Exception {
        // Port 0 lets the system choose a free port; getHost then gives the address the upload is
        // sent to.
        ApiStandInServer server = ApiStandInServer.start(0);
        Config.setHost(server.getHost());
        try {
            // Registers a log collector before the screen opens, so the upload has a log task
            // whose file it can gather.
            LogCollectorHelper.reportCollector(new AbsLogCollector(true, "repair", "repair", ""));
            // what the logcat dumper reads on a device (there is no logcat here)
            LogcatWriter.getDefault().write("12-14 12:00:00.000 E/lib_logger( 1): repair line");

            // The upload row on NewRepairToolsActivity does not upload anything itself; it starts
            // RepairToolsActivity, whose intent is taken from the application shadow and built
            // here.
            NewRepairToolsActivity repair = Robolectric.buildActivity(NewRepairToolsActivity.class,
                    NewRepairToolsActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
            repair.findViewById(R.id.repair_upload_log).performClick();
            Intent upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            RepairToolsActivity activity = Robolectric.buildActivity(RepairToolsActivity.class, upload).setup().get();
            TextView button = activity.findViewById(R.id.upload_btn);
            TextView status = activity.findViewById(R.id.upload_status_tv);
            // Before any click, the status reads "日志文件".
            assertEquals("日志文件", status.getText().toString());

            button.performClick();
            // While the upload runs, the button is hidden and the progress bar shown, so the
            // button cannot be clicked again mid-upload.
            assertEquals(View.GONE, button.getVisibility());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.upload_progress_bar).getVisibility());
            // The upload runs off the main thread, so this polls up to 200 times at 20 ms, about 4
            // seconds, and stops early once the server holds a file.
            for (int i = 0; i < 200 && server.getLogFiles().isEmpty(); i++) {
                Thread.sleep(20);
            }
            assertEquals(1, server.getLogFiles().size());
            ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(server.getLogFiles().get(0)));
            // The body is a zip archive whose first entry holds the line written through
            // LogcatWriter.
            assertNotNull(zip.getNextEntry());
            assertTrue(new String(readAll(zip), StandardCharsets.UTF_8).contains("repair line"));

            // The "上传日志完成" status and the button return through main-looper work; idling 2600 ms
            // of looper time runs it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2600));
            assertEquals("上传日志完成", status.getText().toString());
            assertEquals(View.VISIBLE, button.getVisibility());
            // After a completed upload, the same button finishes the activity instead of uploading
            // again.
            button.performClick();
            assertTrue(activity.isFinishing());
        } finally {
            // Stopping in finally frees the server even when an assertion above fails.
            server.stop();
        }
    }

    /**
     * Reads the current zip entry only, in 4096-byte chunks; the loop ends when read returns -1 at
     * the end of the entry.
     */
    private static byte[] readAll(ZipInputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    @Test
    public void withoutANetworkThePageStaysReadyToTryAgain() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        RepairToolsActivity activity = Robolectric.buildActivity(RepairToolsActivity.class,
                RepairToolsActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        TextView button = activity.findViewById(R.id.upload_btn);
        button.performClick();
        // Offline, the click starts no upload: the button stays visible and the progress bar stays
        // hidden.
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.upload_progress_bar).getVisibility());
        // Unlike after a finished upload, a second click here does not finish the activity.
        button.performClick();
        assertFalse(activity.isFinishing());
    }

    private static SingleFragmentContainerActivity open(Intent intent) {
        // Idling after setup lets the fragment and its posted work settle before views are looked
        // up.
        SingleFragmentContainerActivity page = Robolectric.buildActivity(SingleFragmentContainerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    /** The repair screen's 网络检测 menu with the host typed in, and the check of the given row opened. */
    private static SingleFragmentContainerActivity openNetCheck(String typed, int row, Class<?> check) {
        NewRepairToolsActivity repair = Robolectric.buildActivity(NewRepairToolsActivity.class,
                NewRepairToolsActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        repair.findViewById(R.id.net_check).performClick();
        Intent menuIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The menu row starts a container activity that names its fragment class in "param_clazz".
        assertEquals(MainNetFragment.class.getName(), menuIntent.getStringExtra("param_clazz"));

        SingleFragmentContainerActivity menu = open(menuIntent);
        ((EditText) menu.findViewById(R.id.inputEt)).setText(typed);
        RecyclerView list = menu.findViewById(R.id.recyclerView);
        assertEquals(5, list.getAdapter().getItemCount());
        // An exact 480 by 800 layout creates the rows as children. getChildAt(row) matches the
        // adapter position only because all five rows fit and the list is not scrolled.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.getChildAt(row).performClick();
        Intent checkIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(check.getName(), checkIntent.getStringExtra("param_clazz"));
        assertEquals("localhost", checkIntent.getBundleExtra("param_args").getString("key_host"));
        return open(checkIntent);
    }

    /** The check's rows, once at least the given number has come (worker threads hand them on). */
    private static SuperAdapter rowsOf(SingleFragmentContainerActivity check, int atLeast) throws Exception {
        SuperAdapter rows = (SuperAdapter) ((RecyclerView) check.findViewById(R.id.recyclerView)).getAdapter();
        // Polls up to 100 rounds of 20 ms, idling each round so that results posted from worker
        // threads reach the adapter. It returns even if the count is never reached, which leaves
        // the failure to the caller's assertions.
        for (int i = 0; i < 100 && rows.getItemCount() < atLeast; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return rows;
    }

    private static void awaitTraceRoute() throws Exception {
        // Waits up to 250 rounds of 20 ms, about 5 seconds, for the shared TraceRoute to report
        // its end; it asserts nothing itself.
        for (int i = 0; i < 250 && !TraceRoute.isCheckEnd(); i++) {
            Thread.sleep(20);
        }
    }

    @Test
    public void theRepairScreensNetworkCheckResolvesTheTypedHost() throws Exception {
        SuperAdapter rows = rowsOf(openNetCheck("http://localhost/path", 0, DnsFragment.class), 2);
        assertEquals("DNS to localhost", ((NetListHelper.NetMenuItem) rows.getItem(0)).title);
        assertTrue(rows.getItemCount() >= 2);
    }

    @Test
    public void theTraceRouteCheckShowsItsLinesHandedOnOnTheMainThread() throws Exception {
        SingleFragmentContainerActivity check = openNetCheck("localhost", 2, TraceRouteFragment.class);
        // The fragment's own run must end before its rows are read and before a second run starts
        // on the same singleton.
        awaitTraceRoute();
        SuperAdapter rows = rowsOf(check, 1);
        // its last line: "traceroute finish", or here, with no ping command, its failure
        assertTrue(((NetListHelper.NetMenuItem) rows.getItem(rows.getItemCount() - 1)).title.startsWith("traceroute"));

        // the page adds each line to its list as it hears it, so the run hands them on on the main thread
        List<Boolean> onMain = new ArrayList<>();
        // Replacing the callback on the shared INSTANCE sends the next run's output here instead
        // of to the fragment.
        TraceRoute.INSTANCE.setCallback(new TraceRouteCallbacks() {
            @Override
            public void onText(String text) {
                onMain.add(Looper.myLooper() == Looper.getMainLooper());
            }

            @Override
            public void onError(int code, String reason) {
                onMain.add(Looper.myLooper() == Looper.getMainLooper());
            }
        });
        TraceRoute.INSTANCE.traceRoute("localhost", true);
        awaitTraceRoute();
        // Callbacks posted to the main looper only run on idle. Checking for any false afterwards
        // catches a line delivered from a worker thread.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(onMain.isEmpty());
        assertFalse(onMain.contains(false));
    }

    @Test
    public void withTheRlogOnTheShareLogRowShowsAndSendsTheWaitingEvents() throws Exception {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // With the rlog switch stored as on, NewRepairToolsActivity shows the share row.
        PreferenceUtils.setBoolean(LiveSwitchPreference.KEY_RLOG_ENABLED, true);
        EventDispatcher.dispatch(new AppDotEvent("repair"));
        // The private static "waiting" list is read by reflection. With no network set above, the
        // dispatched event is expected to stay in it.
        Field field = EventDispatcher.class.getDeclaredField("waiting");
        field.setAccessible(true);
        List<?> waiting = (List<?>) field.get(null);
        assertFalse(waiting.isEmpty());

        NewRepairToolsActivity repair = Robolectric.buildActivity(NewRepairToolsActivity.class,
                NewRepairToolsActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        View share = repair.findViewById(R.id.repair_share_rlog);
        assertEquals(View.VISIBLE, share.getVisibility());
        share.performClick();
        // The list is the one the field held, so emptiness here means clicking share drained the
        // dispatcher's queue.
        assertTrue(waiting.isEmpty());
    }
}
