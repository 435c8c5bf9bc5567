/*
 * Stand-in for the table of Baidu's Android ORM (not served) that keeps the system downloads:
 * replace writes a row by its id, delete removes the rows that a where clause picks.
 */
package com.baidu.android.db.table;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.android.db.core.DatabaseManager;
import com.baidu.android.db.model.SystemDownloadTaskModel;

public class SystemDownloadTaskTable {
    private static final String TABLE = DatabaseManager.tableName(SystemDownloadTaskModel.class);

    public static long replace(SystemDownloadTaskModel model) {
        ContentValues values = new ContentValues();
        values.put("id", model.id);
        values.put("type", model.type);
        values.put("url", model.url);
        values.put("extra", model.extra);
        values.put("time", model.time);
        return DatabaseManager.getDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public static int delete(String whereClause, Object... args) {
        String[] values = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            values[i] = String.valueOf(args[i]);
        }
        return DatabaseManager.getDatabase().delete(TABLE, whereClause, values);
    }
}
