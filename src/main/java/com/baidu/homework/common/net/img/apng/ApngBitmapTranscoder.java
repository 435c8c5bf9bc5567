/*
 * Gives Glide a Bitmap for an APNG that ApngFrameDecoder has decoded. The frame comes from the
 * frame decoder and is wrapped so that Glide's pool manages it.
 */
package com.baidu.homework.common.net.img.apng;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.github.penfeizhou.animation.decode.FrameSeqDecoder;

import java.io.IOException;

/**
 * A still of a decoded APNG, for a caller that asks for a Bitmap: its first frame.
 */
public class ApngBitmapTranscoder implements ResourceTranscoder<FrameSeqDecoder, Bitmap> {
    private final BitmapPool bitmapPool;

    public ApngBitmapTranscoder(BitmapPool bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    @Override
    public Resource<Bitmap> transcode(@NonNull Resource<FrameSeqDecoder> toTranscode, @NonNull Options options) {
        try {
            // BitmapResource.obtain ties the bitmap to bitmapPool, so Glide can hand it back to
            // the pool when the resource is recycled.
            return BitmapResource.obtain(toTranscode.get().getFrameBitmap(0), bitmapPool);
        } catch (IOException e) {
            // A read failure yields null instead of a resource.
            return null;
        }
    }
}
