/*
 * Appends a trailing tag to a card title and records where each piece lands, so spans can later be
 * placed on those character ranges. appendMark adds a fixed five-character segment plus the mark
 * text and fills a MarkSpanInfo, while appendSuffix adds a space and a fixed two-character suffix
 * and fills a TextRange. Both methods share one static StringBuilder.
 */
package com.syronix.design.card.textmark;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class CardTextMarker {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared by both methods; each call clears it before building and again before returning.
     */
    static StringBuilder builder = new StringBuilder();

    public static String appendMark(MarkSpanInfo markInfo, String title) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{markInfo, title}, null, changeQuickRedirect, true, 11251, new Class[]{MarkSpanInfo.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A null title or mark returns the title unchanged; an empty mark text or a title already
        // ending in it also returns early, so calling twice does not stack the mark.
        if (!(title == null || markInfo == null)) {
            if (TextUtils.isEmpty(markInfo.markText)) {
                return title;
            }
            if (title != null && title.endsWith(markInfo.markText)) {
                return title;
            }
            title = title.trim();
            builder.setLength(0);
            builder.append(title);
            builder.append(" mark");
            builder.append(markInfo.markText);
            if (markInfo == null) {
                markInfo = new MarkSpanInfo();
            }
            // Example: title "Hi" and markText "ab" give "Hi markab"; start 3 skips the space,
            // gapEnd 7 ends the five-character segment, the suffix spans 7 to 9, and totalLength
            // is 9.
            markInfo.start = title.length() + MarkSpanInfo.GAP;
            markInfo.gapEnd = markInfo.start + MarkSpanInfo.WIDTH - MarkSpanInfo.GAP;
            markInfo.suffixStart = markInfo.gapEnd;
            markInfo.suffixEnd = markInfo.suffixStart + markInfo.markText.length();
            title = builder.toString();
            markInfo.totalLength = title.length();
            builder.setLength(0);
        }
        return title;
    }

    public static String appendSuffix(TextRange textInfo, String title) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{textInfo, title}, null, changeQuickRedirect, true, 11252, new Class[]{TextRange.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (title == null) {
            return title;
        } else {
            // Example: "Hi " trims to "Hi" and becomes "Hi", a space and the suffix, giving
            // startIndex 3, endIndex 5 and length 5; endIndex adds the suffix's two characters.
            if (title == null || !title.endsWith("全文")) {
                title = title.trim();
                builder.setLength(0);
                builder.append(title);
                builder.append(" ");
                builder.append("全文");
                if (textInfo == null) {
                    textInfo = new TextRange();
                }
                textInfo.startIndex = title.length() + TextRange.GAP;
                textInfo.endIndex = textInfo.startIndex + 2;
                title = builder.toString();
                textInfo.length = title.length();
                builder.setLength(0);
                return title;
            }
            return title;
        }
    }
}
