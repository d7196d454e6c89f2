/*
 * Creates a temporary file marked for deletion when the JVM exits, and turns an IOException into
 * an unrecoverable runtime exception.
 */
package oracle.dbtools.common.buffers;

import java.io.File;
import java.io.IOException;

import oracle.dbtools.common.UnrecoverableException;

/**
 * Temporary files for buffers kept on disk.
 */
final class Buffers {
	static File tempFile() {
		try {
			File file = File.createTempFile("buffer", ".tmp");
			file.deleteOnExit();
			return file;
		} catch (IOException e) {
			throw UnrecoverableException.unrecoverable(e);
		}
	}
}
