/*
 * Shows an integer in a TextSwitcher that slides the new value in when it changes. Construction
 * reads text size and color, then init builds the two TextViews the switcher alternates between,
 * so those fields must be set before init runs. setNumber compares the new value with the stored
 * one to pick a direction: a larger value enters from the top and pushes the old one out the
 * bottom, and a smaller value does the reverse. The first call, and any call with an unchanged
 * value, swaps the text with no animation.
 */
package com.baidu.homework.common.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.airclass.R;

public class NumberAnimateView extends TextSwitcher{
    /**
     * Static redirect passed to each PatchProxy.proxy call below; when the proxy reports the call
     * as supported, the method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private int number = 0;
    private float textSize = 12.0f;
    /**
     * Cleared by the first setNumber call, so that call never animates even when the value differs
     * from the initial 0.
     */
    boolean firstSet = true;

    private Animation inTop,outTop;
    private Animation inBottom,outBottom;
    private TextView tv1,tv2;
    private int textColor = Color.BLACK;


    public NumberAnimateView(Context context) {
        super(context);
        init(context);
    }

    public NumberAnimateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs,R.styleable.NumberAnimateView);
        // index 1: text size, index 0: text color
        textSize = a.getDimension(1,12);
        textColor = a.getColor(0, Color.BLACK);
        a.recycle();
        init(context);
    }

    /**
     * 设置数字颜色
     * @param color ARGB格式的颜色值
     */
    public void setNumberTextColor(int color){
        if (PatchProxy.proxy(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 4347, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        textColor = color;
        tv1.setTextColor(color);
        tv2.setTextColor(color);
    }

    private void init(Context context){
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 4348, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Measures only children that are not GONE, so the switcher is not sized by the hidden
        // child.
        setMeasureAllChildren(false);
        inTop = AnimationUtils.loadAnimation(context, R.anim.slide_in_top);
        outTop = AnimationUtils.loadAnimation(context, R.anim.slide_out_top);
        inBottom = AnimationUtils.loadAnimation(context, R.anim.slide_in_bottom);
        outBottom = AnimationUtils.loadAnimation(context, R.anim.slide_out_bottom);

        tv1 = new TextView(context);
        // Both views start showing the current number (0 at construction), so either one can be
        // the visible child before the first setNumber.
        tv1.setText(String.valueOf(number));
        tv1.setTextColor(textColor);
        tv1.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        addView(tv1, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));

        tv2 = new TextView(context);
        tv2.setText(String.valueOf(number));
        tv2.setTextColor(textColor);
        tv2.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        addView(tv2, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * 设置数字
     * @param number 要设置的数字
     *               首次设置或数字未变时直接显示，否则播放切换动画
     */
    public void setNumber(int number){
        if (PatchProxy.proxy(new Object[]{new Integer(number)}, this, changeQuickRedirect, false, 4349, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        boolean changed = number!=this.number;
        // Animates only after the first call and only for a real change; e.g. with 3 stored,
        // setNumber(5) takes the inTop/outBottom branch, while setNumber(2) from 5 takes
        // inBottom/outTop.
        if(changed&&!firstSet){
            if(number>this.number){
                setInAnimation(inTop);
                setOutAnimation(outBottom);
            }
            else{
                setInAnimation(inBottom);
                setOutAnimation(outTop);
            }
            // setText loads the next child and runs the animations chosen just above, so they must
            // be set before this call.
            setText(String.valueOf(number));
            this.number = number;
        }
        else{
            firstSet = false;
            // setCurrentText replaces the visible child's text in place, with no animation.
            setCurrentText(String.valueOf(number));
            this.number = number;
        }
    }
}
