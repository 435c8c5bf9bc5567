/*
 * Carries one mark's text and styling plus the character offsets that CardTextMarker.appendMark
 * writes, so they can be checked before use.
 */
package com.syronix.design.card.textmark;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;

import com.meituan.robust.ChangeQuickRedirect;

public class MarkSpanInfo {
    public static final int GAP = 1;
    /**
     * Length of the fixed segment appendMark inserts before the mark text; GAP is its leading
     * space.
     */
    public static final int WIDTH = 5;
    public static ChangeQuickRedirect changeQuickRedirect;
    public int start;
    public int gapEnd;
    public int suffixStart;
    public int suffixEnd;
    public int offset;
    public int totalLength;
    public String label;
    public int level;
    public Bitmap icon;
    public String markText;
    public ForegroundColorSpan colorSpan;
    public ClickableSpan clickSpan;

    public MarkSpanInfo() {
        this.offset = 0;
        this.label = "";
        this.level = 0;
        this.markText = "";
        this.colorSpan = new ForegroundColorSpan(Color.parseColor("#FF507DAF"));
    }

    /**
     * True only when every recorded offset lies within totalLength and the mark's end is at most
     * maxNumber.
     */
    public boolean fits(int maxNumber) {
        return this.start <= this.totalLength && this.gapEnd <= this.totalLength && this.suffixStart <= this.totalLength && this.suffixEnd <= this.totalLength && this.suffixEnd <= maxNumber;
    }

    /**
     * Clears the offsets and mark text but leaves totalLength, offset, styling and icon as they
     * were.
     */
    public void reset() {
        this.start = 0;
        this.gapEnd = 0;
        this.suffixStart = 0;
        this.suffixEnd = 0;
        this.markText = "";
    }
}
