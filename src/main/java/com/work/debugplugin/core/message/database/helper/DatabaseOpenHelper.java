/*
 * Opens the SQLite file airclass.db at version 1 and creates a user table the first time the file
 * is created. getDatabase opens a writable database lazily and caches it in a static field. As a
 * result, every helper instance in the process returns the same connection.
 */
package com.work.debugplugin.core.message.database.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseOpenHelper extends SQLiteOpenHelper {
    private Context context;

    /**
     * This field is static, so the first getDatabase call from any instance opens the connection
     * and all later calls reuse it.
     */
    private static SQLiteDatabase database;

    public SQLiteDatabase getDatabase() {
        if (database == null) {
            database = new DatabaseOpenHelper(context).getWritableDatabase();
        }
        return database;
    }

    public DatabaseOpenHelper(Context context) {
        this(context, "airclass.db", null, 1);
        this.context = context;
    }

    public DatabaseOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Because of IF NOT EXISTS, running this statement on a file that already has a user table
        // leaves that table unchanged.
        db.execSQL("CREATE TABLE IF NOT EXISTS user(_id integer NOT NULL PRIMARY KEY AUTOINCREMENT,\n" +
                "                                name text,\n" +
                "                                sex text,\n" +
                "                                age integer);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
