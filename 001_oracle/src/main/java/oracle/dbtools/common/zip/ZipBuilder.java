/*
 * Collects named input streams in a LinkedHashMap and, on build, writes each as a zip entry in
 * insertion order into an in-memory buffer, returning the finished archive as a byte stream.
 */
package oracle.dbtools.common.zip;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import oracle.dbtools.common.util.Closeables;

/**
 * Builds a zip archive from named entries, in the order they are added; an entry's content is
 * read when the archive is built.
 */
public final class ZipBuilder {

    private ZipBuilder() {
    }

    public static ZipBuilder builder() {
        return new ZipBuilder();
    }

    /** Adds the entry {@code path}, replacing an entry of the same path. */
    public ZipBuilder addEntry(String path, InputStream content) {
        // Re-adding a path keeps its original position but replaces the stream; the replaced
        // stream is not read or closed by build.
        entries.put(path, content);
        return this;
    }

    /** The archive; the entries' streams are read and closed. */
    public InputStream build() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (Map.Entry<String, InputStream> entry : entries.entrySet()) {
                zip.putNextEntry(new ZipEntry(entry.getKey()));
                try {
                    entry.getValue().transferTo(zip);
                } finally {
                    // Each stream is closed even when copying it fails, and the exception then
                    // ends the build.
                    Closeables.close(entry.getValue());
                }
                zip.closeEntry();
            }
        }
        return new ByteArrayInputStream(bytes.toByteArray());
    }

    private final Map<String, InputStream> entries = new LinkedHashMap<>();
}
