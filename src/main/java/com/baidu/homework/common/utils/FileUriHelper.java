/*
 * Turns URIs into file paths or local copies, and files into URIs another app can open. getPath
 * answers file URIs directly and otherwise asks the content resolver for the media data column.
 * copyToFile streams a URI's content through FileUtils.copyStream. getUri picks the URI form by
 * platform level and, where needed, marks the caller's intent with a read grant. No method throws:
 * failures come back as null or false.
 */
package com.baidu.homework.common.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import com.baidu.homework.base.AppContext;
import com.baidu.homework.mall.util.MatisseFileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/** Between files and the content URIs that other apps hand in or get. */
public class FileUriHelper {

    /** The file path behind a file or media URI; null when the provider doesn't tell one. */
    public static String getPath(Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file URI already carries its path, so no provider query is made for it.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = null;
        try {
            cursor = AppContext.getContext().getContentResolver()
                    .query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            // An empty cursor gives null; the first row's value is returned as it is and may
            // itself be null.
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception ignored) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /** Copies what the URI points at into the file; false when it can't be read. */
    public static boolean copyToFile(Context context, Uri uri, File file) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            // The resolver can return null instead of throwing; no output file is created then.
            if (in == null) {
                return false;
            }
            // Parent directories are not created here, so the file's directory must already exist,
            // or the open throws and false is returned.
            out = new FileOutputStream(file);
            FileUtils.copyStream(in, out);
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            IoUtils.closeQuietly(in);
            IoUtils.closeQuietly(out);
        }
    }

    /**
     * A URI another app may read for the file: from the app's file provider (granting the intent
     * read access) from Android 7 on, a file URI before.
     */
    public static Uri getUri(Context context, File file, Intent target) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri uri = MatisseFileProvider.getUriForFile(context, MatisseFileProvider.getFileProviderAuthority(context), file);
            // The grant rides on this intent, so it must be the intent that is actually started;
            // below Android 7 the intent is never touched and may be null.
            target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            return uri;
        }
        return Uri.fromFile(file);
    }
}
