/*
 * Response body backed by a ready-made source, keeping the media type as a raw string that is
 * parsed only when contentType is called.
 */
package com.cocos.runtime;

public final class RealResponseBody extends ResponseBody2 {

    public final String mediaType;
    public final long contentLength;
    public final BufferedSource source;

    public RealResponseBody(String mediaType, long contentLength, BufferedSource source) {
        this.mediaType = mediaType;
        this.contentLength = contentLength;
        this.source = source;
    }

    @Override
    public MediaType contentType() {
        String mediaType = this.mediaType;
        // A null string gives a null content type without calling parse; a non-null one is parsed
        // again on each call, not cached.
        return mediaType != null ? MediaType.parse(mediaType) : null;
    }

    @Override
    public long contentLength() {
        // Returns the length as given to the constructor; nothing checks it against the source.
        return contentLength;
    }

    @Override
    public BufferedSource source() {
        return source;
    }
}
