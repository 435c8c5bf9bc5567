/*
 * A single-method callback, so a lambda can serve as the listener.
 */
package com.syronix.export;

/**
 * The end of a download: whether it succeeded.
 */
public interface DownloaderCallback {
    void downloaderCallback(boolean result);
}
