/*
 * Both methods forward their arguments unchanged to oracle.dbtools.common.util.StreamCopy and
 * return its result, adding no behaviour of their own.
 */
package oracle.dbtools.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;

/**
 * The stream copies that the script runner commands use; see
 * {@link oracle.dbtools.common.util.StreamCopy}.
 */
public final class StreamCopy {
    public static long drain(Reader in, Appendable out) throws IOException {
        return oracle.dbtools.common.util.StreamCopy.drain(in, out);
    }

    public static InputStream toInputStream(String text) {
        return oracle.dbtools.common.util.StreamCopy.toInputStream(text);
    }
}
