/*
 * Holds a key and value under a tag, all set once in the constructor; only the key and value have
 * getters.
 */
package com.work.debugplugin.core.dispatcher.event.entry;

public class TaggedEntry extends BaseEntry {
    private String tag;
    private String key;
    private String value;

    public TaggedEntry(String tag, String key, String value) {
        this.tag = tag;
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
