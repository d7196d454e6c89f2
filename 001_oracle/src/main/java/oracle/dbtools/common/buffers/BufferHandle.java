/*
 * Gives the buffered bytes as a stream along with their count; closing the handle releases the
 * buffer.
 */
package oracle.dbtools.common.buffers;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads back what was written to a buffer; closing discards it.
 */
public interface BufferHandle extends Closeable {
    InputStream getStream() throws IOException;

    long size();
}
