/*
 * Single pass-through hook that all four tab adapters send their labels through.
 */
package com.syronix.design.tabbar.text;

import com.meituan.robust.ChangeQuickRedirect;

public class TextFilter {
    public static ChangeQuickRedirect changeQuickRedirect;

    // 目前原样返回Tab文字
    public static String filter(String content) {
        return content;
    }
}
