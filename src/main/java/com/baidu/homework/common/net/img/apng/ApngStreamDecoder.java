/*
 * Turns a Glide input stream into an animated-PNG FrameSeqDecoder resource. handles asks the APNG
 * parser whether the stream is an APNG. decode copies the whole stream into a direct ByteBuffer
 * and passes it, with the target size and options, to the shared ApngFrameDecoder.
 */
package com.baidu.homework.common.net.img.apng;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.github.penfeizhou.animation.apng.decode.APNGParser;
import com.github.penfeizhou.animation.decode.FrameSeqDecoder;
import com.github.penfeizhou.animation.io.StreamReader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * The stream side of the APNG decoding: reads the data into memory and hands it to the frame
 * decoder.
 */
public class ApngStreamDecoder implements ResourceDecoder<InputStream, FrameSeqDecoder> {
    private final ApngFrameDecoder frameDecoder;

    public ApngStreamDecoder(ApngFrameDecoder frameDecoder) {
        this.frameDecoder = frameDecoder;
    }

    @Override
    public boolean handles(@NonNull InputStream source, @NonNull Options options) throws IOException {
        // Wraps the stream in a StreamReader so the parser can read the leading bytes to decide.
        return APNGParser.isAPNG(new StreamReader(source));
    }

    @Override
    public Resource<FrameSeqDecoder> decode(@NonNull InputStream source, int width, int height,
                                            @NonNull Options options) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[16 * 1024];
        for (int n; (n = source.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        // The buffer is sized to exactly the bytes read, and flip then sets position 0 and limit
        // to that size, so the frame decoder sees the whole image; for example, 40000 bytes arrive
        // as reads of 16384, 16384 and 7232.
        ByteBuffer data = ByteBuffer.allocateDirect(out.size());
        data.put(out.toByteArray()).flip();
        return frameDecoder.decode(data, width, height, options);
    }
}
