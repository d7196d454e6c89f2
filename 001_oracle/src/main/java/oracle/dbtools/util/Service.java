/*
 * Offers two unrelated helpers that share no state: loading a class-relative resource as one
 * string, and packing two ints into one long and reading them back.
 */
package oracle.dbtools.util;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Small helpers: reading the resources beside a class, and pairs of ints packed in a long.
 */
public final class Service {
    /** The text of the resource {@code name} beside {@code owner}, in UTF-8. */
    public static String readFile(Class<?> owner, String name) throws IOException {
        // The name resolves as Class.getResourceAsStream does: relative to the owner's package
        // unless it starts with '/'. A missing resource gives null, which is turned into an
        // IOException, and the stream is closed on every path.
        try (InputStream in = owner.getResourceAsStream(name)) {
            if (in == null) {
                throw new IOException("No resource " + name + " beside " + owner.getName());
            }
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** {@code x} and {@code y} in one long: x in the high half. */
    public static long lPair(int x, int y) {
        // Masking y stops its sign from filling the high half. lPair(1, -1) is 0x00000001FFFFFFFF;
        // without the mask the result would be all ones and x would be lost.
        return ((long)x << 32) | (y & 0xffffffffL);
    }

    public static int lX(long pair) {
        // The arithmetic shift restores x with its sign. lY keeps only the low 32 bits, so
        // lY(lPair(1, -1)) is -1.
        return (int)(pair >> 32);
    }

    public static int lY(long pair) {
        return (int)pair;
    }
}
