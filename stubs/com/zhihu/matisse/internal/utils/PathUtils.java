/*
 * Stand-in for Matisse's PathUtils (the picker library is not served): the file path of a picked
 * item, from a file URI or from the media store's data column; null when there is none.
 */
package com.zhihu.matisse.internal.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class PathUtils {
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        // No document-URI handling here, unlike Matisse's, which resolves those by document id
        // first.
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    return cursor.getString(0);
                }
            } catch (Exception ignored) {
                // a provider without a data column has no path
            }
        }
        return null;
    }
}
