/*
 * Holds an API call's name, URL and status code; the two-argument constructor leaves the status at
 * 200.
 */
package com.work.debugplugin.core.dispatcher.event.entry;

import android.text.TextUtils;

public class ApiEntry extends BaseEntry {
    private String name;
    private String url;
    private int statusCode = 200;

    public ApiEntry(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public ApiEntry(String name, String url, int statusCode) {
        this.name = name;
        this.url = url;
        this.statusCode = statusCode;
    }

    public String getName() {
        return name;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getPath() {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String res = url;
        if (res.contains("/")) {
            int startIndex = res.indexOf("m/");
            res = res.substring(startIndex + 1);
        }
        // Drops the query, so "/a/b?q=1" ends as "/a/b".
        if (res.contains("?")) {
            int endIndex = res.indexOf("?");
            res = res.substring(0, endIndex);
        }
        return res;
    }
}
