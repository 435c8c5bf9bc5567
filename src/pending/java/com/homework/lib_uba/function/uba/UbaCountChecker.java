/*
 * Storage writer that reads how many UBA rows are stored each time it is invoked, and starts an
 * upload once that count reaches UbaConfig.recordLimit.
 */
package com.homework.lib_uba.function.uba;

import android.database.Cursor;

import com.homework.lib_datareport.storage.StorageWriter;
import com.homework.lib_datareport.util.CursorUtils;
import com.homework.lib_uba.UbaManager;
import com.homework.lib_uba.function.uba.upload.UbaUploader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Des  本地UBA事件条数检查
 */

public class UbaCountChecker implements StorageWriter {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void write() {
        int i = 0;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9004, new Class[0], void.class).isSupported) {
            return;
        }
        Cursor cursor = null;
        try {
            cursor = UbaManager.getInstance().getStorageManager().query("ubainfo");
            cursor.moveToFirst();
            // Reads the first column of the first row as the count. If the query or the read
            // throws, the exception is swallowed and i stays 0, so no upload happens.
            i = cursor.getInt(0);
        } catch (Exception e) {
        } finally {
            CursorUtils.closeQuietly(cursor);
        }
        if (i >= UbaConfig.recordLimit) {
            UbaUploader.getInstance().upload();
        }
    }
}
