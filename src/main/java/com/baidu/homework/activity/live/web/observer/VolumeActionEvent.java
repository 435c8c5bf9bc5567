/*
 * Holds a volume switch value and the name of a method to notify. toString prints both fields
 * unless a Robust patch supplies the string.
 */
package com.baidu.homework.activity.live.web.observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class VolumeActionEvent {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int on;
    public String notifyMethod;

    public VolumeActionEvent(int on, String notifyMethod) {
        this.on = on;
        this.notifyMethod = notifyMethod;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 689, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Example: new VolumeActionEvent(1, "cb") prints VolumeActionEvent{on=1,
        // notifyMethod='cb'}.
        return "VolumeActionEvent{" +
                "on=" + on +
                ", notifyMethod='" + notifyMethod + '\'' +
                '}';
    }
}
