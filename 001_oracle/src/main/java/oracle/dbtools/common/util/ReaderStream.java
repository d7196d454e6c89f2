/*
 * Adapts a Reader to an InputStream: each fill reads up to 1024 characters, encodes them into an
 * 8192-byte buffer with the charset's encoder, and read hands the bytes out one at a time.
 * Malformed or unmappable characters are replaced rather than failing.
 */
package oracle.dbtools.common.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CodingErrorAction;

/**
 * The characters of a reader as the bytes of a charset, encoded as they are read.
 */
public final class ReaderStream extends InputStream {
    private ReaderStream(Reader reader, Charset charset) {
        this.reader = reader;
        this.encoder = charset.newEncoder().onMalformedInput(CodingErrorAction.REPLACE)
                .onUnmappableCharacter(CodingErrorAction.REPLACE);
        // Starts the byte buffer flipped and empty for reading, so the first read calls fill.
        this.bytes.flip();
    }

    public static InputStream stream(Reader reader, Charset charset) {
        return new ReaderStream(reader, charset);
    }

    @Override
    public int read() throws IOException {
        while (!bytes.hasRemaining()) {
            if (!fill()) {
                return -1;
            }
        }
        return bytes.get() & 0xff;
    }

    @Override
    public void close() throws IOException {
        reader.close();
    }

    private boolean fill() throws IOException {
        if (eof) {
            return false;
        }
        int n = reader.read(chars.array(), chars.position(), chars.remaining());
        if (n == -1) {
            eof = true;
        } else {
            chars.position(chars.position() + n);
        }
        chars.flip();
        bytes.clear();
        encoder.encode(chars, bytes, eof);
        if (eof) {
            encoder.flush(bytes);
        }
        // compact keeps characters the encoder left unconsumed, such as the first half of a
        // surrogate pair, for the next round.
        chars.compact();
        bytes.flip();
        // A round that read characters but produced no bytes still returns true, so read loops
        // again; only end of input with no bytes left ends the stream.
        return bytes.hasRemaining() || !eof;
    }

    private final ByteBuffer bytes = ByteBuffer.allocate(8192);
    private final CharBuffer chars = CharBuffer.allocate(1024);
    private final CharsetEncoder encoder;
    private boolean eof;
    private final Reader reader;
}
