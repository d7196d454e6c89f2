/*
 * A closeable pair of body stream and headers.
 */
package oracle.dbtools.rt.entity;

import java.io.Closeable;
import java.io.InputStream;

/**
 * A body, which may be absent, and its headers.
 */
public interface Entity extends Closeable {

    InputStream body();

    EntityHeaders headers();
}
