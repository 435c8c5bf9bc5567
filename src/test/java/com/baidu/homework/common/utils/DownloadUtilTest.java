/*
 * Checks that DownloadUtil.systemDownloadDefault queues a request with the platform
 * DownloadManager and stores a row for it in the app database. The database is set up first. The
 * returned id is then used to find both the shadow request and the row. The test checks the title
 * taken from the url, the url itself, and the stored type and extra values.
 */
package com.baidu.homework.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;

import com.baidu.android.db.core.DatabaseManager;
import com.baidu.android.db.model.SystemDownloadTaskModel;
import com.baidu.homework.startup.tasks.InitDataBaseTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;

@RunWith(RobolectricTestRunner.class)
public class DownloadUtilTest {

    @Test
    public void systemDownloadIsQueuedAndRecordedUnderItsId() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The database must exist before the download, because the row is written under the id the
        // download returns.
        new InitDataBaseTask().initDatabase();

        long id = DownloadUtil.systemDownloadDefault(activity, 3, "lesson-7", "https://files.example/notes.pdf", "Download");
        assertTrue(id >= 0);
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(manager).getRequest(id));
        // The title is the file name at the end of the url, not the "Download" argument.
        assertEquals("notes.pdf", request.getTitle().toString());
        assertEquals("https://files.example/notes.pdf", request.getUri().toString());

        // try-with-resources closes the cursor. The table name comes from the model class, and the
        // id is bound as a query argument.
        try (Cursor row = DatabaseManager.getDatabase().rawQuery(
                "SELECT type, extra, url FROM " + DatabaseManager.tableName(SystemDownloadTaskModel.class) + " WHERE id=?",
                new String[]{String.valueOf(id)})) {
            assertTrue(row.moveToFirst());
            assertEquals(3, row.getInt(0));
            assertEquals("lesson-7", row.getString(1));
            assertEquals("https://files.example/notes.pdf", row.getString(2));
        }
    }
}
