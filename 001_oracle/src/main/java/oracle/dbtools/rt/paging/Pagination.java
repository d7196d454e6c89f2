/*
 * Splits query rows into pages and builds a page's navigation links. rowOffset and rowCount
 * compute where a page starts and how many rows to read for it. page wraps the rows in an iterator
 * that, on first use, buffers up to one row beyond the page. hyperlinks checks that buffered extra
 * row to decide whether a next link exists, so it only works with an iterator returned by page.
 */
package oracle.dbtools.rt.paging;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import oracle.dbtools.common.query.ResultRow;
import oracle.dbtools.common.query.ResultRows;

/**
 * Pages of rows: page {@code n} of {@code size} rows starts at row {@code n * size}. A page is
 * read one row past its end, so that it knows whether a next page exists.
 */
public abstract class Pagination {

    /**
     * A negative page size counts as zero, so every page then starts at row 0. Example: page 3
     * with 10 rows per page starts at row 30.
     */
    public static long rowOffset(long pageOffset, int itemsPerPage) {
        return pageOffset * Math.max(itemsPerPage, 0);
    }

    /** The rows to read for a page: one more than it holds. */
    public static long rowCount(long pageOffset, int itemsPerPage) {
        // Example: with 10 rows per page this reads 11 rows; with a negative size it reads 1.
        return Math.max(itemsPerPage, 0) + 1L;
    }

    /** The first {@code itemsPerPage} of {@code rows}, which know if more follow. */
    public static Iterator<ResultRow> page(Iterator<ResultRow> rows, int itemsPerPage) {
        return new Page(rows, itemsPerPage);
    }

    /**
     * The links of the page {@code pageOffset} of {@code path} (relative to the base): {@code $first},
     * {@code $prev} and {@code $next} where they exist; null when {@code rows} is not a page.
     */
    public static ResultRow hyperlinks(String path, long pageOffset, Iterator<ResultRow> rows) {
        if (!(rows instanceof Page)) {
            return null;
        }
        // Any query string is dropped before page_offset is appended, so an old page_offset never
        // repeats. Example: "emp?page_offset=2&x=1" gives the base "emp?page_offset=".
        int q = path.indexOf('?');
        String base = (q < 0 ? path : path.substring(0, q)) + "?" + PAGE_OFFSET + "=";
        List<String> names = new ArrayList<>();
        List<Object> values = new ArrayList<>();
        names.add("$first");
        values.add(base + 0);
        // Example: page 2 links back to page 1; page 0 has no $prev.
        if (pageOffset > 0) {
            names.add("$prev");
            values.add(base + (pageOffset - 1));
        }
        // hasMore fills the buffer if it is still empty, and read keeps that buffer, so later
        // iteration still returns the page's rows.
        if (((Page)rows).hasMore()) {
            names.add("$next");
            values.add(base + (pageOffset + 1));
        }
        return ResultRows.row(names, values);
    }

    /** The rows of a page, read (with the one past it) when first asked for. */
    private static final class Page implements Iterator<ResultRow>, java.io.Closeable {

        Page(Iterator<ResultRow> rows, int size) {
            this.rows = rows;
            this.size = size;
        }

        boolean hasMore() {
            return read().size() > size;
        }

        @Override
        public boolean hasNext() {
            // The extra row is never handed out. Example: with size 10 and 11 rows buffered, only
            // indexes 0 to 9 are returned.
            return next < Math.min(size, read().size());
        }

        @Override
        public ResultRow next() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            return buffer.get(next++);
        }

        @Override
        public void close() throws java.io.IOException {
            // Closing is passed on only when the wrapped iterator can itself be closed.
            if (rows instanceof java.io.Closeable) {
                ((java.io.Closeable)rows).close();
            }
        }

        private List<ResultRow> read() {
            if (buffer == null) {
                buffer = new ArrayList<>();
                // Reads at most size + 1 rows. Because buffer is non-null afterwards, even when
                // empty, the source is read only once.
                while (buffer.size() <= size && rows.hasNext()) {
                    buffer.add(rows.next());
                }
            }
            return buffer;
        }

        private final Iterator<ResultRow> rows;
        private final int size;
        /**
         * Null until read() first runs; next indexes into it.
         */
        private List<ResultRow> buffer;
        private int next;
    }

    public static final String PAGE_OFFSET = "page_offset";
}
