/*
 * Wraps an existing stream without copying it. getStream() returns that same stream and may be
 * called only once, because the wrapped stream can be read only once. size() is unsupported, since
 * the length is unknown without reading the stream.
 */
package oracle.dbtools.common.buffers;

import java.io.IOException;
import java.io.InputStream;

import oracle.dbtools.common.util.ResourceTracker;

class PassThroughBuffer implements BufferHandle {

	public PassThroughBuffer(InputStream stream) {
		this.stream = stream;
		ResourceTracker.track(stream);
	}

	@Override
	public void close() throws IOException {
		// The wrapped stream is closed here whether or not getStream() ever handed it out.
		stream.close();
		ResourceTracker.release(stream);
	}

	@Override
	public InputStream getStream() throws IOException {
		if (dereferenced) {
			throw new IllegalStateException("PassThroughBuffer.getStream() must be called once and once only");
		}

		// The flag is set before returning, so any second call throws instead of giving out a
		// stream that is already partly read.
		dereferenced = true;
		return stream;
	}

	@Override
	public long size() {
		throw new UnsupportedOperationException("PassThroughBuffer does not support the size() operation");
	}

	private boolean	dereferenced	= false;

	private final InputStream	stream;
}
