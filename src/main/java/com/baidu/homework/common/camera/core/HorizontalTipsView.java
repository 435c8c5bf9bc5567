/*
 * Draws one line of tip text, turned 90 degrees about the canvas centre, on a translucent grey
 * rounded box placed three quarters of the way down the unrotated canvas. The text is fixed by the
 * constructor. Each onDraw measures the text and builds the box from those bounds plus padding. It
 * then paints the box and the text inside one save/restore pair, so the rotation ends with this
 * draw.
 */
package com.baidu.homework.common.camera.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import com.baidu.homework.common.ui.dimen.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class HorizontalTipsView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String text = "";

    private Paint paint = new Paint();
    private Rect textBounds = new Rect();

    private Rect backgroundRect = new Rect();
    /**
     * The text baseline sits at canvas height times this ratio, in rotated coordinates: a canvas
     * 800 px high puts it at y = 600.
     */
    private final float HEIGHT_RATIO = 0.75f; //文字处于整个画布的位置，通过比例控制

    public HorizontalTipsView(String text, Context context) {
        super(context);
        this.text = text;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 1798, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }

        float density = getResources().getDisplayMetrics().density;
        // Converts 16 dp to pixels and adds 0.5 to round. At density 3 this gives 48.5 px.
        paint.setTextSize(16 * density + 0.5f);
        paint.setAntiAlias(true);
        // The bounds are measured from the baseline origin, so top is negative and bottom
        // positive. Both the box and the text position depend on them.
        paint.getTextBounds(text, 0, text.length(), textBounds);

        /**
         * 画背景框
         */
        paint.setStyle(Paint.Style.FILL);

        int padding = DensityUtils.dp2px(9); //backgroundRect在文字上下扩展大小
        int widthPadding = DensityUtils.dp2px(14); //backgroundRect在文字左右扩展大小

        canvas.save();
        // From here on every coordinate is in the frame turned about the canvas centre. That is
        // why the text stays centred after turning.
        canvas.rotate(90, canvas.getWidth() / 2, canvas.getHeight() / 2);

        // The box's left edge is the text start (centre minus half the text width) plus the
        // glyphs' left offset, minus the side padding. For example, with a width of 1080, a text
        // width of 200, a left offset of 2 and padding of 42 px, it comes to 402.
        backgroundRect.left = canvas.getWidth() / 2 - textBounds.width() / 2 + textBounds.left - widthPadding;
        // Because bounds.top is negative, adding it lifts the box top above the baseline by the
        // text's ascent. The padding then lifts it further.
        backgroundRect.top = (int) (canvas.getHeight() * HEIGHT_RATIO + textBounds.top - padding);
        backgroundRect.right = canvas.getWidth() / 2 - textBounds.width() / 2 + textBounds.right + widthPadding;
        backgroundRect.bottom = (int) (canvas.getHeight() * HEIGHT_RATIO + textBounds.bottom + padding);

        paint.setColor(Color.argb(140, 75, 75, 75));
        canvas.drawRoundRect(new RectF(backgroundRect), DensityUtils.dp2px(3), DensityUtils.dp2px(3), paint);

        /**
         * 画提示文字
         */
        paint.setColor(0xffffda2c);
        canvas.drawText(this.text, canvas.getWidth() / 2 - textBounds.width() / 2, canvas.getHeight() * HEIGHT_RATIO, paint);

        // Undoes the rotation so it does not carry over to later drawing on this canvas.
        canvas.restore();
    }

}
