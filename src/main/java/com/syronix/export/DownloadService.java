/*
 * Host service for downloads that pages request. The result arrives through DownloaderCallback,
 * and RouteConfigBase supplies no service by default.
 */
package com.syronix.export;

import android.app.Activity;
import android.content.Context;

/**
 * Downloads files that a page asks for.
 */
public interface DownloadService {
    void checkDownload(Activity activity, String referer, DownloaderCallback callback);

    void download(Context context, int type, String url, String fileName, String path, DownloaderCallback callback);
}
