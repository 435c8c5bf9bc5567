/*
 * Plain mutable row model read by DebugHolder, where type 0 marks a section header. The shorter
 * constructors delegate to the seven-argument one. Where an argument is left out, they fill
 * content and state with empty strings and the switch and click flags with false.
 */
package com.baidu.homework.debug.debug;

public class DebugItem {
    public int type;    // ItemType
    public String title;
    public String content;
    public boolean hasSwitch;
    public boolean switchOn;
    public String state;
    public boolean clickable;

    /**
     * Leaves every field at its default, so title, content and state stay null until they are set;
     * DebugHolder shows a null title, content or state as empty.
     */
    public DebugItem() {
    }

    public DebugItem(int type, String title){
        this(type ,title, "", false, false, "", false);
    }

    public DebugItem(int type, String title, String content){
        this(type, title, content, false, false, "", false);
    }

    public DebugItem(int type, String title, boolean hasSwitch, boolean switchOn){
        this(type, title, "", hasSwitch, switchOn, "", false);
    }

    public DebugItem(int type, String title, String content, boolean hasSwitch, boolean switchOn) {
        this(type, title, content, hasSwitch, switchOn, "", false);
    }

    public DebugItem(int type, String title, String content, boolean hasSwitch, boolean switchOn, String state, boolean clickable) {
        this.type = type;
        this.title = title;
        this.content = content;
        this.hasSwitch = hasSwitch;
        this.switchOn = switchOn;
        this.state = state;
        this.clickable = clickable;
    }
}
