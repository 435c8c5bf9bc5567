/*
 * Host hook for a full-screen picture viewer; index picks which entry of urls is shown first.
 */
package com.syronix.export;

import android.app.Activity;

/**
 * Shows pictures full screen, starting at one of them; showDownloadBtn 1 offers saving them.
 */
public interface ImageBrowserService {
    void show(Activity activity, String[] urls, int index, int showDownloadBtn);
}
