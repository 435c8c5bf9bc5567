/*
 * Serves the download service for callers. checkDownload answers false straight away. download
 * enqueues a file through DownloadUtil.systemDownload on a ThreadPools worker, then posts whether
 * it succeeded back to the UI thread.
 */
package com.baidu.homework.router.action;

import android.app.Activity;
import android.content.Context;

import com.baidu.homework.common.utils.DownloadUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.executor.ThreadPools;
import com.syronix.export.DownloadService;
import com.syronix.export.DownloaderCallback;
import com.dradenor.tp.ThreadUtils;

public class DownloadAction implements DownloadService {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Reports false at once on the caller's thread, whatever the activity and referer; a null
     * callback just gets nothing.
     */
    @Override
    public void checkDownload(Activity activity, String referer, final DownloaderCallback callback) {
        if (PatchProxy.proxy(new Object[]{activity, referer, callback}, this, changeQuickRedirect, false, 8576, new Class[]{Activity.class, String.class, DownloaderCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        if (callback != null) {
            callback.downloaderCallback(false);
        }
    }

    @Override
    public void download(final Context context, int type, final String url, final String fileName, final String path, final DownloaderCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(type), url, fileName, path, callback}, this, changeQuickRedirect, false, 8577, new Class[]{Context.class, Integer.TYPE, String.class, String.class, String.class, DownloaderCallback.class}, Void.TYPE).isSupported) {
            return;
        }

        // download itself returns immediately; the result reaches the callback later, after the
        // worker's call and a hop to the UI thread.
        ThreadPools.getInstance().execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                final boolean result;
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8578, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // An id of -1 means the request was not enqueued, so an id such as 42 gives true
                // and -1 gives false.
                long systemDefaultId = DownloadUtil.systemDownload(context, 0, fileName, null, url, path);
                result = systemDefaultId != -1;

                // The outcome is delivered on the UI thread, not on the pool thread that computed
                // it.
                ThreadUtils.runOnUiThread(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8579, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        callback.downloaderCallback(result);
                    }
                });
            }
        });
    }
}
