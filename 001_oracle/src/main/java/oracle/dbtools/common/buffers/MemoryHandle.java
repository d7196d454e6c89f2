/*
 * Holds a byte array for reading. Each getStream() call returns a new stream over the same array.
 * close() releases the array, after which getStream() and size() throw IllegalStateException.
 */
package oracle.dbtools.common.buffers;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import oracle.dbtools.common.util.ResourceTracker;

class MemoryHandle implements BufferHandle {

	public MemoryHandle(byte[] bytes) {
		this.bytes = bytes;
		ResourceTracker.track(this.bytes);
	}

	@Override
	public void close() {
		ResourceTracker.release(bytes);
		// Setting null is what marks the handle as disposed; the null checks in getStream() and
		// size() depend on it.
		bytes = null;
	}

	@Override
	public InputStream getStream() throws IOException {
		if (null == bytes) {
			throw new IllegalStateException("Memory buffer has been disposed");
		}
		return ResourceTracker.track(new ByteArrayInputStream(bytes));
	}

	@Override
	public long size() {
		if (null == bytes) {
			throw new IllegalStateException("Memory buffer has been disposed");
		}
		return bytes.length;
	}

	private byte[]	bytes;
}
