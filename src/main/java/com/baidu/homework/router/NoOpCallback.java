/*
 * Implements TextCallback with empty handlers, so any text or extra text delivered to it is
 * discarded.
 */
package com.baidu.homework.router;

import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.export.TextCallback;

public class NoOpCallback implements TextCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final int bufferSize = 107520;

    @Override
    public void onText(String document){
    }

    @Override
    public void onExtraText(String s) {
    }
}
