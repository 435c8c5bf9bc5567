package com.cocos.runtime;

/**
 * 资源响应体
 */
public class StreamBody extends ResponseBody2 {
    public final long length;
    public final ByteSource stream;

    public StreamBody(MediaType mediaType, long length, ByteSource stream) {
        this.length = length;
        this.stream = stream;
    }

    @Override
    public MediaType contentType() {
        // The media type given to the constructor is not stored, so this always returns null.
        return null;
    }

    @Override
    public long contentLength() {
        return length;
    }

    @Override
    public ByteSource source() {
        return stream;
    }
}
