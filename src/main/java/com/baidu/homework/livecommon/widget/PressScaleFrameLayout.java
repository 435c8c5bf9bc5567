/*
 * Gives a FrameLayout press feedback. Whenever the framework changes the pressed state, setPressed
 * fades the layout and its children to 60% opacity and shrinks it on both axes by mShrinkScale.
 * Releasing or disabling the layout puts both back to 1. The shrink factor starts at 0.9 and can
 * be replaced through setShrinkScale; the new value is used on the next press.
 */
package com.baidu.homework.livecommon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * FrameLayout实现特定按压效果,具有通用性
 */

public class PressScaleFrameLayout extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Applied to X and Y alike while pressed; a value below 1 shrinks the layout and a value above
     * 1 enlarges it.
     */
    private float mShrinkScale; //缩小的倍数

    public PressScaleFrameLayout(Context context) {
        this(context, null);
    }

    public PressScaleFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PressScaleFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        mShrinkScale = 0.9f;
    }

    /**
     * 设置是否为按下状态
     */
    @Override
    public void setPressed(boolean pressed) {
        // When PatchProxy reports the call as supported, a replacement installed through
        // changeQuickRedirect has handled it, and this body, including the super call, is skipped.
        if (PatchProxy.proxy(new Object[]{new Byte(pressed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7946, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.setPressed(pressed);

        // A disabled view can still be told it is pressed; with isEnabled false the else branch
        // runs, so the layout keeps alpha 1 and scale 1.
        if (pressed && isEnabled()) {
            setAlpha(0.6f);
            setScale(mShrinkScale);
        } else {
            setAlpha(1f);
            setScale(1f);
        }
    }

    /**
     * 缩放view
     *
     * @param scale 缩放比例
     */
    private void setScale(float scale) {
        if (PatchProxy.proxy(new Object[]{scale}, this, changeQuickRedirect, false, 7947, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        setScaleX(scale);
        setScaleY(scale);
    }

    public float getShrinkScale() {
        return mShrinkScale;
    }

    public void setShrinkScale(float mShrinkScale) {
        this.mShrinkScale = mShrinkScale;
    }

}
