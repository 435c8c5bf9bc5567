/*
 * Callback that receives one key and its value per call.
 */
package com.work.debugplugin.config.listener;

public interface PairListener {
    void onKeyValue(String key, String value);
}
