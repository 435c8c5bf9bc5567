/*
 * Abstract record of one request: its key, status, length, three timestamps that start at zero,
 * chunks, raw payload and lifecycle flags, all public mutable fields that callers read and write
 * directly.
 */
package com.cocos.runtime;

import java.util.List;

public abstract class AbstractRequestRecord extends BaseEntry {

    public String key;

    public int statusCode;

    public long contentLength;

    public SeekState handshake;

    public long createdAt = 0L;

    public long lastAccessAt = 0L;

    public long expiresAt = 0L;

    public CompressionMethod body;

    public RecordSource source;

    public List<RecordChunk> chunks;

    public byte[] payload;

    public EncryptionMethod state = EncryptionMethod.NONE;

    public boolean finished;

    public boolean reused;

    public boolean closed;

    public boolean cacheable;

    /**
     * Equality depends only on key, so records of any subclass with equal keys compare equal
     * whatever their other fields hold.
     */
    public boolean equals(final Object another) {
        if (another == null) {
            return false;
        } else if (!(another instanceof AbstractRequestRecord)) {
            return false;
        } else {
            return (this.key).equals(((AbstractRequestRecord) another).key);
        }
    }

}
