/*
 * Holds one signal entry shown in the lists: its number, content text, a display time formatted
 * when the object is built, and UI flags for expansion and for which action button to show. equals
 * compares only the sign and the content, and SignalHistoryStore relies on that to detect
 * duplicates and to find the entry to delete.
 */
package com.work.debugplugin.core.message.signal.console;

import com.work.debugplugin.base.BaseData;
import com.work.debugplugin.util.TimeFormatter;

public class SignalData extends BaseData {
    private String time;
    private int sign;
    private String content;
    private boolean isExplend=false;
    private boolean showDel = false;
    private boolean showSave = false;
    /**
     * Set only by the three-argument constructor, from its third argument; stays 0 when the
     * two-argument constructor is used.
     */
    public long packageId;
    public SignalData(int sign, String content) {
        // The display time is the moment this object is created.
        this.time = TimeFormatter.formatTime(System.currentTimeMillis());
        this.sign = sign;
        this.content = content;
    }

    public SignalData(int sign, String content, long time) {
        // Here too the time is read from the clock; the third argument goes to packageId.
        this.time = TimeFormatter.formatTime(System.currentTimeMillis());
        this.sign = sign;
        this.content = content;
        this.packageId = time;
    }

    public String getTime() {
        return time;
    }

    public int getSign() {
        return sign;
    }

    public String getContent() {
        return content;
    }

    public boolean isExplend() {
        return isExplend;
    }

    public void setExplend(boolean explend) {
        isExplend = explend;
    }

    public boolean isShowDel() {
        return showDel;
    }

    public void setShowDel(boolean showDel) {
        this.showDel = showDel;
    }

    public boolean isShowSave() {
        return showSave;
    }

    public void setShowSave(boolean showSave) {
        this.showSave = showSave;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof SignalData)) {
            return false;
        }
        SignalData data = (SignalData) obj;
        // Time, packageId and the flags are ignored, so two records of the same signal taken at
        // different moments are equal.
        return data.getSign() == getSign() && data.getContent().equals(getContent());
    }
}
