/*
 * Wraps a stream so that reads stop after limit bytes, where -1 means no limit. Every read path
 * funnels into the three-argument read, which counts bytes in bytesRead.
 */
package com.cocos.runtime;

import java.io.IOException;
import java.io.InputStream;

public class LimitedInputStream extends InputStream {
    public InputStream in;
    public long limit;
    public long bytesRead = 0;

    public LimitedInputStream(InputStream in, long limit) {
        this.in = in;
        this.limit = limit;
    }

    @Override
    public void close() throws IOException {
        in.close();
    }

    public byte[] singleByte = new byte[1];

    @Override
    public int read() throws IOException {
        // Goes through read(byte[]) so that the single byte counts against the limit like any
        // other byte.
        if (read(singleByte) == -1) {
            return -1;
        } else {
            return singleByte[0] & 0xFF;
        }
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        return read(buffer, 0, buffer.length);
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        if (limit != -1) {
            if (bytesRead >= limit) {
                return -1;
            } else {
                long remaining = limit - bytesRead;
                // Clamps the request, e.g. limit 100, bytesRead 90 and length 64 give length 10;
                // the cast cannot overflow because remaining is below an int length here.
                if (length > remaining) length = (int)remaining;
            }
        }
        int bytesNow = in.read(buffer, offset, length);
        // End of stream (-1) and zero-byte reads leave the count unchanged.
        if (bytesNow > 0) bytesRead += bytesNow;
        return bytesNow;
    }
}
