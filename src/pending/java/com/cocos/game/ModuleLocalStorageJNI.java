/*
 * Key-value storage for native code, backed by an SQLite table named data with key, value and size
 * columns, under a character budget. init opens the database, sets limitSize from a megabyte count
 * and sums the stored sizes into currentSize. _setItem, _removeItem and _clear then keep
 * currentSize in step with each write. A game state listener creates the native side on the 0 to 1
 * transition, and on any transition into 0 it closes the database before destroying the native
 * side.
 */
package com.cocos.game;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.cocos.runtime.LocalStorage;

public final class ModuleLocalStorageJNI {
    static {
        NativeInit();
    }

    private static native void NativeInit();

    private native void nativeCreate(long jni);

    private native void nativeDestroy(long jni);

    /**
     * Deletes every row. currentSize is reset to 0 only if the delete succeeds; otherwise the
     * error is printed, the count stays and false is returned.
     */
    private boolean _clear() {
        boolean result = false;
        try {
            this.database.execSQL("delete from data");
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if ( result ) {
            currentSize = 0;
            return true;
        } else {
            return false;
        }
    }

    /**
     * database is set to null after closing, so a second call does nothing.
     */
    private void _closeDatabaseSQLite() {
        if (null != this.database) {
            this.database.close();
            this.database = null;
        }
    }

    private long _getCurrentSize() {
        return currentSize;
    }

    private String _getItem(String key) {
        return LocalStorage.queryValue(database, key);
    }

    /**
     * Returns the row count, or 0 if the query fails.
     */
    private int _getLength() {
        int nums = 0;
        try {
            final Cursor cursor = this.database.rawQuery("select count(*) as nums from data", null);
            if (cursor.moveToNext()) {
                nums = cursor.getInt(cursor.getColumnIndex("nums"));
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return nums;
    }

    private long _getLimitSize() {
        return limitSize;
    }

    /**
     * Returns the key at position n in the order the query returns rows, walking the cursor up to
     * n. With 3 rows, n = 2 reads the third key, while n = 3 or a negative n returns null without
     * moving the cursor. A failed query also returns null.
     */
    private String _getKey(int n) {
        String key = null;
        try {
            final Cursor cursor = this.database.rawQuery("select data.'key' from data order by 'rowid' asc", null);
            if (n >= 0 && n < cursor.getCount()) {
                int i = 0;
                while (cursor.moveToNext()) {
                    if (i == n) {
                        key = cursor.getString(cursor.getColumnIndex("key"));
                        break;
                    }
                    ++i;
                }
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return key;
    }

    /**
     * Reads the stored size of key, deletes its row if found and subtracts that size from
     * currentSize. For example, a row of size 8 lowers currentSize by 8. A missing key leaves size
     * at -1, so nothing is subtracted and false is returned, as on any exception.
     */
    private boolean _removeItem(String key) {
        long removedVal = -1;
        try {
            final Cursor cursor = this.database.rawQuery("select size from data where data.'key'=?", new String[]{key}); Throwable t = null;
            long size = -1;
            try {
                if (cursor.moveToNext()) {
                    size = cursor.getLong(cursor.getColumnIndex("size"));
                    this.database.execSQL("delete from data where data.'key'=?", new Object[]{key});
                }
            }
            catch (Throwable t2) {
                t = t2;
                throw t2;
            }
            finally {
                if (cursor != null) {
                    if (t != null) {
                        try {
                            cursor.close();
                        } catch (Throwable exception) {
                            t.addSuppressed(exception);
                        }
                    } else {
                        cursor.close();
                    }
                }
            }
            removedVal = size;
        } catch (Exception e) {
            e.printStackTrace();
        }

        if ( removedVal >= 0 ) {
            currentSize -= removedVal;
            return true;
        }
        return false;
    }

    /**
     * Works on a local copy of currentSize and commits it only on success, using -1 as the failure
     * marker. A new key is charged key plus value length; an existing key swaps the old value
     * length for the new one. Example: limit 100, current 90, new key "ab" with value "xyz" gives
     * 90 + 2 + 3 = 95, which fits, so the row is stored with size 5 and currentSize becomes 95.
     */
    private boolean _setItem(String key, String value) {
        final long limitSize = this.limitSize;
        long currentSize = this.currentSize;
        try {
            long valLen = value.length() + key.length();
            String oldValue = LocalStorage.queryValue(this.database, key);
            if (oldValue != null) {
                currentSize -= oldValue.length();
            } else {
                currentSize += key.length();
            }
            currentSize += value.length();
            // Over budget, nothing is written and false is returned; landing exactly on limitSize
            // is accepted.
            if (currentSize > limitSize) {
                Log.e("rt_local_storage_java", "setItem:fail exceed storage max number of char " + limitSize);
                currentSize = -1;
            } else {
                this.database.execSQL("replace into data('key', 'value', 'size')values(?,?, ?)", new Object[]{key, value, valLen});
            }
        } catch (Exception e) {
            e.printStackTrace();
            currentSize = -1;
        }
        if ( currentSize >= 0 ) {
            this.currentSize = currentSize;
            return true;
        }
        return false;
    }

    /**
     * Budget counted in string characters; init replaces this default.
     */
    public long limitSize = 10L * 1024 * 1024;

    /**
     * In-memory sum of the size column; init reloads it from the table.
     */
    public long currentSize = 0;

    public SQLiteDatabase database;

    public ModuleLocalStorageJNI(GameSystemJNI gameSystem) {
        gameSystem.addGameStateChangeListener(new CocosGameHandleV2.GameStateChangeListener() {
            @Override
            public void preStateChange(int oldState, int newState) { }

            @Override
            public void onStateChanged(int oldState, int newState) {
                if ( oldState == 0 && newState == 1 ) {
                    nativeCreate(gameSystem.getJNIPtr());
                } else if ( newState == 0 ) {
                    // The database is closed before native destroy runs.
                    _closeDatabaseSQLite();
                    nativeDestroy(gameSystem.getJNIPtr());
                }
            }

            @Override
            public void onFailure(int oldState, int newState, Throwable ex) { }
        });
    }

    public void init(Activity activity, String dataBaseName, int memoryMB) {
        // Example: memoryMB = 10 gives a limit of 10 * 1024 * 1024 = 10485760 characters.
        this.limitSize = memoryMB * 1024 * 1024;

        this.database = new LocalStorage.DatabaseHelper(activity, dataBaseName).getWritableDatabase();

        long currentSize = 0;

        try {
            // If this query fails, the error is printed and currentSize starts at 0.
            Cursor cursor = this.database.rawQuery("select sum(size) as currentSize from data", null);
            if (cursor.moveToNext()) {
                currentSize = cursor.getLong(cursor.getColumnIndex("currentSize"));
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.currentSize = currentSize;
    }
}
