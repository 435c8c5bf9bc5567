package com.syronix.patch;

import static org.junit.Assert.assertEquals;

import com.meituan.robust.Patch;
import com.meituan.robust.RobustCallBack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PatchLoaderTest {

    private static class Recorder implements RobustCallBack {
        final List<String> events = new ArrayList<>();

        @Override
        public void onPatchListFetched(boolean result, boolean isNet, List<Patch> patches) {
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
        new PatchLoader(RuntimeEnvironment.getApplication(), new PatchFetcher("/no/such/patch.jar", "1"), recorder).run();
        assertEquals("[list true 1, fetched false]", recorder.events.toString());
    }

    @Test
    public void unloadablePatchIsReportedNotApplied() throws Exception {
        File file = File.createTempFile("patch", ".jar");
        Recorder recorder = new Recorder();
        new PatchLoader(RuntimeEnvironment.getApplication(), new PatchFetcher(file.getPath(), "1"), recorder).run();
        assertEquals("[list true 1, fetched true, exception PatchLoader.apply, applied false]", recorder.events.toString());
    }
}
