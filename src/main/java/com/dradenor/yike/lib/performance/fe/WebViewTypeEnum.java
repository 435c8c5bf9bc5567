/*
 * Two WebView kinds, each carrying a fixed numeric code in the public type field: 1 and 2.
 */
package com.dradenor.yike.lib.performance.fe;

import com.meituan.robust.ChangeQuickRedirect;

public enum WebViewTypeEnum {
    COURSEWARE(1),
    INTERACTIVE(2);
    public static ChangeQuickRedirect changeQuickRedirect;
    public int type;

    WebViewTypeEnum(int type) {
        this.type = type;
    }
}
