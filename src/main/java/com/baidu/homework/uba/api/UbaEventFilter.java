/*
 * Declares a callback that returns a boolean for an event name and its JSONArray.
 */
package com.baidu.homework.uba.api;

import org.json.JSONArray;

public interface UbaEventFilter {
    boolean filter(String event, JSONArray ubc);
}
