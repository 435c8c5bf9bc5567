/*
 * Holds a static list of key/value pairs shared by all callers; clear empties it in place, add
 * appends, and getEntries returns the live list.
 */
package com.work.debugplugin.core.message.perform.basic;

import com.work.debugplugin.base.Pair;

import java.util.ArrayList;

public class BasicInfoStore {

    private static ArrayList<Pair<String, String>> entries = new ArrayList<>();

    public static void clear() {
        if (entries == null) {
            entries = new ArrayList<>();
        } else {
            entries.clear();
        }
    }

    public static void add(String key, String value) {
        entries.add(new Pair<>(key, value));
    }

    public static ArrayList<Pair<String, String>> getEntries() {
        return entries;
    }
}
