package oracle.dbtools.common.query;

import java.util.Iterator;
import java.util.Map;

import oracle.dbtools.common.stmt.Statement;
import oracle.dbtools.common.txn.Transaction;

/**
 * Runs queries in a transaction.
 */
public interface QueryProvider {

    /**
     * Runs {@code stmt} with its named binds taken from {@code parameters}. The rows are read as
     * they are iterated; closing the iterator (it is {@link java.io.Closeable}) frees the cursor,
     * and with {@code closeTransaction} the transaction too. A failure is a
     * {@link oracle.dbtools.common.jdbc.JDBCException}.
     */
    Iterator<ResultRow> query(Transaction txn, Statement stmt, Map<String, ?> parameters,
                              boolean closeTransaction);
}
