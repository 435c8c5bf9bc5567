/*
 * Stand-in for the bitmap transformer of the volley fork that the app was built with (real volley
 * has none): an image view applies it to a loaded bitmap before showing it.
 */
package com.android.volley.toolbox;

import android.graphics.Bitmap;

public abstract class BitmapTransformer {
    public abstract Bitmap transform(Bitmap source);
}
