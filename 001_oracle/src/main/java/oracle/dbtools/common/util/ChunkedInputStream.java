/*
 * Turns a sequence of byte arrays from a Chunker into one continuous byte stream. The first read
 * fetches the first non-empty chunk. Each read then moves pos forward and pulls the next non-empty
 * chunk once the current one is used up. A null chunk marks end of stream.
 */
package oracle.dbtools.common.util;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;

/**
 * An {@link InputStream} that iterates through chunks of byte arrays supplied by a {@link Chunker}. Empty chunks are
 * skipped, and the end of the stream is reached when the chunker has no more chunks. Closing the stream closes the
 * chunker.
 */
public class ChunkedInputStream extends InputStream {

	private int pos = 0;
	/**
	 * The current chunk, which is never zero-length, or null once the chunker is exhausted.
	 */
	private byte[] chunk;
	private boolean started = false;

	private final Chunker chunker;

	public static interface Chunker extends Iterator<byte[]>, Closeable {

	}

	public ChunkedInputStream(Chunker chunker) {
		this.chunker = chunker;
	}

	@Override
	public void close() throws IOException {
		chunker.close();
		super.close();
	}

	@Override
	public int read() throws IOException {
		start();
		if (chunk == null) {
			return EOS;
		}
		// Masks the byte so 0xFF returns 255 instead of -1, which would signal end of stream.
		int c = unsignedByteToInt(chunk[pos]);
		pos++;
		if (pos >= chunk.length) {
			chunk = advance();
			pos = 0;
		}
		return c;
	}

	@Override
	public int read(byte[] dest, int destOffset, int len) {
		int numRead = 0;
		if (dest == null) {
			throw new NullPointerException();
		} else if ((destOffset < 0) || (len < 0) || (len > dest.length - destOffset)) {
			throw new IndexOutOfBoundsException();
		} else if (len == 0) {
			return 0;
		} else {
			start();
			if (chunk == null) {
				return EOS;
			}

			int outstanding = len;
			// Copies across chunk boundaries. For example, chunks of 3 and 5 bytes with len 6
			// return 6 and leave pos at 3 in the second chunk.
			while (outstanding > 0 && chunk != null) {
				int available = chunk.length - pos;
				int amt = Math.min(available, outstanding);
				System.arraycopy(chunk, pos, dest, destOffset + numRead, amt);
				outstanding -= amt;
				numRead += amt;
				pos += amt;

				if (pos >= chunk.length) {
					chunk = advance();
					pos = 0;
				}
			}
			return numRead;
		}
	}

	protected Chunker getChunker() {
		return chunker;
	}

	private byte[] advance() {
		byte[] chunk = null;
		// Skips empty arrays so that chunk[pos] in read() always indexes a real byte.
		while (chunk == null && chunker.hasNext()) {
			byte[] next = chunker.next();
			if (next.length > 0) {
				chunk = next;
			}
		}
		return chunk;
	}

	private void start() {
		if (!started) {
			chunk = advance();
			started = true;
		}
	}

	private static int unsignedByteToInt(byte b) {
		return (int) b & 0xFF;
	}

	private final static int EOS = -1;

}
