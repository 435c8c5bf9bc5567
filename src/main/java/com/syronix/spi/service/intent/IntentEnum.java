/*
 * Lists the intent kinds and maps an int back to a constant by its ordinal.
 */
package com.syronix.spi.service.intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public enum IntentEnum {
    NONE,
    WEBURL,
    INDEX_ACTIVITY,
    LIVE_COURSE,
    ZYB_INTENT,
    COURSE_DETAIL,
    INIT_ACTIVITY,
    NEW_LIVE_HOME;

    public static ChangeQuickRedirect changeQuickRedirect;

    private IntentEnum() {
    }

    /**
     * Scans values() for a matching ordinal, so the result depends on declaration order: 2 gives
     * INDEX_ACTIVITY, and any out-of-range number such as -1 or 8 falls back to NONE. Adding or
     * reordering constants changes what stored numbers mean. valueOf(String) still resolves by
     * name.
     */
    public static IntentEnum valueOf(int ordinal) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(ordinal)}, null, changeQuickRedirect, true, 14942, new Class[]{Integer.TYPE}, IntentEnum.class);
        if (proxyResult.isSupported) {
            return (IntentEnum) proxyResult.result;
        }
        IntentEnum[] values = values();
        int count = values.length;

        for (int index = 0; index < count; ++index) {
            IntentEnum value = values[index];
            if (value.ordinal() == ordinal) {
                return value;
            }
        }

        return NONE;
    }
}
