/*
 * Gives read access to a buffer's temp file. close() deletes the file and untracks it; getStream()
 * and size() check that the file still exists and throw IllegalStateException once it is gone.
 */
package oracle.dbtools.common.buffers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import oracle.dbtools.common.util.Files;
import oracle.dbtools.common.util.ResourceTracker;

class DiskHandle implements BufferHandle {

	public DiskHandle(File file) {
		this.file = file;
	}

	@Override
	public void close() {
		file.delete();
		ResourceTracker.release(file);
	}

	@Override
	public InputStream getStream() throws IOException {
		// Each call opens a new stream from the start of the file, so the content can be read
		// several times until close().
		if (file.exists()) {
			return ResourceTracker.track(Files.inputStream(file));
		}

		throw new IllegalStateException(file.getPath() + " has been disposed");
	}

	@Override
	public long size() {
		if (file.exists()) {
			return file.length();
		}

		throw new IllegalStateException(file.getPath() + " has been disposed");
	}

	private final File	file;
}
