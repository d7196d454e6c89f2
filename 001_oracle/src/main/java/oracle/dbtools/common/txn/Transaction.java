package oracle.dbtools.common.txn;

import java.io.Closeable;

/**
 * A unit of work. Closing it commits, unless it was marked rollback only, in which case its work
 * is undone.
 */
public interface Transaction extends Closeable {

    /** Marks the transaction so that closing it undoes its work. */
    void rollbackOnly();
}
