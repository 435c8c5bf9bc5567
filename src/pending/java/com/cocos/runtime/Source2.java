/*
 * Wraps a size-limited stream as an InputStream whose reads pass through FileUtils.read and then
 * feed each chunk to a decoder supplied by the subclass. For DEFLATE entries the bytes of the
 * latest read are also copied to the start of historyBuffer. readFully instead reads the inner
 * stream directly, so its bytes skip both the decoder and the history.
 */
package com.cocos.runtime;

import java.io.IOException;
import java.io.InputStream;

public abstract class Source2<T extends Decrypter> extends InputStream {
    public byte[] singleByteBuffer = new byte[1];
    // 当前输入流
    public LimitedInputStream source;
    public T checksum;
    // 记录前一次读取的数据
    public byte[] historyBuffer;
    public ContentInfo contentInfo;

    /**
     * Called from the constructor before the contentInfo field is assigned, so implementations
     * must use the parameter, not the field.
     */
    public abstract T createDecoder(ContentInfo contentInfo, char[] unusedCharsPossibly) throws IOException;

    public void attachStream(InputStream inputStream) throws IOException {
    }

    @Override
    public int read() throws IOException {
        if (read(this.singleByteBuffer) == -1) {
            return -1;
        } else {
            // Masking turns the signed byte into 0 to 255, so a byte of -1 is returned as 255 and
            // cannot be mistaken for end of stream.
            return this.singleByteBuffer[0] & 255;
        }
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        return this.read(buffer, 0, buffer.length);
    }

    public Source2(LimitedInputStream source, ContentInfo contentInfo, char[] unusedCharsPossibly, int readPartialBlockSize) throws IOException {
        this.source = source;
        this.checksum = this.createDecoder(contentInfo, unusedCharsPossibly);
        this.contentInfo = contentInfo;
        if (FileUtils.compressionMethod(contentInfo).equals(CompressionMethod.DEFLATE)) {
            this.historyBuffer = new byte[readPartialBlockSize];
        }
    }

    public int readFully(byte[] buffer) throws IOException {
        LimitedInputStream inputStream = this.source;
        // 获取实际读取到的字节数
        int actualRead = Math.max(inputStream.in.read(buffer), 0);
        // 判断读取到的字节数是否是期望读取的大小
        if (actualRead != buffer.length) {
            // 没有读取期望数据的大小情况下, 继续读取
            int remaining = buffer.length - actualRead;
            int totalReadByteNum = 0;
            // After the first read, up to 15 more attempts fill the rest; e.g. a 10-byte buffer
            // with 4 bytes from the first read asks for the remaining 6, and an end-of-stream
            // result stops the loop early.
            for (int i = 0; actualRead < buffer.length && totalReadByteNum != -1 && i < 15; ++i) {
                totalReadByteNum = inputStream.in.read(buffer, actualRead, remaining);
                if (totalReadByteNum > 0) {
                    actualRead += totalReadByteNum;
                    remaining -= totalReadByteNum;
                }
            }
            // 经过重试限次后还是未读取到期望的字节数, 抛出异常
            if (actualRead != buffer.length) {
                throw new IOException("Cannot read fully into byte buffer");
            }
        }

        return actualRead;
    }

    public void close() throws IOException {
        this.source.in.close();
    }

    public int read(byte[] buffer, int offset, int length) throws IOException {
        int readBytes = FileUtils.read(this.source, buffer, offset, length);
        if (readBytes > 0) {
            if (this.historyBuffer != null) {
                System.arraycopy(buffer, offset, this.historyBuffer, 0, readBytes);
            }

            this.checksum.update(buffer, offset, readBytes);
        }

        return readBytes;
    }
}
