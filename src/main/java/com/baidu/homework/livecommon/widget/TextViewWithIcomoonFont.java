/*
 * Renders text as HTML after swapping full-width parentheses for ASCII ones, and after inflation
 * switches to the icomoon font resource while keeping the current text style. The loaded font is
 * cached in this class's own static field, which is separate from the one in TextViewWithFont.
 * Each method defers to PatchProxy first and returns early when it reports the call as handled.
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

public class TextViewWithIcomoonFont extends TextView {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextViewWithIcomoonFont(Context context) {
        super(context);
    }

    public TextViewWithIcomoonFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIncludeFontPadding(false);
    }

    public TextViewWithIcomoonFont(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setIncludeFontPadding(false);
    }

    public TextViewWithIcomoonFont(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setIncludeFontPadding(false);
    }


    /**
     * Loaded on the first onFinishInflate of any instance. If loading throws, it stays null and is
     * tried again on the next inflation.
     */
    public static Typeface iconfont;

    @Override
    public void onFinishInflate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8028, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onFinishInflate();
        try {
            if (iconfont == null) {
                iconfont = ResourcesCompat.getFont(getContext(), R.font.icomoon);
            }
            // The style comes from the typeface set during inflation, so a bold style survives the
            // font change.
            setTypeface(iconfont, getTypefaceStylex());
        } catch (Exception e) {
            // Any failure while loading the font leaves the view on its existing typeface; the
            // exception is only printed.
            e.printStackTrace();
        }
    }

    public int getTypefaceStylex() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8029, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Returns 0, the normal style, when no typeface is set on the paint.
        return getPaint().getTypeface() != null ? getPaint().getTypeface().getStyle() : 0;
    }

    @Override
    public void setText(final CharSequence text, BufferType type) {
        if (PatchProxy.proxy(new Object[]{text, type}, this, changeQuickRedirect, false, 8030, new Class[]{CharSequence.class, BufferType.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null text throws here. Both full-width parentheses are mapped, so "（a）" becomes "(a)"
        // before HTML parsing.
        String convert = text.toString().replace("（", "(").replace("）", ")");

        super.setText(Html.fromHtml(convert), type);

    }

}
