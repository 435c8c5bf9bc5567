/*
 * Wraps Lottie drawing so that an exception thrown while rendering a frame is printed and
 * swallowed, and that frame is simply not drawn. In QA or debug runs, as reported by
 * BaseApplication.isQaOrDebug, the same exception is thrown again so the failure stays visible.
 */
package com.baidu.homework.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;
import com.baidu.homework.base.BaseApplication;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * SecureLottieAnimationView
 *
 * @description: 捕获lottie绘制异常，避免crash；QA或调试环境下仍抛出
 */
public class SecureLottieAnimationView extends LottieAnimationView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SecureLottieAnimationView(Context context) {
        super(context);
    }

    public SecureLottieAnimationView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // When a patch handles onDraw, nothing below runs, including the super call.
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 8685, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only Exception is caught, so Errors thrown inside Lottie still reach the caller.
        try {
            super.onDraw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
            if (BaseApplication.isQaOrDebug()) {
                throw e;
            }
        }
    }
}
