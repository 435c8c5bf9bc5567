/*
 * Stand-in for Matisse's SelectionCreator (the picker library is not served): the picker's
 * settings; forResult opens the system picker for the chosen types.
 */
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.Set;

public final class SelectionCreator {
    private final Activity activity;
    private final Set<MimeType> mimeTypes;
    private int maxSelectable = 1;
    private boolean countable;
    private boolean capture;
    private boolean showSingleMediaType;
    private boolean originalEnable;
    private boolean autoHideToolbarOnSingleTap;
    private int spanCount;
    private int gridExpectedSize;
    private int orientation;
    private CaptureStrategy captureStrategy;
    private ImageEngine imageEngine;

    SelectionCreator(Activity activity, Set<MimeType> mimeTypes) {
        this.activity = activity;
        this.mimeTypes = mimeTypes;
    }

    /**
     * Of these settings only maxSelectable and the types reach forResult; the rest are stored and
     * never read, whereas Matisse applies them all to its own picker.
     */
    public SelectionCreator maxSelectable(int max) {
        maxSelectable = max;
        return this;
    }

    public SelectionCreator countable(boolean on) {
        countable = on;
        return this;
    }

    public SelectionCreator capture(boolean on) {
        capture = on;
        return this;
    }

    public SelectionCreator showSingleMediaType(boolean on) {
        showSingleMediaType = on;
        return this;
    }

    public SelectionCreator originalEnable(boolean on) {
        originalEnable = on;
        return this;
    }

    public SelectionCreator autoHideToolbarOnSingleTap(boolean on) {
        autoHideToolbarOnSingleTap = on;
        return this;
    }

    public SelectionCreator spanCount(int count) {
        spanCount = count;
        return this;
    }

    public SelectionCreator gridExpectedSize(int size) {
        gridExpectedSize = size;
        return this;
    }

    public SelectionCreator restrictOrientation(int requestedOrientation) {
        orientation = requestedOrientation;
        return this;
    }

    public SelectionCreator captureStrategy(CaptureStrategy strategy) {
        captureStrategy = strategy;
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine engine) {
        imageEngine = engine;
        return this;
    }

    public void forResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE);
        String[] types = new String[mimeTypes.size()];
        int i = 0;
        for (MimeType type : mimeTypes) {
            types[i++] = type.mimeTypeName;
        }
        intent.setType(types.length == 1 ? types[0] : "image/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, types);
        // The system picker gets no upper bound, so more than maxSelectable items can come back,
        // unlike Matisse, which stops the picking at the maximum.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1);
        activity.startActivityForResult(intent, requestCode);
    }
}
