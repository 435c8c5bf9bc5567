/*
 * Owns the native local-storage bridge for a game and supplies the SQLite schema helper plus a
 * lookup of one key. The data table maps unique text keys to text values, along with a size
 * column.
 */
package com.cocos.runtime;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.cocos.game.GameSystemJNI;
import com.cocos.game.ModuleLocalStorageJNI;

public class LocalStorage {

    public final ModuleLocalStorageJNI storageJni;

    public static class DatabaseHelper extends SQLiteOpenHelper {

        public DatabaseHelper(Context context, String name) {
            // Schema version 2, so opening a version-1 database runs onUpgrade.
            super(context, name, null, 2);
        }

        @Override
        public void onCreate(SQLiteDatabase sqLiteDatabase) {
            sqLiteDatabase.execSQL("create table if not exists data('key' text primary key,'value' text,'size' integer);");
        }

        @Override
        public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
            // Only the upgrade from version 1 is handled. Each statement is tried on its own, so a
            // failed ALTER still lets the size backfill run. Size is the key length plus the value
            // length; key ab with value xyz gives 5.
            if(oldVersion == 1){
                try {
                    sqLiteDatabase.execSQL("alter table data add size integer");
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                try {
                    sqLiteDatabase.execSQL("update data set size = length(data.'key') + length(data.'value')");
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Overriding with an empty body stops SQLiteOpenHelper's default from throwing on a
         * downgrade, and leaves the table untouched.
         */
        @Override
        public void onDowngrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

        }
    }

    public LocalStorage(GameSystemJNI game)
    {
        storageJni = new ModuleLocalStorageJNI(game);
    }

    /**
     * Returns null when the key is absent or the query throws. The key is the primary key, so one
     * row is expected; any extra row is logged and ignored.
     */
    public static String queryValue(SQLiteDatabase sqLiteDatabase, String key) {
        String value = null;
        try {
            Cursor cursor = sqLiteDatabase.rawQuery("select value from data where data.'key'=?", new String[]{key});
            while(cursor.moveToNext()){
                if(value != null){
                    Log.e("rt_local_storage_java", "The key contains more than one value.");
                    break;
                }
                value = cursor.getString(cursor.getColumnIndex("value"));
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }
}
