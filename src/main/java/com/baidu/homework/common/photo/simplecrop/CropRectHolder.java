/*
 * Keeps an image's bounds in bitmap pixels next to the same bounds after a Matrix has been
 * applied, so callers can read where the transformed image lies. initRects creates both rectangles
 * and maps them once. mapRect recomputes only the mapped one whenever the matrix changes, always
 * starting from the fixed original rect. Each getter reads a rect directly, so it throws
 * NullPointerException until initRects has run.
 */
package com.baidu.homework.common.photo.simplecrop;

import android.graphics.Matrix;
import android.graphics.RectF;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 记录图片原始区域及经矩阵变换后的区域
 */
public class CropRectHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Spans (0, 0) to (width, height) and is not changed after initRects, so every remap starts
     * from the untransformed bounds.
     */
    private RectF originalRect;
    private RectF mappedRect;

    public CropRectHolder() {
    }

    /**
     * width and height are the image size in bitmap pixels. This must be called before any
     * getter, because both rectangles stay null until then.
     */
    public void initRects(Matrix matrix, int width, int height) {
        Object[] args = new Object[]{matrix, width, height};
        Class[] argTypes = new Class[]{Matrix.class, Integer.TYPE, Integer.TYPE};
        // When a hot patch handles this call, the body below is skipped.
        if (PatchProxy.proxy(args, this, changeQuickRedirect, false, 3751, argTypes, Void.TYPE).isSupported) {
            return;
        }
        this.originalRect = new RectF(0.0f, 0.0f, (float)width, (float)height);
        this.mappedRect = new RectF();
        // Maps the rect at once so the getters are valid straight after initialisation.
        this.mapRect(matrix);
    }

    public void mapRect(Matrix matrix) {
        Object[] args = new Object[]{matrix};
        Class[] argTypes = new Class[]{Matrix.class};
        if (PatchProxy.proxy(args, this, changeQuickRedirect, false, 3752, argTypes, Void.TYPE).isSupported) {
            return;
        }
        // Writes the axis-aligned bounding box of the transformed original into mappedRect; e.g. a
        // scale of 2 plus a translation of (10, 0) turns a 100x50 image into left 10, right 210,
        // top 0, bottom 100.
        matrix.mapRect(this.mappedRect, this.originalRect);
    }

    public float getLeft() {
        return this.mappedRect.left;
    }

    public float getRight() {
        return this.mappedRect.right;
    }

    public float getWidth() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3753, new Class[0], Float.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Float)patchProxyResult.result).floatValue();
        }
        // right minus left of the mapped rect, in the matrix's target coordinates.
        return this.mappedRect.width();
    }

    public float getTop() {
        return this.mappedRect.top;
    }

    public float getBottom() {
        return this.mappedRect.bottom;
    }

    public float getHeight() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3754, new Class[0], Float.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Float)patchProxyResult.result).floatValue();
        }
        return this.mappedRect.height();
    }

    public float getOriginalRight() {
        return this.originalRect.right;
    }

    public float getOriginalBottom() {
        return this.originalRect.bottom;
    }
}
