/*
 * Draws a half-transparent black overlay with a transparent rounded cut-out, so one region
 * underneath stands out. The hole can be given as explicit coordinates or a RectF. Through
 * setHoleArea(View, View, listener) it is instead taken from a target view's laid-out position,
 * measured against an ancestor and padded slightly. That variant waits for the target's first
 * pre-draw pass. onDraw paints the mask into an offscreen layer and then erases the hole with a
 * DST_OUT paint; it draws nothing until a hole area has been set.
 */
package com.baidu.homework.activity.user;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import com.baidu.homework.common.ui.util.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Mask带洞
 */
public class MaskWithRectView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Paint maskPaint;
    private Paint holePaint;
    private RectF holeArea;
    private Path circlePath;

    public MaskWithRectView(Context context) {
        super(context);
        init();
    }

    public MaskWithRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 978, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        maskPaint = new Paint();
        // An alpha of 0x7f is 127 out of 255, roughly half opacity.
        maskPaint.setColor(Color.argb(0x7f, 0, 0, 0));
        maskPaint.setStyle(Paint.Style.FILL);
        holePaint = new Paint();
        holePaint.setColor(0xff000000);
        // DST_OUT keeps the destination only where the source is transparent; with opaque black,
        // every pixel the hole shape covers is cleared.
        holePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        holePaint.setAntiAlias(true);
    }

    public void setHoleArea(int left, int top, int right, int bottom) {
        if (PatchProxy.proxy(new Object[]{new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)}, this, changeQuickRedirect, false, 979, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Coordinates are in this view's own pixel space.
        holeArea = new RectF(left, top, right, bottom);
        initHolePath();
    }

    public void setHoleArea(RectF holeArea) {
        if (PatchProxy.proxy(new Object[]{holeArea}, this, changeQuickRedirect, false, 980, new Class[]{RectF.class}, Void.TYPE).isSupported) {
            return;
        } else {
            // Stores the caller's rect object itself, so later changes to that object move the
            // hole on the next draw; getHoleArea returns the same object.
            this.holeArea = holeArea;
            initHolePath();
        }
    }

    public void setHoleArea(final View target, final View relative, final OnHoleReadyListener listener) {
        if (PatchProxy.proxy(new Object[]{target, relative, listener}, this, changeQuickRedirect, false, 981, new Class[]{View.class, View.class, OnHoleReadyListener.class}, Void.TYPE).isSupported) {
            return;
        } else {
            target.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean onPreDraw() {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 988, new Class[0], Boolean.TYPE);
                    if (result.isSupported) {
                        return ((Boolean) result.result).booleanValue();
                    }
                    // The listener removes itself first, so this body runs only on the first
                    // pre-draw after registration.
                    target.getViewTreeObserver().removeOnPreDrawListener(this);
                    int paddingPxForX = DensityUtils.dp2px(10);
                    int paddingPxForY = DensityUtils.dp2px(5);
                    int left = getRelativeLeft(target, relative);
                    int top = getRelativeTop(target, relative);
                    int width = target.getMeasuredWidth();
                    int height = target.getMeasuredHeight();
                    // Example: at density 2 the paddings are 20 px and 10 px, so a 200x50 target
                    // at (40,100) produces the hole (20,90,260,160).
                    setHoleArea(left - paddingPxForX, top - paddingPxForY, left + width + paddingPxForX, top + height + paddingPxForY);
                    // listener must be non-null. onReady runs after the hole is stored, so it can
                    // already read getHoleArea.
                    listener.onReady();
                    invalidate();
                    // Returning false cancels the current draw pass, and invalidate schedules a
                    // new one that includes the hole.
                    return false;
                }
            });
        }
    }

    public interface OnHoleReadyListener {
        void onReady();
    }

    public RectF getHoleArea() {
        return holeArea;
    }

    private int getRelativeLeft(View myView, View relative) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{myView, relative}, this, changeQuickRedirect, false, 982, new Class[]{View.class, View.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Adds getLeft values up the parent chain until the parent is relative, so relative must
        // be an ancestor of myView. Example: a view at left 12 inside a container at left 30,
        // whose parent is relative, gives 42.
        if (myView.getParent() == relative)
            return myView.getLeft();
        else
            return myView.getLeft() + getRelativeLeft((View) myView.getParent(), relative);
    }

    private int getRelativeTop(View myView, View relative) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{myView, relative}, this, changeQuickRedirect, false, 983, new Class[]{View.class, View.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Uses the same walk as getRelativeLeft, adding top offsets instead.
        if (myView.getParent() == relative)
            return myView.getTop();
        else
            return myView.getTop() + getRelativeTop((View) myView.getParent(), relative);
    }

    private void initHolePath() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 984, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (circlePath == null) {
            circlePath = new Path();
        }
        circlePath.reset();
        // The circle is centred on the rect with a radius of half its height: for (0,20,100,60)
        // that is centre (50,40) and radius 20.
        circlePath.addCircle((holeArea.right + holeArea.left) / 2, (holeArea.bottom + holeArea.top) / 2, (holeArea.bottom - holeArea.top) / 2, Path.Direction.CW);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 985, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);
        if (holeArea != null) {
            // The offscreen layer limits DST_OUT to the mask just drawn; without it, the hole
            // would also erase content already on the canvas beneath this view.
            int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
            canvas.drawRect(0, 0, getWidth(), getHeight(), maskPaint);
            // A 100 px corner radius is larger than half the height of smaller holes; radii that
            // do not fit are scaled down, which gives the hole fully rounded ends.
            canvas.drawRoundRect(holeArea, 100, 100, holePaint);
            canvas.restoreToCount(layer);
        }
    }
}
