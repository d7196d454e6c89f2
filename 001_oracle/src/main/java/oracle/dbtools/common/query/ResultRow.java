/*
 * Declares one result row read by column position: value, converted value or name.
 */
package oracle.dbtools.common.query;

/**
 * One row of a result: named columns, numbered from 1.
 */
public interface ResultRow {

    Object get(int index);

    <T> T get(int index, Class<T> type);

    String name(int index);

    int size();
}
