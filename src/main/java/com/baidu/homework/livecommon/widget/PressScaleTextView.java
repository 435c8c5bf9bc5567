/*
 * Shows a loading indicator in place of a TextView's caption. setLoading(true) saves the caption,
 * clears it and draws the loading drawable as a left compound drawable inside a rectangle around
 * the view's centre. setLoading(false) removes the compound drawables and restores the saved
 * caption. isLoading records the current mode, and getLoadingState reports it. setPressed only
 * forwards to TextView and changes neither alpha nor scale.
 */
package com.baidu.homework.livecommon.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.baidu.homework.common.ui.dimen.DensityUtils;
import com.baidu.homework_livecommon.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 支持加载状态显示的TextView
 */

public class PressScaleTextView extends TextView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private float mShrinkScale; //缩放的比例
    private boolean isLoading;
    private Drawable loadingDrawable;
    private Rect rect;
    /**
     * Caption to restore when loading ends. init fills it with the text from the layout, and the
     * first setLoading(true) of each loading run overwrites it.
     */
    private CharSequence text = "";

    public PressScaleTextView(Context context) {
        this(context, null);
    }

    public PressScaleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PressScaleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    /**
     * 初始化
     */
    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7950, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mShrinkScale = 0.9f;
        text = getText();
        // Loaded once here and reused by every setLoading(true), with its bounds set each time.
        loadingDrawable = getResources().getDrawable(R.drawable.live_common_loading_anim_black);

    }

    /**
     * 设置是否为按下状态
     */
    @Override
    public void setPressed(boolean pressed) {
        if (PatchProxy.proxy(new Object[]{new Byte(pressed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7951, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.setPressed(pressed);
    }

    /**
     * 缩放view
     *
     * @param scale 缩放比例
     */
    private void setScale(float scale) {
        if (PatchProxy.proxy(new Object[]{scale}, this, changeQuickRedirect, false, 7952, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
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

    public void setLoading(boolean loading) {
        if (PatchProxy.proxy(new Object[]{new Byte(loading ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7953, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (loading) {
            // The bounds are computed on the first loading call only and then cached, so they
            // reflect the width the view had at that moment.
            if (rect == null) {
                rect = new Rect();
                // TextView draws the left compound drawable after the left padding, so subtracting
                // getPaddingLeft centres it on the whole view. For example, width 300, loading
                // size 40 and left padding 20 give left 110 and right 150, which is 130 to 170 in
                // view coordinates, centred on 150.
                rect.left = (int) (getWidth() / 2 - getResources().getDimension(R.dimen.btn_loading_size) / 2 - getPaddingLeft());
                rect.right = (int) (getWidth() / 2 + getResources().getDimension(R.dimen.btn_loading_size) / 2 - getPaddingLeft());
                rect.top = 0;
                // Fixed at 24dp tall, starting at the drawable's own top.
                rect.bottom = DensityUtils.dp2px(24f);
            }
            // Stores the current caption before clearing it, so setLoading(false) can put it back.
            // A repeated call while already loading keeps the earlier caption.
            if (!isLoading) {
                text = getText();
            }
            setText("");
            loadingDrawable.setBounds(rect);
            setCompoundDrawables(loadingDrawable, null, null, null);
        } else {
            // Clears all four compound drawables, not only the loading one, before the saved
            // caption is put back.
            setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            setText(text);
        }
        isLoading = loading;
    }

    public boolean getLoadingState() {
        return isLoading;
    }
}
