/*
 * Stand-in for the file-download listener of the volley fork that the app was built with (real
 * volley has none): a download hands it the saved file or the error. Subclasses override what
 * they need and may call up; the base does nothing.
 */
package com.android.volley;

import java.io.File;

public abstract class DownloadListener {
    public void onResponse(File file) {
    }

    public void onError(VolleyError error) {
    }
}
