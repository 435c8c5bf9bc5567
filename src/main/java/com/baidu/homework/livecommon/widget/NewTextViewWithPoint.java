/*
 * A TextViewWithPoint whose only change is the layout resource returned by getLayoutRes; the
 * shorter constructors chain to the three-argument one with null attributes and a default style of
 * 0.
 */
package com.baidu.homework.livecommon.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.homework_livecommon.R;

public class NewTextViewWithPoint extends TextViewWithPoint {
    public NewTextViewWithPoint(Context context) {
        this(context, null);
    }

    public NewTextViewWithPoint(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewTextViewWithPoint(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    public int getLayoutRes() {
        return R.layout.new_textview_withpoint;
    }
}
