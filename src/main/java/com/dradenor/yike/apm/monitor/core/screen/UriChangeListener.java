/*
 * Callback through which an image observer hands on each changed URI, along with its selfChange
 * flag.
 */
package com.dradenor.yike.apm.monitor.core.screen;

import android.net.Uri;

public interface UriChangeListener {
    void change(boolean selfChange, Uri uri);
}
