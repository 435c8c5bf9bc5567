/*
 * Adds press feedback to an ImageView. While the view is pressed and enabled, setPressed dims it
 * to 60% alpha and scales it by mShrinkScale, which is 0.9 unless setShrinkScale changes it.
 * Otherwise alpha and scale return to 1. setScale applies one factor to both axes, so the image
 * keeps its aspect ratio.
 */
package com.baidu.homework.livecommon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * ImageView实现图片按压效果
 */

public class PressScaleImageView extends ImageView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private float mShrinkScale; //缩放的比例

    public PressScaleImageView(Context context) {
        this(context, null);
    }

    public PressScaleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PressScaleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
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
        // If a replacement is installed through changeQuickRedirect and PatchProxy reports it as
        // supported, the method returns here without touching pressed state, alpha or scale.
        if (PatchProxy.proxy(new Object[]{new Byte(pressed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7948, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.setPressed(pressed);

        // Both conditions are required. With pressed true on a disabled view, the else branch
        // runs, which also clears a shrink left from an earlier press.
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
        if (PatchProxy.proxy(new Object[]{scale}, this, changeQuickRedirect, false, 7949, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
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
