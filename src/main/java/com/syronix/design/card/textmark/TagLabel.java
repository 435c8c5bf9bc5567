/*
 * Builds a label of title, an optional icon marker, a separator and content, storing each part's
 * offsets on the instance so spans and the icon can be placed afterwards. isValid confirms those
 * offsets and that the icon and spans are present.
 */
package com.syronix.design.card.textmark;

import android.graphics.Bitmap;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class TagLabel {
    public static final int DEFAULT_TEXT_SIZE = 12;
    public static ChangeQuickRedirect changeQuickRedirect;
    static StringBuilder builder = new StringBuilder();
    public ClickableSpan clickSpan;
    public ForegroundColorSpan colorSpan;
    public int contentStart;
    public Bitmap icon;
    public int iconEnd;
    public int iconStart;
    public int titleEnd;
    public int totalLength;

    /**
     * Also false while icon, clickSpan or colorSpan is null, so in-range offsets alone do not make
     * the label valid.
     */
    public boolean isValid() {
        return this.iconStart <= this.totalLength && this.iconEnd <= this.totalLength && this.titleEnd <= this.totalLength && this.contentStart <= this.totalLength && this.icon != null && this.clickSpan != null && this.colorSpan != null;
    }

    public String buildLabel(String title, String content, int active) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{title, content, new Integer(active)}, this, changeQuickRedirect, false, 11254, new Class[]{String.class, String.class, Integer.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        builder.setLength(0);
        builder.append(title);
        this.titleEnd = builder.length();
        // Only active == 1 inserts the icon marker; otherwise iconStart and iconEnd keep their
        // earlier values.
        if (active == 1) {
            builder.append(" ");
            this.iconStart = builder.length();
            builder.append("LZ_ICON_MARK");
            this.iconEnd = builder.length();
        }
        builder.append(" : ");
        this.contentStart = builder.length();
        builder.append(content);
        // Example: "Bo", "hi" and active 1 give titleEnd 2, iconStart 3, iconEnd 15, contentStart
        // 18 and totalLength 20.
        String nTitle = builder.toString();
        this.totalLength = nTitle.length();
        builder.setLength(0);
        return nTitle;
    }
}
