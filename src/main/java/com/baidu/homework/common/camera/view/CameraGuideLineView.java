/*
 * Draws a rule-of-thirds guide grid over the camera preview: two horizontal and two vertical
 * one-pixel bands in translucent white, placed from the canvas size on each draw.
 */
package com.baidu.homework.common.camera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 相机预览页中间的两竖两横的引导线
 */
public class CameraGuideLineView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Paint line = new Paint();
    /**
     * ARGB value, so the alpha byte 0xCC leaves the white lines slightly see-through over the
     * preview.
     */
    private final int lineColor = 0xCCFFFFFF;

    public CameraGuideLineView(Context content, AttributeSet set) {
        super(content, set);
        line.setColor(lineColor);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 1882, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        // Integer division places the bands. For a 900 by 1200 canvas, the vertical lines start at
        // x 300 and 600 and the horizontal ones at y 400 and 800, each one pixel thick.
        final int width = canvas.getWidth();
        final int height = canvas.getHeight();
        //上横线
        canvas.drawRect(0,height/3,width,height/3 + 1, line);
        //下横线
        canvas.drawRect(0,height*2/3,width,height*2/3 + 1, line);
        //左竖线
        canvas.drawRect(width/3,0,width/3 + 1,height, line);
        //右竖线
        canvas.drawRect(width*2/3,0,width*2/3 + 1,height, line);

        super.onDraw(canvas);
    }

}
