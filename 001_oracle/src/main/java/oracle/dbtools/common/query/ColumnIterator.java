/*
 * Walks a row's columns in order, converting each to the type asked.
 */
package oracle.dbtools.common.query;

/**
 * Reads the columns of a row one after the other, from the first.
 */
public final class ColumnIterator {

    public ColumnIterator(ResultRow row) {
        this.row = row;
    }

    /** The next column's value as {@code type}. */
    public <T> T next(Class<T> type) {
        return row.get(index++, type);
    }

    private final ResultRow row;
    /**
     * Starts at 1, as rows number columns from 1.
     */
    private int index = 1;
}
