/*
 * Decodes base64 text, which may be a data URL, writes it to a file path on a background thread,
 * and reports the result to a Callback on the UI thread. save hands the work to the shared
 * background executor. saveAndNotify wraps the caller's Callback so each result is reposted
 * through ThreadUtils.runOnUiThread. writeBase64File decodes, writes, broadcasts a media scan and
 * calls that wrapper. Each method first asks PatchProxy whether a patch takes the call, and
 * returns early if so.
 */
package com.syronix.page.utils;

import android.content.Intent;
import android.net.Uri;
import android.util.Base64;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.executor.ThreadPools;
import com.syronix.export.AppContext;
import com.dradenor.tp.ThreadUtils;

import java.io.File;
import java.io.FileOutputStream;

public class FileSaver {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * When used through save, both methods are called on the UI thread.
     */
    public interface Callback {
        void onResponse(File result);

        void onError(String error);
    }

    public static void save(final String base64Data, final String fullPath, final Callback callback) {
        if (PatchProxy.proxy(new Object[]{base64Data, fullPath, callback}, null, changeQuickRedirect, true, 13961, new Class[]{String.class, String.class, Callback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Returns at once; the file is written later and the outcome reaches callback afterwards.
        ThreadPools.getBackgroundExecutor().execute(() -> saveAndNotify(base64Data, fullPath, callback));
    }

    private static void saveAndNotify(final String base64Data, final String fullPath, final Callback callback) {
        if (PatchProxy.proxy(new Object[]{base64Data, fullPath, callback}, null, changeQuickRedirect, true, 13963, new Class[]{String.class, String.class, Callback.class}, Void.TYPE).isSupported) {
            return;
        }
        // writeBase64File runs on the executor thread, so this wrapper moves each result to the UI
        // thread before the caller's callback sees it.
        writeBase64File(base64Data, fullPath, new Callback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResponse(final File result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 13964, new Class[]{File.class}, Void.TYPE).isSupported) {
                    return;
                }
                ThreadUtils.runOnUiThread(() -> notifyFileOnUi(callback, result));
            }

            private static void notifyFileOnUi(Callback callback, File result) {
                if (PatchProxy.proxy(new Object[]{callback, result}, null, changeQuickRedirect, true, 13967, new Class[]{Callback.class, File.class}, Void.TYPE).isSupported) {
                    return;
                }
                callback.onResponse(result);
            }

            @Override
            public void onError(final String error) {
                if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 13965, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                ThreadUtils.runOnUiThread(() -> notifyErrorOnUi(callback, error));
            }

            private static void notifyErrorOnUi(Callback callback, String error) {
                if (PatchProxy.proxy(new Object[]{callback, error}, null, changeQuickRedirect, true, 13966, new Class[]{Callback.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                callback.onError(error);
            }
        });
    }

    private static void writeBase64File(final String base64Data, final String fullPath, final Callback callback) {
        if (PatchProxy.proxy(new Object[]{base64Data, fullPath, callback}, null, changeQuickRedirect, true, 13962, new Class[]{String.class, String.class, Callback.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // Text containing "base64" is treated as a data URL and the part after the first comma
            // is kept, so "data:image/png;base64,AAAA" becomes "AAAA". With no comma, the index
            // lookup throws and the catch below reports it.
            String valid = base64Data.contains("base64") ? base64Data.split(",")[1] : base64Data;
            // Characters that are not valid base64 make decode throw, which is also reported
            // through onError.
            byte[] bytes = Base64.decode(valid, Base64.DEFAULT);
            File file = new File(fullPath);
            // Opening the stream replaces any existing file; a missing parent directory makes it
            // throw.
            FileOutputStream out = new FileOutputStream(file);
            out.write(bytes);
            out.flush();
            out.close();
            // 通知相册更新
            AppContext.getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            // Runs on the calling background thread; only the wrapper from saveAndNotify switches
            // threads.
            callback.onResponse(file);
        } catch (Exception e) {
            // The message passed on is whatever the exception carries, so for some exceptions it
            // may be null.
            callback.onError(e.getMessage());
            e.printStackTrace();
        }
    }
}
