/*
 * Closes a database cursor and ignores a null argument, so callers can release it in a finally
 * block without their own null check.
 */
package com.homework.lib_datareport.util;

import android.database.Cursor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CursorUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CursorUtils() {
    }

    public static void closeQuietly(Cursor cursor) {
        // When PatchProxy reports the call as supported, it has handled it and the local close is
        // skipped.
        if (PatchProxy.proxy(new Object[]{cursor}, (Object) null, changeQuickRedirect, true, 8921, new Class[]{Cursor.class}, Void.TYPE).isSupported) {
            return;
        }
        if (cursor == null) {
            return;
        }
        cursor.close();
    }
}
