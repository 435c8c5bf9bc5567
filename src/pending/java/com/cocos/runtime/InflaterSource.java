/*
 * Decompresses raw deflate data pulled from a wrapped Source2, refilling an input buffer whenever
 * the Inflater runs dry. All read overloads funnel into the three-argument read. Once an entry
 * ends, unreadRemaining pushes the compressed bytes the Inflater did not consume back onto a
 * PushbackInputStream. finishEntry or close release the Inflater's native resources.
 */
package com.cocos.runtime;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public class InflaterSource extends ForwardingSource2
{
    /**
     * Size of the last chunk read from the source; unreadRemaining uses it to locate the leftover
     * bytes.
     */
    public int bytesRead;
    /**
     * The true argument selects raw deflate, with no zlib header or checksum.
     */
    public Inflater inflater = new Inflater(true);
    public byte[] inputBuffer;
    public byte[] singleByte = new byte[1];

    public InflaterSource(Source2 source, int bufferSize)
    {
        super(source);
        this.inputBuffer = new byte[bufferSize];
    }

    @Override
    public void finishEntry(InputStream stream)
        throws IOException
    {
        if (this.inflater != null)
        {
            this.inflater.end();
            this.inflater = null;
        }
        this.source.endEntry(stream);
    }

    @Override
    public void close()
        throws IOException
    {
        if (this.inflater != null)
            this.inflater.end();
        this.source.close();
    }

    @Override
    public int read()
        throws IOException
    {
        if (read(this.singleByte) == -1)
            return -1;
        // Masking keeps byte 0xFF as 255, so it cannot be mistaken for the -1 end-of-stream value.
        return 0xFF & this.singleByte[0];
    }

    @Override
    public int read(byte[] buffer)
        throws IOException
    {
        return read(buffer, 0, buffer.length);
    }

    @Override
    public int read(byte[] buffer, int offset, int length)
        throws IOException
    {
        try
        {
            while (true)
            {
                int count = this.inflater.inflate(buffer, offset, length);
                if (count != 0)
                    return count;
                // A finished stream or one needing a dictionary ends the read with -1; if the
                // source ends before that, EOFException is thrown.
                if ((this.inflater.finished()) || (this.inflater.needsDictionary()))
                    break;
                if (this.inflater.needsInput())
                {
                    this.bytesRead = this.source.read(this.inputBuffer, 0, this.inputBuffer.length);
                    if (this.bytesRead == -1)
                        throw new EOFException("Unexpected end of input stream");
                    this.inflater.setInput(this.inputBuffer, 0, this.bytesRead);
                }
            }
            return -1;
        }
        catch (DataFormatException e)
        {
            throw new IOException(e);
        }
    }

    @Override
    public void unreadRemaining(PushbackInputStream stream)
        throws IOException
    {
        int remaining = this.inflater.getRemaining();
        if (remaining > 0)
        {
            // With bytesRead 100 and remaining 30, the 30 bytes starting at offset 70 are unread.
            stream.unread(this.source.lastReadRawData, 0 + (this.bytesRead - remaining), remaining);
        }
    }
}
