/*
 * Tests hot-patch loading with a recording callback that appends a short event line for each
 * report, so a whole run reduces to one list compared as a string. One test runs PatchLoader
 * against a path that does not exist. The other reaches the debug screen by its route and gives it
 * a picked file that is not a dex. That screen copies the file into the patch folder, and the test
 * waits for the copied patch to fail and be removed.
 */
package com.syronix.patch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.baidu.homework.debug.debug.DebugNewActivity;
import com.baidu.homework.livecommon.LiveCommonManager;
import com.baidu.homework.routernative.LivePageJumpHelper;
import com.meituan.robust.Patch;
import com.meituan.robust.RobustCallBack;
import com.syronix.hotfix.HotfixUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PatchLoaderTest {

    /**
     * Records the patch list, the fetch and apply results and the exception sites in the order the
     * loader reports them; log messages are dropped.
     */
    private static class Recorder implements RobustCallBack {
        final List<String> events = new ArrayList<>();

        @Override
        public void onPatchListFetched(boolean result, boolean isNet, List<Patch> patches) {
            // Only the result flag and the number of patches are kept, so a successful list
            // holding one patch reads as list true 1.
            events.add("list " + result + " " + patches.size());
        }

        @Override
        public void onPatchFetched(boolean result, boolean isNet, Patch patch) {
            events.add("fetched " + result);
        }

        @Override
        public void onPatchApplied(boolean result, Patch patch) {
            events.add("applied " + result);
        }

        @Override
        public void logNotify(String log, String where) {
        }

        @Override
        public void exceptionNotify(Throwable throwable, String where) {
            events.add("exception " + where);
        }
    }

    @Test
    public void missingPatchFileIsNotApplied() {
        Recorder recorder = new Recorder();
        // run is called directly, so the loader works on this thread and every event is recorded
        // before the assert.
        new PatchLoader(RuntimeEnvironment.getApplication(), new PatchFetcher("/no/such/patch", "1"), recorder).run();
        // The list holds one patch, but fetching the file at a missing path fails, so no applied
        // event follows.
        assertEquals("[list true 1, fetched false]", recorder.events.toString());
    }

    /** The debug screen copies the picked jar to the patch folder and applies it. */
    @Test
    public void thePatchThatTheDebugScreenCopiesIsFoundAndDroppedWhenItCannotLoad() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        LiveCommonManager.getInstance().init(application, "", application.getPackageName(), true, false, true);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Opening the debug route with request code 1 leaves a start-for-result intent, which the
        // next line reads back to build the debug screen.
        LivePageJumpHelper.jumpPageRequestCode(from, "approuter://www.app.example/live/debug", 1);
        Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
        DebugNewActivity debug = Robolectric.buildActivity(DebugNewActivity.class, intent).setup().get();
        File picked = File.createTempFile("patch", ".jar");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            out.write("not a dex".getBytes());
        }

        // Delivers the picked file to the debug screen as a file URI in an OK result; the copy and
        // load then go on without further calls from the test.
        debug.onActivityResult(1001, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The patch folder is the parent directory of the path that HotfixUtil gives for a patch
        // name.
        File folder = new File(HotfixUtil.getHotfixPath("x")).getParentFile();
        // Only files starting debug_ count, so other files in the folder do not affect the check.
        FilenameFilter debugPatches = (dir, name) -> name.startsWith("debug_");
        // Polls up to 200 rounds of 20 ms, about four seconds, until the copy toast has shown and
        // no debug_ file is left; each round idles the main looper so posted work, the toast
        // included, gets to run.
        for (int i = 0; i < 200 && !(ShadowToast.showedToast("文件拷贝完成")
                && folder.listFiles(debugPatches).length == 0); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // copied and found; no dex loads on this host, so it fails and is deleted
        assertTrue(ShadowToast.showedToast("文件拷贝完成"));
        assertEquals(0, folder.listFiles(debugPatches).length);
    }
}
