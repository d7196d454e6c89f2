/*
 * Converts text being built to UTF-8 bytes, and empties a StringBuilder by setting its length to
 * zero, which keeps its capacity for reuse.
 */
package oracle.dbtools.common.util;

import java.nio.charset.StandardCharsets;

/**
 * Operations on text being built.
 */
public final class StringBuilders {
    /** The UTF-8 bytes of the text. */
    public static byte[] bytes(CharSequence text) {
        return text.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** Empties the builder for reuse. */
    public static void reset(StringBuilder text) {
        text.setLength(0);
    }
}
