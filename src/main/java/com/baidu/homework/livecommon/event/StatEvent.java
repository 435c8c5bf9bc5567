/*
 * Holds the data for one stat event: name is the reported event key, note only appears in the
 * debug log, and module optionally selects extra parameters.
 */
package com.baidu.homework.livecommon.event;

public class StatEvent {
    public String note;
    public String name;
    public String module;

    public StatEvent(String note, String name) {
        this.note = note;
        this.name = name;
    }

    public StatEvent(String note, String name, String module) {
        this.note = note;
        this.name = name;
        this.module = module;
    }
}
