/*
 * Two event kinds, each holding a number that getValue returns as a decimal string.
 */
package com.dradenor.doraemon.common.constant;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public enum EventType {
    PRESET("preset", 1), CUSTOM("custom", 2);

    public static ChangeQuickRedirect changeQuickRedirect;
    private final int value;

    /**
     * Only the number is stored; the name argument is not kept.
     */
    EventType(String name, int number) {
        value = number;
    }

    public final String getValue() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15805, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // PRESET yields "1" and CUSTOM yields "2".
        return value + "";
    }
}
