/*
 * Carries an integer type and text content. time is a public field that stays 0 unless a caller
 * sets it, and getTime returns it.
 */
package com.work.debugplugin.core.dispatcher.event.entry;

public class RecordEntry extends BaseEntry {
    public long time;
    private int type;
    private String content;

    public RecordEntry(int type, String content) {
        this.type = type;
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public long getTime() {
        return time;
    }
}
