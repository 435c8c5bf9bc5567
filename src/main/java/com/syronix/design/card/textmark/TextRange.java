/*
 * Holds where appendSuffix placed its suffix and the resulting title length; GAP is the single
 * separating space.
 */
package com.syronix.design.card.textmark;

import com.meituan.robust.ChangeQuickRedirect;

public class TextRange {
    public static final int GAP = 1;
    public static ChangeQuickRedirect changeQuickRedirect;
    public int endIndex;
    public int length;
    public int startIndex;

    public void reset() {
        this.startIndex = 0;
        this.endIndex = 0;
        this.length = 0;
    }
}
