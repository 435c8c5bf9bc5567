/*
 * Plugs APNG into Glide's decoding chain for ByteBuffer sources. handles checks the bytes for an
 * animated PNG, and decode wraps those same bytes in an APNGDecoder that the two transcoders
 * consume.
 */
package com.baidu.homework.common.net.img.apng;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.github.penfeizhou.animation.apng.decode.APNGDecoder;
import com.github.penfeizhou.animation.apng.decode.APNGParser;
import com.github.penfeizhou.animation.decode.FrameSeqDecoder;
import com.github.penfeizhou.animation.io.ByteBufferReader;
import com.github.penfeizhou.animation.loader.ByteBufferLoader;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Lets Glide decode animated PNG data into a frame decoder; other images are left to Glide's own
 * decoders.
 */
public class ApngFrameDecoder implements ResourceDecoder<ByteBuffer, FrameSeqDecoder> {
    @Override
    public boolean handles(@NonNull ByteBuffer source, @NonNull Options options) throws IOException {
        // Reads a duplicate, so the check does not move the source buffer's position that later
        // decoders read from.
        return APNGParser.isAPNG(new ByteBufferReader(source.duplicate()));
    }

    @Override
    public Resource<FrameSeqDecoder> decode(@NonNull final ByteBuffer source, int width, int height,
                                            @NonNull Options options) throws IOException {
        // A duplicate shares the bytes but keeps its own position and limit, so the decoder's
        // reads never disturb Glide's buffer.
        final ByteBuffer data = source.duplicate();
        final FrameSeqDecoder decoder = new APNGDecoder(new ByteBufferLoader() {
            @Override
            public ByteBuffer getByteBuffer() {
                // Rewinding on every call lets the decoder read the data from the start each time
                // it asks for it.
                data.position(0);
                return data;
            }
        }, null);
        return new Resource<FrameSeqDecoder>() {
            @NonNull
            @Override
            public Class<FrameSeqDecoder> getResourceClass() {
                return FrameSeqDecoder.class;
            }

            @NonNull
            @Override
            public FrameSeqDecoder get() {
                return decoder;
            }

            @Override
            public int getSize() {
                // The size is the encoded byte count, not the memory of decoded frames.
                return data.limit();
            }

            @Override
            public void recycle() {
                decoder.stop();
            }
        };
    }
}
