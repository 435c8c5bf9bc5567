/*
 * Pairs an integer code with a text label; both are set once in the constructor and afterwards
 * only read through getters.
 */
package com.baidu.homework.common.utils.pair;

import com.meituan.robust.ChangeQuickRedirect;

public class CodeLabel {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int code;
    private String label;

    public CodeLabel(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public int getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }
}
