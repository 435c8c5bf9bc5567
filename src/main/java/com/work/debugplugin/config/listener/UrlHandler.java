/*
 * Handler asked to open a URL given as a string.
 */
package com.work.debugplugin.config.listener;

public interface UrlHandler {
    void openUrl(String url);
}
