/*
 * Streams query results as JSON in byte chunks. The chunker writes into a StringBuilder through a
 * JSONFormatter, and each advance renders one row, flushes, hands out the buffered text as bytes
 * and clears the buffer. In the multi-row mode the constructor writes the opening object, any
 * additional properties and the start of the "items" array before any row is read, and the array
 * and object are closed once the rows run out. In first-row mode only one row is rendered, as a
 * bare object.
 */
package oracle.dbtools.rt.json.query;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.Iterator;

import javax.xml.namespace.QName;

import oracle.dbtools.common.query.ResultRow;
import oracle.dbtools.common.query.ResultRowIterator;
import oracle.dbtools.common.util.AbstractIterator;
import oracle.dbtools.common.util.ChunkedInputStream;
import oracle.dbtools.common.util.Closeables;
import oracle.dbtools.common.util.Iterators;
import oracle.dbtools.common.util.StringBuilders;
import oracle.dbtools.common.util.Timestamps;
import oracle.dbtools.common.util.Transform;
import oracle.dbtools.json.JSONBuilder;
import oracle.dbtools.json.JSONFormatter;
import oracle.dbtools.json.JSONOptions;
import oracle.dbtools.json.JSONProperty;
import oracle.dbtools.json.JSONValue;

/**
 * Represents a generic query with JSON format objects and arrays:
 * 
 * <pre>
 * {
 *   "someProperty" : "someValue",
 *   "items" : [ 
 *      { "columnName" : "columnValue" }, 
 *      { ... }, 
 *      { ... } 
 *   ]
 * }
 * </pre>
 *
 * 
 **/

public class JSONQueryStream extends ChunkedInputStream {

    public JSONQueryStream(Iterator<ResultRow> results, JSONOptions options, boolean firstRowOnly) {
        this(results, options, firstRowOnly, null);
    }

    public JSONQueryStream(Iterator<ResultRow> results, JSONOptions options, boolean firstRowOnly, Iterable<JSONProperty> additionalProperties) {
        // The stream reads its bytes from the chunker, so rows are pulled only as the stream is
        // read.
        super(new JSONChunker(results, options, firstRowOnly, additionalProperties));
    }

    /**
     * Columns are numbered from 1 to size inclusive. Timestamps become strings, nested rows become
     * objects and row iterators become arrays, recursively; all other values are passed to the
     * builder as they are.
     */
    static JSONBuilder toJson(JSONOptions options, ResultRow result) {
        JSONBuilder b = JSONBuilder.o(options);
        b.options(options);
        for (int i = 1; i <= result.size(); i++) {
            String n = result.name(i);
            Object v = result.get(i);
            if (v instanceof Timestamp) {
                v = Timestamps.toString(((Timestamp) v).getTime());
            } else if (v instanceof ResultRow) {
                v = toJson(options, (ResultRow) v);
            } else if (v instanceof ResultRowIterator) {
                v = toJson(options, (ResultRowIterator) v);
            }
            b.p(n, v);
        }
        return b;
    }

    private static JSONBuilder toJson(JSONOptions options, ResultRowIterator rows) {
        try {
            // The array's elements come from JSONRows, so nested rows are converted only as the
            // array is walked.
            JSONBuilder b = JSONBuilder.a(options, new JSONRows(options, rows));
            b.options(options);
            return b;
        } finally {
        }
    }

    // Nested classes.

    private static final class JSONRows implements Iterable<JSONValue<?>> {

        private JSONRows(JSONOptions options, ResultRowIterator rows) {
            this.rows = rows;
            this.options = options;
        }

        @Override
        public Iterator<JSONValue<?>> iterator() {
            ResultRowToJSON json = new ResultRowToJSON(options);
            // Each call transforms the same underlying iterator, so a second walk sees only the
            // rows the first walk left.
            return Iterators.doNotClose(Iterators.transform(rows, json));
        }

        private final JSONOptions options;
        private final ResultRowIterator rows;

    }

    private static class JSONChunker extends AbstractIterator<byte[]> implements ChunkedInputStream.Chunker {

        public JSONChunker(Iterator<ResultRow> results, JSONOptions options, boolean firstRowOnly, Iterable<JSONProperty> additionalProperties) {
            this.results = results;
            this.firstRowOnly = firstRowOnly;
            this.options = options;
            // Must run in the constructor so that the prefix is in the buffer before the first
            // chunk is taken.
            preventArrayHijacking(additionalProperties);
        }

        public void close() throws IOException {
            // Closes the formatter, the buffer and the result rows.
            Closeables.close(w, text, results);
        }

        @Override
        protected byte[] advance() {
            byte[] chunk = null;
            if (results.hasNext()) {
                // In first-row mode a second row is never read; advance returns null and leaves
                // the remaining results unread.
                if (firstRowOnly && count > 0) {
                    return chunk;
                }
                ResultRow result = results.next();
                count++;
                JSONBuilder b = toJson(options, result);
                // The row is rendered with the options stored in its builder.
                JSONBuilder.render(w, b.options(), b.build());
            } else {
                // Complete the JSON array and (untitled) top-level object -
                // when not first-row-only.
                if (!firstRowOnly) {
                    // Closes the "items" array and then the top-level object opened in
                    // preventArrayHijacking.
                    w.endArray();
                    w.end();
                }
            }
            // The flush moves pending text into the buffer. If the buffer is then empty, the chunk
            // is null.
            w.flush();
            if (text.length() > 0) {
                chunk = StringBuilders.bytes(text);
                // Clearing the buffer keeps each chunk to the text written since the previous one.
                StringBuilders.reset(text);
            }
            return chunk;
        }

        private void preventArrayHijacking(Iterable<JSONProperty> additionalProperties) {
            // Only the multi-row mode wraps rows. It writes "{", then any additional properties
            // such as page links, then "items": [ , so the top level is always an object and never
            // a bare array.
            if (!firstRowOnly) {
                w.start();
                if (additionalProperties != null) {
                    JSONBuilder.render(w, options, additionalProperties);
                }
                w.name(ANTI_HIJACKING);
                w.startArray();
            }
        }

        /**
         * Number of rows rendered so far; only first-row mode reads it.
         */
        private int count = 0;
        private final boolean firstRowOnly;
        private final JSONOptions options;
        private final Iterator<ResultRow> results;
        private final StringBuilder text = new StringBuilder();
        /**
         * The formatter writes into text, and advance drains text into chunks.
         */
        private final JSONFormatter w = new JSONFormatter(text);

    }

    private static final class ResultRowToJSON implements Transform<ResultRow, JSONValue<?>> {

        private ResultRowToJSON(JSONOptions options) {
            this.options = options;
        }

        @Override
        public JSONValue<?> apply(ResultRow row) {
            // Turns a nested row into a JSON value for the surrounding array.
            return JSONBuilder.v(toJson(options, row));
        }

        private final JSONOptions options;

    }

    // Constants.

    public static final QName ANTI_HIJACKING = new QName("items");

}
