/*
 * Copies bytes or characters through an 8192-element buffer until end of input, and builds on that
 * to read whole streams as UTF-8 text, make streams from text or from nothing, and wrap a stream
 * so that closing the wrapper leaves it open. None of the methods closes the streams it is given.
 */
package oracle.dbtools.common.util;

import java.io.ByteArrayInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;

/**
 * Copies streams and turns them into text and back.
 */
public final class StreamCopy {
    /** Copies all of {@code in} to {@code out}; returns the number of bytes. */
    public static long drain(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        long total = 0;
        // The total is a long, so copies larger than Integer.MAX_VALUE bytes still count
        // correctly.
        for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
            out.write(buffer, 0, n);
            total += n;
        }
        return total;
    }

    /** Copies all of {@code in} to {@code out}; returns the number of characters. */
    public static long drain(Reader in, Appendable out) throws IOException {
        char[] buffer = new char[8192];
        long total = 0;
        for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
            // Wrapping with offset and length limits the append to the n characters just read.
            out.append(java.nio.CharBuffer.wrap(buffer, 0, n));
            total += n;
        }
        return total;
    }

    public static InputStream emptyStream() {
        return new ByteArrayInputStream(new byte[0]);
    }

    /** The UTF-8 text of a stream. */
    public static String string(InputStream in) throws IOException {
        // Bytes that are not valid UTF-8 come out as replacement characters, since
        // InputStreamReader decodes with replacement.
        return string(new InputStreamReader(in, StandardCharsets.UTF_8));
    }

    public static String string(Reader in) throws IOException {
        StringWriter text = new StringWriter();
        drain(in, text);
        return text.toString();
    }

    /** The UTF-8 bytes of {@code text}. */
    public static InputStream toInputStream(String text) {
        return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
    }


    /** A view of {@code in} whose close does nothing. */
    public static InputStream uncloseable(InputStream in) {
        // close does nothing, so the wrapped stream stays open and readable; whoever owns it must
        // still close it.
        return new FilterInputStream(in) {
            @Override
            public void close() {
            }
        };
    }
}
