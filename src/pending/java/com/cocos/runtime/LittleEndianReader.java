package com.cocos.runtime;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/**
 * Helper class for reading little-endian values.
 */
public class LittleEndianReader {

	/**
	 * Shared scratch buffers, so one instance must not be used by several threads at once.
	 */
	public final byte[] shortBuffer = new byte[2];

	public final byte[] intBuffer = new byte[4];

	public final byte[] longBuffer = new byte[8];

	/**
	 * Reads a little-endian 64-bit value from the buffer, starting at the given
	 * offset.
	 * <p>
	 * Please note that Java long is always signed, so values with the highest
	 * bit set are returned as negative numbers.
	 * <p>
	 * If fewer than 8 bytes are available, the missing bytes are read as zero.
	 *
	 * @param buffer
	 *            the buffer to read the value from
	 * @param offset
	 *            the offset to start to read (long)
	 * @return the read long value
	 */
	public long readLong(byte[] buffer, int offset) {
		// Clear stale bytes if fewer than 8 bytes remain.
		if (buffer.length - offset < 8) { // 8 bytes
			// Example: with 5 bytes left, bytes 5..7 read as zero, so the result stays below 2^40.
			Arrays.fill(longBuffer, (byte) 0);
		}

		System.arraycopy(buffer, offset, longBuffer, 0, buffer.length - offset < 8 ? buffer.length - offset : 8);

		// Each byte is masked before shifting so sign extension cannot spill into higher bytes;
		// byte 0x80 at index 0 adds 128, not -128.
		return (((long)longBuffer[7] & 0xff) << 8 * 7) + (((long)longBuffer[6] & 0xff) << 8 * 6) +
				(((long)longBuffer[5] & 0xff) << 8 * 5) + (((long)longBuffer[4] & 0xff) << 8 * 4) +
				(((long)longBuffer[3] & 0xff) << 8 * 3) + (((long)longBuffer[2] & 0xff) << 8 * 2) +
				(((long)longBuffer[1] & 0xff) << 8) + (longBuffer[0] & 0xff);
	}

	/**
	 * Reads a little-endian 32-bit int.
	 * <p>
	 * Important: Java ints are signed, so values with the highest bit set are
	 * returned as negative numbers.
	 *
	 * @param buffer
	 *            the buffer to read the int value from
	 * @param offset
	 *            the offset in the buffer
	 *
	 * @return        the read int
	 */
	public int readInt(byte[] buffer, int offset) {
		// Example: bytes 01 02 03 04 give 0x04030201. Needs four bytes from offset, or
		// ArrayIndexOutOfBoundsException is thrown.
		return 0x0000 | (buffer[offset] & 0xff) | (buffer[offset + 1] & 0xff) << 8 | (buffer[offset + 2] & 0xff) << 16
				| (buffer[offset + 3] & 0xff) << 24;
	}

	/**
	 * Fills the buffer with the given number of bytes or throws an exception.
	 *
	 * @param in
	 *            the input stream to read from
	 * @param buffer
	 *            the buffer to fill
	 * @param length
	 *            the number of bytes to read
	 * @throws IOException
	 *             thrown either if buffer isn't filled or it hits an read error
	 */
	public final void readFully(InputStream in, byte[] buffer, int length) throws IOException {
		// Any count other than length is reported as corrupt zip data.
		if (InputStreamHelper.readFully(in, buffer, 0, length) != length) {
			throw new ZipDataException("Could not fill buffer");
		}
	}

	/**
	 * Reads a little-endian unsigned short (16-bit unsigned number, from 0 to 65535).
	 *
	 * @param buffer
	 *            the buffer to read a small value from
	 * @param offset
	 *            the offset to start to read
	 * @return the read short value (never negative)
	 */
	public int readShort(byte[] buffer, int offset) {
		// Example: bytes FF FF give 65535, since both bytes are masked before combining.
		return 0x0000 | (buffer[offset] & 0xff) | ((buffer[offset + 1] & 0xff) << 8);
	}

}
