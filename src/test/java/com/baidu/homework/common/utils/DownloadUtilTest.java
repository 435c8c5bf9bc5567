/*
 * Tests DownloadUtil in two ways. A system download must be queued with Android's DownloadManager
 * and also written as a row under the returned id. A download from a server path with no file must
 * report the failure code -1 exactly once.
 */
package com.baidu.homework.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.os.Looper;

import com.baidu.android.db.core.DatabaseManager;
import com.baidu.android.db.model.SystemDownloadTaskModel;
import com.baidu.homework.common.net.server.ApiStandInServer;
import com.baidu.homework.startup.tasks.InitDataBaseTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DownloadUtilTest {

    @Test
    public void systemDownloadIsQueuedAndRecordedUnderItsId() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The database is initialised before downloading so the task row can be written.
        new InitDataBaseTask().initDatabase();

        // The 3 and "lesson-7" are expected back as the row's type and extra columns. The title is
        // expected to be the URL's last segment, "notes.pdf".
        long id = DownloadUtil.systemDownloadDefault(activity, 3, "lesson-7", "https://files.example/notes.pdf", "Download");
        assertTrue(id >= 0);
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // Robolectric's shadow DownloadManager keeps each enqueued request under its id, so the
        // title and URI sent can be read back.
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(manager).getRequest(id));
        assertEquals("notes.pdf", request.getTitle().toString());
        assertEquals("https://files.example/notes.pdf", request.getUri().toString());

        // try-with-resources closes the cursor even when an assertion inside fails.
        try (Cursor row = DatabaseManager.getDatabase().rawQuery(
                "SELECT type, extra, url FROM " + DatabaseManager.tableName(SystemDownloadTaskModel.class) + " WHERE id=?",
                new String[]{String.valueOf(id)})) {
            assertTrue(row.moveToFirst());
            assertEquals(3, row.getInt(0));
            assertEquals("lesson-7", row.getString(1));
            assertEquals("https://files.example/notes.pdf", row.getString(2));
        }
    }

    @Test
    public void failedDownloadIsNotReportedAsComplete() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ApiStandInServer server = ApiStandInServer.start(0);
        List<Integer> reported = new ArrayList<>();
        try {
            // reported::add records every value passed to the callback, so a second report would
            // show up in the size check.
            DownloadUtil.startDownload(activity, new File(activity.getCacheDir(), "missing.apk"),
                    server.getHost() + "/files/missing.apk", "", "", false, reported::add);
            for (int i = 0; i < 500 && reported.isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } finally {
            // Stopping in finally keeps the server from outliving a failed or timed-out wait.
            server.stop();
        }
        assertEquals(1, reported.size());
        assertEquals(-1, (int) reported.get(0));
    }
}
