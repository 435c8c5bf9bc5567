/*
 * Declares a readable byte source that is both a Source2 and a ReadableByteChannel and exposes its
 * Buffer2. It offers reads of big- and little-endian integers, decimal longs, UTF-8 text, charset
 * strings and byte strings, and lookahead through require, indexOf and rangeEquals.
 */
package com.cocos.runtime;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

public interface ByteSource extends Source2, ReadableByteChannel {
    Buffer2 buffer();

    boolean exhausted();

    void require(long byteCount) throws EOFException;

    byte readByte();

    short readShort();

    int readInt();

    long readLong();

    short readShortLe();

    int readIntLe();

    long readLongLe();

    long readDecimalLong();

    String readUtf8(long byteCount);

    String readUtf8Line();

    String readString(Charset charset);

    ByteString readByteString(long byteCount);

    byte[] readByteArray(long byteCount) throws EOFException;

    void readInto(Buffer2 sink, long byteCount) throws EOFException;

    void readFully(byte[] sink) throws EOFException;

    void skip(long byteCount);

    long indexOf(byte b);

    boolean rangeEquals(long offset, ByteString bytes);

    InputStream inputStream();
}
