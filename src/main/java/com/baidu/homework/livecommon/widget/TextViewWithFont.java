/*
 * Renders text as HTML after swapping full-width parentheses for ASCII ones, and after inflation
 * applies a font resource while keeping the current style. The font is loaded once into a static
 * field shared by every instance. Each method first asks PatchProxy whether the call is handled;
 * if so, it returns without running its own body.
 */
package com.baidu.homework.livecommon.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.baidu.homework_livecommon.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class TextViewWithFont extends TextView {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextViewWithFont(Context context) {
        super(context);
    }

    public TextViewWithFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the constructors that take attributes turn off font padding; the Context-only
        // constructor keeps the platform default.
        setIncludeFontPadding(false);
    }

    public TextViewWithFont(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setIncludeFontPadding(false);
    }

    public TextViewWithFont(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setIncludeFontPadding(false);
    }


    /**
     * Stays null if loading throws, so the next inflation of any instance tries again.
     */
    public static Typeface iconfont;

    @Override
    public void onFinishInflate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8024, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onFinishInflate();
        try {
            if (iconfont == null) {
                iconfont = ResourcesCompat.getFont(getContext(), R.font.iconfont);
            }
            // Keeps the style of the typeface already on the paint. For example, a view with bold
            // style (Typeface.BOLD, 1) stays bold in the new font.
            setTypeface(iconfont, getTypefaceStylex());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getTypefaceStylex() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8025, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Falls back to 0, the normal style, when the paint has no typeface.
        return getPaint().getTypeface() != null ? getPaint().getTypeface().getStyle() : 0;
    }

    @Override
    public void setText(final CharSequence text, BufferType type) {
        if (PatchProxy.proxy(new Object[]{text, type}, this, changeQuickRedirect, false, 8026, new Class[]{CharSequence.class, BufferType.class}, Void.TYPE).isSupported) {
            return;
        }
        // Text must not be null, because toString is called on it. For example, "（1）" becomes
        // "(1)".
        String convert = text.toString().replace("（", "(").replace("）", ")");

        // Html.fromHtml parses the string as markup, so tags are rendered and a literal '<' or '&'
        // is read as markup.
        super.setText(Html.fromHtml(convert), type);

    }

    private static String getUnicode(String s) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{s}, null, changeQuickRedirect, true, 8027, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        char[] chars = s.toCharArray();
        String convert = "";
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] > 255) {
                convert += "\\u" + Integer.toHexString(chars[i]);
            } else {
                convert += chars[i];
            }
        }
        return convert;
    }

}
