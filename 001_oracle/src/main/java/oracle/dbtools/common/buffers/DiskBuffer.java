/*
 * Buffers written content in a temporary file on disk. open() creates a new temp file, tracks it,
 * and returns a buffered stream for writing; acquire() then returns a DiskHandle that reads that
 * file back, so open() must come first.
 */
package oracle.dbtools.common.buffers;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

import oracle.dbtools.common.util.Files;
import oracle.dbtools.common.util.ResourceTracker;

class DiskBuffer implements StreamBuffer {

	@Override
	public BufferHandle acquire() {
		if (null == file) {
			throw new IllegalStateException("No buffer yet created");
		}
		return new DiskHandle(file);
	}

	@SuppressWarnings("resource")
	@Override
	public OutputStream open() throws IOException {
		file = Buffers.tempFile();
		ResourceTracker.track(file);
		// The 4096-byte buffer holds recent writes until the stream is flushed or closed; close it
		// before reading through a handle.
		return ResourceTracker.track(new BufferedOutputStream(Files.outputStream(file), 1024*4));
	}

	@Override
	public String toString() {
		if (null == file) {
			return "";
		}
		return file.getPath();
	}



	/**
	 * Null until open() runs; each call to open() replaces it with a fresh file.
	 */
	File	file;
}
