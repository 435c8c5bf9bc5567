/*
 * Provides one shared helper for the SQLite file cocos_client_sdk.db at schema version 1, and
 * creates its apps table on first open. getInstance builds the helper once under a class lock. On
 * later calls it rebuilds the helper if the open database path no longer ends with that file name.
 */
package com.cocos.runtime;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
    public static final String TAG = "cn";
    public static DatabaseHelper instance;

    public DatabaseHelper(Context context) {
        super(context, "cocos_client_sdk.db", null, 1);
    }

    public static DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (DatabaseHelper.class) {
                if (instance == null) {
                    instance = new DatabaseHelper(context);
                }
            }
        } else {
            // getReadableDatabase opens the file if it is not open yet. On a mismatch the helper
            // is closed, and the recursive call takes the creation branch because instance is now
            // null.
            if (!instance.getReadableDatabase().getPath().endsWith("cocos_client_sdk.db")) {
                instance.close();
                instance = null;
                return getInstance(context);
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // The auth_* columns, removed and played default to 0, and play_at_time defaults to the
        // insert time in Unix seconds.
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS apps(" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "user_id VARCHAR NOT NULL," +
                "app_id VARCHAR NOT NULL," +
                "removed INTEGER DEFAULT 0," +
                "played INTEGER DEFAULT 0," +               //该小程序是否已经玩过
                "extend VARCHAR ," +
                "auth_location INTEGER DEFAULT 0," +     // 授权定位
                "auth_user_info INTEGER DEFAULT 0," +    // 授权user info
                "auth_record INTEGER DEFAULT 0," +       // 麦克风
                "auth_write_photos_album INTEGER DEFAULT 0," +  // 写入相册
                "auth_camera INTEGER DEFAULT 0," +       // 相机
                "reserve VARCHAR ," +
                "play_at_time INTEGER DEFAULT (strftime('%s','now')) " +
                ");");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        for (int i = oldVersion + 1; i <= newVersion; i++) {
        }
    }
}
