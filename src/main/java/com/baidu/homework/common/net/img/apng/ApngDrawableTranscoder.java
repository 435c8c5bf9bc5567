/*
 * Wraps the frame decoder from ApngFrameDecoder in an APNGDrawable and hands it to Glide as a
 * plain Drawable resource. Its size comes from the decoder and its recycling from the drawable.
 */
package com.baidu.homework.common.net.img.apng;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.drawable.DrawableResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.github.penfeizhou.animation.apng.APNGDrawable;
import com.github.penfeizhou.animation.apng.decode.APNGDecoder;
import com.github.penfeizhou.animation.decode.FrameSeqDecoder;

/**
 * Shows a decoded APNG as an animating drawable.
 */
public class ApngDrawableTranscoder implements ResourceTranscoder<FrameSeqDecoder, Drawable> {
    @Override
    public Resource<Drawable> transcode(@NonNull Resource<FrameSeqDecoder> toTranscode, @NonNull Options options) {
        final FrameSeqDecoder decoder = toTranscode.get();
        final APNGDrawable apngDrawable = new APNGDrawable((APNGDecoder) decoder);
        // Autoplay is switched off, so this code never starts the animation itself.
        apngDrawable.setAutoPlay(false);
        return new DrawableResource<Drawable>(apngDrawable) {
            @NonNull
            @Override
            public Class<Drawable> getResourceClass() {
                // Reports Drawable rather than APNGDrawable, matching the transcoder's declared
                // output type.
                return Drawable.class;
            }

            @Override
            public int getSize() {
                // Size comes from the decoder's own memory count, which Glide uses for cache
                // accounting.
                return decoder.getMemorySize();
            }

            @Override
            public void recycle() {
                // Recycling only stops playback; the decoder is not stopped here.
                apngDrawable.stop();
            }
        };
    }
}
