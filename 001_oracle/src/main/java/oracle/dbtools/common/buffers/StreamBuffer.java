/*
 * Bytes are written through open and read back through the handle from acquire.
 */
package oracle.dbtools.common.buffers;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Somewhere to write bytes that are read back later.
 */
public interface StreamBuffer {
    BufferHandle acquire();

    OutputStream open() throws IOException;
}
