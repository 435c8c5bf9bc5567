/*
 * Stand-in for Baidu's small Android ORM (not served): init opens the named SQLite database and
 * makes a table for each model class, one column per public field (integers, reals, text), "id"
 * being the key.
 */
package com.baidu.android.db.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;

public class DatabaseManager {
    private static SQLiteOpenHelper helper;

    public static synchronized void init(Context context, final List<Class<?>> models, String name) {
        helper = new SQLiteOpenHelper(context, name, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                for (Class<?> model : models) {
                    db.execSQL(createSql(model));
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (helper == null) {
            throw new IllegalStateException("DatabaseManager.init was not called");
        }
        return helper.getWritableDatabase();
    }

    public static String tableName(Class<?> model) {
        return model.getSimpleName();
    }

    private static String createSql(Class<?> model) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName(model)).append(" (");
        boolean first = true;
        for (Field field : model.getFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            Class<?> type = field.getType();
            String column = type == long.class || type == int.class || type == boolean.class ? "INTEGER"
                    : type == double.class || type == float.class ? "REAL" : "TEXT";
            sql.append(first ? "" : ", ").append(field.getName()).append(' ').append(column);
            if (field.getName().equals("id")) {
                sql.append(" PRIMARY KEY");
            }
            first = false;
        }
        return sql.append(')').toString();
    }
}
