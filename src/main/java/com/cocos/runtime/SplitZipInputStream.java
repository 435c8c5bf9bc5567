package com.cocos.runtime;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

/**
 * An InputStream wrapper for a zip file that may be divided into splits. The
 * wrapper manages the logic of switching between multiple file splits
 * transparently.
 */
public abstract class SplitZipInputStream extends InputStream {

	/** The zip file that is split. */
	public File file;

	/** The split file to read from (may point to a split or to the zip itself). */
	public RandomAccessFile splitFile;

	/** The current split index. */
	public int splitIndex = 0;

	/** Whether the zip file is split or not. */
	public boolean splitEnabled;

	/** Convenience single byte. */
	public byte[] singleByte = new byte[1];

	/**
	 * Creates a new instance of this class that wraps the zip, given whether it
	 * is split and the index of the initial split.
	 * <p>
	 * The initial split index is only used if the zip file is split.
	 *
	 * @param zip        the zip file that contains split
	 * @param splitEnabled true if the zip file is split
	 * @param splitIndex   the index of the initial split
	 */
	public SplitZipInputStream(File zip, boolean splitEnabled, int splitIndex)
			throws FileNotFoundException
	{
		// The zip itself is opened first even when split; the initial split index is only
		// recorded, and no split file is opened here.
		this.splitFile = new RandomAccessFile(zip, FileMode.READ.getMode());
		this.file = zip;
		this.splitEnabled = splitEnabled;
		if (this.splitEnabled) {
			this.splitIndex = splitIndex;
		}
	}

	/**
	 * Gets the file split given its index.
	 *
	 * @param index   the split index
	 *
	 * @return        the file split
	 */
	public abstract File getSplitFile(int index) throws IOException;

	/**
	 * Opens the file split, given an index.
	 *
	 * @param index   the file split index, should be a positive value >= 0.
	 */
	public void openSplit(int index) throws IOException {
		File split = getSplitFile(index);
		if (!split.exists()) {
			throw new FileNotFoundException("zip split file does not exist: " + split);
		}

		// The old handle is closed only after the next split is known to exist, so a missing split
		// leaves the current one open and readable.
		splitFile.close();
		splitFile = new RandomAccessFile(split, "r");
	}

	@Override
	public void close() throws IOException {
		if (splitFile != null) {
			splitFile.close();
		}
	}

	@Override
	public int read() throws IOException {
		// Masking maps the byte to 0..255, so a 0xFF byte is not mistaken for the -1 end-of-stream
		// value.
		return read(singleByte) == -1 ? -1 : singleByte[0] & 0xff;
	}

	@Override
	public int read(byte[] buffer) throws IOException {
		return read(buffer, 0, buffer.length);
	}

	@Override
	public int read(byte[] buffer, int offset, int len) throws IOException {
		int read = splitFile.read(buffer, offset, len);
		// On a split zip, any short read moves to the next split; if that split does not exist,
		// openSplit throws FileNotFoundException.
		if (len != read || read == -1) {
			// Continue reading from the next split when the current one runs out.
			if (splitEnabled) {
				openSplit(splitIndex + 1);
				// Incremented only after openSplit succeeds, so a failed open leaves the index
				// unchanged.
				splitIndex++;
				// An end-of-split -1 counts as zero bytes, so the next split fills from the start.
				// Example: len 100 with 30 read leaves up to 70 for the next split.
				read = Math.max(read, 0);
				int splitRead = splitFile.read(buffer, offset + read, len - read);
				// If the next split yields nothing, the earlier count is kept.
				read = splitRead > 0 ? read + splitRead : read;
			}
		}
		return read;
	}

}
