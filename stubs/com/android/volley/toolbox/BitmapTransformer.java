/*
 * Stand-in for the bitmap transformer of the volley fork that the app was built with (real volley
 * has none): an image view applies it to a loaded bitmap before showing it, and glide requests
 * take it as a bitmap transformation (keyed by its class).
 */
package com.android.volley.toolbox;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public abstract class BitmapTransformer extends BitmapTransformation {
    public abstract Bitmap transform(Bitmap source);

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return transform(toTransform);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(getClass().getName().getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass();
    }

    @Override
    public int hashCode() {
        return getClass().getName().hashCode();
    }
}
