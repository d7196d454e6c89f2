package oracle.dbtools.common.query;

import java.util.Iterator;

/**
 * Rows of a result, read as they are iterated.
 */
public interface ResultRowIterator extends Iterator<ResultRow> {
}
