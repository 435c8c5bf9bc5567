/*
 * A getter-only contract the host app implements; nothing here caches, so each value is whatever
 * the implementation returns at the moment the upload side calls it.
 */
package com.baidu.homework.uba.api;

import android.content.Context;

/**
 * What the app tells the UBA upload: its context, the upload key and address, and the ids that
 * each upload carries.
 */
public interface ApiCallback {
    Context getContext();

    /** The app's key for the log server. */
    String getAuth();

    String getCuid();

    String getChannel();

    /** Address the records are posted to. */
    String getBaseUrl();
}
