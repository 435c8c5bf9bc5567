/*
 * Exposes the apps table of the DatabaseHelper database to other components through the
 * ContentProvider interface. The static UriMatcher maps the apps path to code 1, the whole table,
 * and apps/# to code 2, a single row by _id. The authority is built from the app's package name,
 * and each operation switches on the matched code. Writes go through SQLiteDatabase and then
 * notify observers of the URI; a SecurityException from notification is only printed, so the write
 * result is still returned. Batches and bulk inserts wrap their work in one SQLite transaction.
 */
package com.cocos.game.content;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.cocos.runtime.AppHolder;
import com.cocos.runtime.DatabaseHelper;

import java.util.ArrayList;

/**
 * 提供 apps 表读写的 ContentProvider。
 */
public class AppProvider extends ContentProvider {
    final public static String logTag = AppProvider.class.getSimpleName();

    /**
     * Computed when the class loads, from AppHolder's context, so that context must be ready
     * before the provider class is first touched. For example, package a.b gives the authority
     * a.b.appProvider.
     */
    final public static String authority = AppHolder.getContext().getPackageName() + ".appProvider";

    public static final UriMatcher uriMatcher;

    static {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI(authority, "apps", 1);
        uriMatcher.addURI(authority, "apps/#", 2);
    }

    public AppProvider() {

    }

    @Override
    public boolean onCreate() {
        // add other authority
        String otherAuthority = null;
        if (!TextUtils.isEmpty(otherAuthority)) {
            String appAuthority = otherAuthority + ".appProvider";
            uriMatcher.addURI(appAuthority, "apps", 1);
            uriMatcher.addURI(appAuthority, "apps/#", 2);
        }
        // Reports the provider as loaded. The database is opened on demand by each operation
        // through DatabaseHelper.
        return true;
    }

    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> arrayList) throws OperationApplicationException {
        // Without a context no database can be opened, so an empty result array is returned and no
        // operation runs.
        if (this.getContext() == null) {
            return new ContentProviderResult[0];
        }
        SQLiteDatabase db = DatabaseHelper.getInstance(this.getContext()).getWritableDatabase();
        // The superclass applies each operation by calling this provider's insert, update and
        // delete. Writes they make on the same database commit together, and an exception before
        // setTransactionSuccessful rolls them all back.
        db.beginTransaction();
        try {
            ContentProviderResult[] results = super.applyBatch(arrayList);
            db.setTransactionSuccessful();
            return results;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] initialValues) {
        // initialValues must not be null. An empty array returns 0 before the database is touched.
        int size = initialValues.length;
        if ( size == 0 ) {
            return 0;
        }
        switch (uriMatcher.match(uri)) {
            case 1: {
                if (this.getContext() == null) {
                    return 0;
                }
                SQLiteDatabase db = DatabaseHelper.getInstance(this.getContext()).getWritableDatabase();
                db.beginTransaction();

                try {
                    for ( ContentValues initialValue : initialValues ) {
                        // A row whose insert returns -1 is logged and skipped without ending the
                        // transaction. A successful insert writes its new _id back into the
                        // caller's ContentValues.
                        long rowId = db.insert("apps", null, initialValue);
                        if (rowId < 0) {
                            Log.e(logTag, "bulkInsert, insert error row id -1:apps, size:"+size);
                        } else {
                            initialValue.put("_id", rowId);
                        }
                    }
                    db.setTransactionSuccessful();
                } catch (Exception e) {
                    Log.e(logTag, "bulkInsert, Exception:"+e);
                    // An exception stops the loop. Since setTransactionSuccessful was not reached,
                    // endTransaction rolls back every row inserted so far, and 0 is returned.
                    return 0;
                } finally {
                    db.endTransaction();
                }

                // Returns the input count, not the number of rows actually inserted, even when
                // rows failed.
                return initialValues.length;
            }
            case 2: {
                // Bulk inserts cannot target a single-row URI, because insert assigns the row id.
                throw new IllegalArgumentException("Invalid URI, cannot insert with ID: " + uri);
            }
            default: {
                throw new IllegalArgumentException("Unknown URI: " + uri);
            }
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = DatabaseHelper.getInstance(this.getContext()).getWritableDatabase();
        int count = 0;
        switch (uriMatcher.match(uri)) {
            case 1: {
                count = db.delete("apps", selection, selectionArgs);
                break;
            }
            case 2: {
                // For apps/42 the path segments are apps and 42, so the condition is _id=42. A
                // caller selection is joined in parentheses, as in _id=42 and (name=?), with
                // selectionArgs bound to the caller's placeholders.
                String s = uri.getPathSegments().get(1);
                count = db.delete("apps", "_id=" + s +
                                (TextUtils.isEmpty(selection) ? "" : " and (" + selection + ')'),
                        selectionArgs);
                break;
            }
            default: {
                throw new IllegalArgumentException("Unknown URI " + uri);
            }
        }
        // Observers are notified with the URI as given, even when count is 0.
        try {
            if (this.getContext() != null) {
                this.getContext().getContentResolver().notifyChange(uri, null);
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return count;
    }

    @Override
    public String getType(Uri uri) {
        // Returns the directory MIME type for the whole table and the item type for one row. Any
        // other URI throws.
        switch (uriMatcher.match(uri)) {
            case 1: {
                return "vnd.android.cursor.dir/AppProvider.users";
            }
            case 2: {
                return "vnd.android.cursor.item/AppProvider.users";
            }
            default: {
                throw new IllegalArgumentException("this is unkown uri:" + uri);
            }
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        SQLiteDatabase db = DatabaseHelper.getInstance(this.getContext()).getReadableDatabase();
        switch (uriMatcher.match(uri)) {
            // Both codes insert into apps. An id already present in the URI does not pick the row.
            case 1:
            case 2:
                long rowID = db.insert("apps", null, values);
                // Only a positive row id counts as success. The row URI is built by appending the
                // id, so apps with rowID 7 gives apps/7, and that URI is notified and returned.
                // Otherwise SQLException is thrown.
                if (rowID > 0L) {
                    Uri uri2 = ContentUris.withAppendedId(uri, rowID);
                    try {
                        if (this.getContext() != null) {
                            this.getContext().getContentResolver().notifyChange(uri2, null);
                        }
                    } catch (SecurityException e) {
                        e.printStackTrace();
                    }
                    return uri2;
                }
                throw new SQLException("Failed to insert row into " + uri);
            default:
                throw new IllegalArgumentException("Unknow Uri:" + uri);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        switch (uriMatcher.match(uri)) {
            case 1: {
                qb.setTables("apps");
                break;
            }
            case 2: {
                qb.setTables("apps");
                // Limits the query to one row, with the id segment quoted as a string literal. The
                // builder ANDs this with any caller selection.
                qb.appendWhere("_id='" + uri.getPathSegments().get(1) + "'");
                break;
            }
        }
        SQLiteDatabase db = DatabaseHelper.getInstance(this.getContext()).getReadableDatabase();
        Cursor c = qb.query(db, projection, selection, selectionArgs, null, null, sortOrder);
        if (this.getContext() != null) {
            // Registers the cursor on this URI, so the notifyChange calls made by the write
            // methods can tell its observers to refresh.
            c.setNotificationUri(this.getContext().getContentResolver(), uri);
        }
        return c;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        SQLiteDatabase db = DatabaseHelper.getInstance(this.getContext()).getWritableDatabase();
        int count = 0;
        switch (uriMatcher.match(uri)) {
            case 1: {
                count = db.update("apps", values, selection, selectionArgs);
                break;
            }
            case 2: {
                // Same row scoping as delete: _id=<id>, plus the caller's selection in parentheses
                // when one is given.
                String str = uri.getPathSegments().get(1);
                count =
                        db.update(
                                "apps",
                                values,
                                "_id="
                                        + str
                                        + (TextUtils.isEmpty(selection) ? "" : " and (" + selection + ')'),
                                selectionArgs);
                break;
            }
            default: {
                throw new IllegalArgumentException("Unknown URI " + uri);
            }
        }
        try {
            if (this.getContext() != null) {
                this.getContext().getContentResolver().notifyChange(uri, null);
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return count;
    }
}
