/*
 * Keeps written content in memory. open() starts a new ByteArrayOutputStream; acquire() copies its
 * current bytes into a MemoryHandle, so writes made after acquire() do not show in that handle.
 */
package oracle.dbtools.common.buffers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import oracle.dbtools.common.util.ResourceTracker;

class MemoryBuffer implements StreamBuffer {

	@Override
	public BufferHandle acquire() {
		if (null == bytes) {
			throw new IllegalStateException("No buffer yet created");
		}
		return new MemoryHandle(bytes.toByteArray());
	}

	@Override
	public OutputStream open() throws IOException {
		bytes = new ByteArrayOutputStream();
		return ResourceTracker.track(bytes);
	}

	@Override
	public String toString() {
		if (null != bytes) {
			// The text is the byte count so far, for example "128" after 128 bytes are written, or
			// "0" before open().
			return "" + bytes.size();
		}
		return "0";
	}

	/**
	 * Requires a prior open(); until then the field is null.
	 */
	byte[] bytes() {
		return bytes.toByteArray();
	}



	private ByteArrayOutputStream	bytes	= null;
}
