/*
 * Source of extra key-value parameters, returned as a map.
 */
package com.work.debugplugin.config.listener;

import java.util.HashMap;

public interface ParamsProvider {
    HashMap<String, String> getParams();
}
