/*
 * Wraps one statement run in a given transaction: callers bind a name-to-value map, call execute
 * for the row iterator, then close. Close frees the rows and, when asked at construction, also
 * ends the transaction. Binding must come before execute, because execute reads the map at that
 * moment.
 */
package oracle.dbtools.common.jdbc;

import java.io.Closeable;
import java.util.Iterator;
import java.util.Map;

import oracle.dbtools.common.query.ResultRow;
import oracle.dbtools.common.stmt.Statement;
import oracle.dbtools.common.util.Closeables;

/**
 * A query run once its named binds are bound; closing it closes its rows, and its transaction
 * when it was made to.
 */
public final class JDBCQuery implements Closeable {

    JDBCQuery(JDBCCallProvider jdbc, JDBCTransaction txn, Statement stmt, boolean closeTransaction) {
        this.jdbc = jdbc;
        this.txn = txn;
        this.stmt = stmt;
        this.closeTransaction = closeTransaction;
    }

    public void bind(Map<String, ?> parameters) {
        this.parameters = parameters;
    }

    public Iterator<ResultRow> execute() {
        // False is passed so the rows never close the transaction themselves; close below decides
        // that from closeTransaction.
        rows = jdbc.query(txn, stmt, parameters, false);
        return rows;
    }

    @Override
    public void close() {
        // Rows are closed before the transaction, because ending the transaction closes the
        // connection they are read over.
        Closeables.close(rows);
        if (closeTransaction) {
            txn.close();
        }
    }

    private final JDBCCallProvider jdbc;
    private final JDBCTransaction txn;
    private final Statement stmt;
    private final boolean closeTransaction;
    /**
     * Starts empty, so execute without bind runs with no bound values.
     */
    private Map<String, ?> parameters = java.util.Collections.emptyMap();
    private Iterator<ResultRow> rows;
}
