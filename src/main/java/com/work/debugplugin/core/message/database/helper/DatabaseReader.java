/*
 * Reads the schema and contents of the database opened through DatabaseOpenHelper. It gets table
 * names from sqlite_master, column names from a one-row query, and every row of a table as
 * strings. Each method goes through getDatabase, which creates the helper on first use and returns
 * that helper's cached connection.
 */
package com.work.debugplugin.core.message.database.helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class DatabaseReader {
    private DatabaseOpenHelper helper;

    public SQLiteDatabase getDatabase(Context context) {
        // Creates the helper once per reader; the connection itself is shared statically by
        // DatabaseOpenHelper.
        if (helper == null) {
            helper = new DatabaseOpenHelper(context);
        }
        return helper.getDatabase();
    }

    /**
     * 查看数据库中有多少表
     */
    public List<String> getTableNames(Context context) {
        List<String> result = new ArrayList<>();
        SQLiteDatabase database = getDatabase(context);
        // sqlite_master lists every table, including internal ones such as sqlite_sequence, which
        // SQLite creates for AUTOINCREMENT columns like the user table's _id.
        Cursor tb_book = database.rawQuery("select name from sqlite_master where type='table';", null);
        while (tb_book.moveToNext()) {
            String name = tb_book.getString(0);
            result.add(name);
        }
        tb_book.close();
        return result;
    }

    /**
     * 从第一条记录里调用api查看表头
     */
    public List<String> getColumnNames(Context context, String tableName) {
        List<String> result = new ArrayList<>();
        SQLiteDatabase db = getDatabase(context);
        // quote the table name as an identifier
        Cursor tb_book = db.rawQuery("select * from \"" + String.valueOf(tableName).replace("\"", "\"\"") + "\" limit 1", null);
        // The cursor reports column names even when the table has no rows, because limit 1 only
        // bounds the number of rows.
        String[] colums = tb_book.getColumnNames();
        tb_book.close();
        for (String colum : colums) {
            result.add(colum);
        }
        return result;
    }

    /**
     * 查看数据库表的的数据
     */
    public List<List<String>> queryTable(Context context, String tableName) {
        List<List<String>> resultList = new ArrayList<>();

        SQLiteDatabase db = getDatabase(context);
        // With every argument null, this selects all columns and all rows, in no stated order.
        Cursor cursor = db.query(tableName, null, null, null, null, null, null);
        String[] columnNames = cursor.getColumnNames();
        while (cursor.moveToNext()) {
            List<String> oneLine = new ArrayList<>();
            for (int i = 0; i < columnNames.length; i++) {
                // This placeholder remains when getString throws, for example on a BLOB column.
                // SQL NULL values come back as null.
                String value = "unKnow";
                try {
                    value = cursor.getString(i);
                } catch (Exception e) {
                    // just try
                }
                oneLine.add(value);
            }
            resultList.add(oneLine);
        }
        cursor.close();
        return resultList;
    }


}
