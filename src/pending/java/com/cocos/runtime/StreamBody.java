/*
 * Wraps a media type, a byte count and a byte source fixed at construction, and returns each one
 * unchanged from the overrides.
 */
package com.cocos.runtime;

/**
 * 资源响应体
 */
public class StreamBody extends ResponseBody2 {
    public final long length;
    public final ByteSource stream;
    private final MediaType mediaType;

    public StreamBody(MediaType mediaType, long length, ByteSource stream) {
        this.mediaType = mediaType;
        this.length = length;
        this.stream = stream;
    }

    @Override
    public MediaType contentType() {
        // Returns the media type given to the constructor.
        return mediaType;
    }

    @Override
    public long contentLength() {
        // Reports the length as passed in, with no check against the bytes the source yields.
        return length;
    }

    @Override
    public ByteSource source() {
        // Every call returns the same source object.
        return stream;
    }
}
