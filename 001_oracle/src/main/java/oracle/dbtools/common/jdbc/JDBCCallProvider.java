/*
 * Opens one connection per transaction from the pool's configuration through DriverManager, then
 * runs statements on it. query returns a Rows iterator that reads lazily and owns its statement,
 * and the transaction too when asked. call and insert return JDBCCall objects, which share the
 * static bind of this class. Binds are positional: the n-th name of stmt.bindNames() goes to JDBC
 * parameter n, so a name used twice is bound twice.
 */
package oracle.dbtools.common.jdbc;

import java.io.Closeable;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import oracle.dbtools.common.config.GlobalConfiguration;
import oracle.dbtools.common.config.db.DatabaseConfig;
import oracle.dbtools.common.query.QueryProvider;
import oracle.dbtools.common.query.ResultRow;
import oracle.dbtools.common.query.ResultRowIterator;
import oracle.dbtools.common.query.ResultRows;
import oracle.dbtools.common.service.model.Service;
import oracle.dbtools.common.stmt.Statement;
import oracle.dbtools.common.txn.Transaction;
import oracle.dbtools.common.util.CompoundPrincipal;
import oracle.dbtools.plugin.api.conf.Configuration;

/**
 * Connections of the configured pools, and the queries run on them. A pool is the configuration of
 * its name, with the settings {@code db.url}, {@code db.username} and {@code db.password}; the
 * pool used when none is named is {@code db.defaultPool} of the defaults ({@code apex}). When a
 * call runs as a proxy user, the pool's {@code db.proxyUserStatement} is run with the user's name
 * as its only parameter (on PostgreSQL: {@code select set_config('role', ?, false)}).
 */
@Service(provides = { JDBCCallProvider.class, QueryProvider.class })
public class JDBCCallProvider implements QueryProvider {

    /**
     * The principal of the pool {@code poolIdentifier}, or of the default pool when it is null;
     * null when that pool is not configured.
     */
    public JDBCPrincipal principal(String poolIdentifier) {
        // A null identifier falls back to db.defaultPool of the global configuration, or "apex"
        // when that is unset. The answer is null, not an exception, when the pool is not valid.
        if (poolIdentifier == null) {
            poolIdentifier = GlobalConfiguration.globalConfiguration().get(DEFAULT_POOL, "apex");
        }
        return DatabaseConfig.pools().isValid(poolIdentifier) ? new JDBCPrincipal(poolIdentifier) : null;
    }

    /**
     * A new transaction on a connection of the principal's pool, as its proxy user if it has one.
     */
    public JDBCTransaction transaction(CompoundPrincipal principal) throws SQLException {
        // A principal without a JDBCPrincipal part, or no principal at all, uses the default pool;
        // the call fails only when that pool is missing too.
        JDBCPrincipal pool = principal == null ? null : principal.principal(JDBCPrincipal.class);
        if (pool == null) {
            pool = principal(null);
        }
        if (pool == null) {
            throw new ConnectionPoolException("No connection pool is configured", null);
        }
        Configuration conf = GlobalConfiguration.configurations().get(DatabaseConfig.poolName(pool.getName()));
        Connection connection;
        try {
            // Each transaction opens its own connection with the pool's url, user and password. A
            // refused connection is reported as ConnectionPoolException naming the pool.
            connection = DriverManager.getConnection(conf.get("db.url"), conf.get("db.username"), conf.get("db.password"));
        } catch (SQLException e) {
            throw new ConnectionPoolException("The pool " + pool.getName() + " cannot connect: " + e.getMessage(), e);
        }
        try {
            // Auto-commit is turned off so the driver does not commit each statement on its own.
            connection.setAutoCommit(false);
            String proxyUser = JDBCProxyPrincipal.jdbcProxyUser(principal);
            String proxyStatement = conf.get("db.proxyUserStatement");
            // The proxy statement runs only when the principal has a proxy user and the pool
            // defines db.proxyUserStatement. If either is missing, the connection stays as the
            // pool's own user.
            if (proxyUser != null && proxyStatement != null) {
                try (PreparedStatement ps = connection.prepareStatement(proxyStatement)) {
                    ps.setString(1, proxyUser);
                    ps.execute();
                }
            }
            return new JDBCTransaction(connection);
        } catch (SQLException e) {
            // Any failure after connecting closes the connection before the error is rethrown, so
            // a half-prepared connection is not left open.
            close(connection);
            throw e;
        }
    }

    @Override
    public Iterator<ResultRow> query(Transaction txn, Statement stmt, Map<String, ?> parameters,
                                     boolean closeTransaction) {
        // The cast assumes txn came from transaction(); any other Transaction type throws
        // ClassCastException.
        Connection connection = ((JDBCTransaction)txn).connection();
        PreparedStatement ps = null;
        try {
            ps = connection.prepareStatement(stmt.jdbcText());
            bind(ps, stmt, parameters);
            ResultSet rs = ps.executeQuery();
            // From here the Rows iterator owns ps, and also txn when closeTransaction is true;
            // both are released when the rows run out or the iterator is closed.
            return new Rows(ps, rs, closeTransaction ? txn : null);
        } catch (SQLException e) {
            // On failure nothing reaches the caller, so the statement, and the transaction when
            // asked, are closed here. Errors while closing are attached as suppressed to the
            // original error.
            if (ps != null) {
                try {
                    ps.close();
                } catch (SQLException closing) {
                    e.addSuppressed(closing);
                }
            }
            if (closeTransaction) {
                try {
                    txn.close();
                } catch (java.io.IOException closing) {
                    e.addSuppressed(closing);
                }
            }
            throw JDBCException.wrap(e);
        }
    }

    /** The query {@code stmt} on {@code txn}; closing it closes {@code txn} when {@code closeTransaction}. */
    public JDBCQuery query(JDBCTransaction txn, Statement stmt, boolean closeTransaction) {
        return new JDBCQuery(this, txn, stmt, closeTransaction);
    }

    /** The statement {@code stmt} (DML or a block) on the transaction's connection. */
    public JDBCCall call(Transaction txn, Statement stmt) throws SQLException {
        Connection connection = ((JDBCTransaction)txn).connection();
        // Without out parameters a plain PreparedStatement is enough, and its execute then answers
        // an empty map.
        if (stmt.outParameters().isEmpty()) {
            return new JDBCCall(connection.prepareStatement(stmt.jdbcText()), stmt, false);
        }
        // A call that writes parameters: each occurrence of one is registered by its declared type.
        CallableStatement cs = connection.prepareCall(stmt.jdbcText());
        List<String> names = stmt.bindNames();
        for (int i = 0; i < names.size(); i++) {
            if (stmt.outParameters().contains(names.get(i))) {
                // The registered type comes from the parameter's declared class through sqlType;
                // for example, a parameter declared as Reader is registered as CLOB.
                cs.registerOutParameter(i + 1, sqlType(stmt.parameters().get(names.get(i))));
            }
        }
        return new JDBCCall(cs, stmt, false);
    }

    // Reader subclasses map to CLOB, InputStream subclasses to BLOB and Number subclasses to
    // NUMERIC. Everything else, including a null type for an undeclared parameter, maps to
    // VARCHAR.
    private static int sqlType(Class<?> type) {
        if (type != null && java.io.Reader.class.isAssignableFrom(type)) {
            return java.sql.Types.CLOB;
        }
        if (type != null && java.io.InputStream.class.isAssignableFrom(type)) {
            return java.sql.Types.BLOB;
        }
        return type != null && Number.class.isAssignableFrom(type) ? java.sql.Types.NUMERIC : java.sql.Types.VARCHAR;
    }

    /** The insert {@code stmt}, answering the generated column {@code ID}. */
    public JDBCCall insert(Transaction txn, Statement stmt) throws SQLException {
        // Delegates with the single column "ID", which execute then reports under the key "ID".
        return insert(txn, stmt, new String[] { "ID" });
    }

    /** The insert {@code stmt}, answering the generated {@code columns}. */
    public JDBCCall insert(Transaction txn, Statement stmt, String[] columns) throws SQLException {
        // Column names go to the driver in lower case, while execute reports their labels
        // upper-cased: asking for {"ID"} sends "id" and answers under "ID".
        String[] lower = new String[columns.length];
        for (int i = 0; i < columns.length; i++) {
            lower[i] = columns[i].toLowerCase();
        }
        return new JDBCCall(((JDBCTransaction)txn).connection().prepareStatement(stmt.jdbcText(), lower), stmt, true);
    }

    /**
     * Binds each named bind of {@code stmt} to its value in {@code parameters}; the names are
     * looked up as written and in lower case.
     */
    static void bind(PreparedStatement ps, Statement stmt, Map<String, ?> parameters) throws SQLException {
        List<String> names = stmt.bindNames();
        for (int i = 0; i < names.size(); i++) {
            // An out parameter with no value in the map is left unbound, because its position only
            // receives a value. One that does have a value is also bound as input.
            if (stmt.outParameters().contains(names.get(i)) && !parameters.containsKey(names.get(i))) {
                continue;
            }
            Object value = value(parameters, names.get(i));
            // A missing or null value is bound as SQL NULL of type VARCHAR.
            if (value == null) {
                ps.setNull(i + 1, java.sql.Types.VARCHAR);
            } else {
                ps.setObject(i + 1, value);
            }
        }
    }

    // An exact key wins. Otherwise the first key that matches ignoring case, in the map's
    // iteration order, is used, so "EMPNO" finds {"empno": 7}. No match gives null.
    private static Object value(Map<String, ?> parameters, String name) {
        if (parameters.containsKey(name)) {
            return parameters.get(name);
        }
        for (Map.Entry<String, ?> entry : parameters.entrySet()) {
            if (entry.getKey().equalsIgnoreCase(name)) {
                return entry.getValue();
            }
        }
        return null;
    }

    private static void close(Connection connection) {
        try {
            connection.close();
        } catch (SQLException e) {
            // already failing
        }
    }

    /**
     * The rows of a result set, read one ahead; the column names are in lower case.
     */
    private static final class Rows implements ResultRowIterator, Closeable {

        /**
         * Column labels are read once here and lower-cased, and every row built later shares this
         * names list.
         */
        Rows(PreparedStatement ps, ResultSet rs, Transaction txn) throws SQLException {
            this.ps = ps;
            this.rs = rs;
            this.txn = txn;
            ResultSetMetaData md = rs.getMetaData();
            for (int i = 1; i <= md.getColumnCount(); i++) {
                names.add(md.getColumnLabel(i).toLowerCase());
            }
        }

        @Override
        public boolean hasNext() {
            // Fetches at most one row ahead and keeps it in next until next() takes it. At the end
            // of the result set the iterator closes itself, so a caller that reads every row
            // releases the statement, and any owned transaction, without calling close.
            if (next == null && !done) {
                try {
                    if (rs.next()) {
                        List<Object> values = new ArrayList<>();
                        for (int i = 1; i <= names.size(); i++) {
                            values.add(rs.getObject(i));
                        }
                        next = ResultRows.row(names, values);
                    } else {
                        done = true;
                        close();
                    }
                } catch (SQLException e) {
                    throw JDBCException.wrap(e);
                }
            }
            return next != null;
        }

        @Override
        public ResultRow next() {
            // Calling next() past the end throws NoSuchElementException rather than returning
            // null.
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            ResultRow row = next;
            next = null;
            return row;
        }

        @Override
        public void close() {
            // done is set first so that hasNext reads no further after close. Closing the
            // statement also closes its result set under JDBC. The transaction is closed in
            // finally, so it is released even if the statement fails to close; its IOException is
            // rethrown as IllegalStateException.
            done = true;
            try {
                ps.close();
            } catch (SQLException e) {
                throw JDBCException.wrap(e);
            } finally {
                if (txn != null) {
                    try {
                        txn.close();
                    } catch (java.io.IOException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }

        private final PreparedStatement ps;
        private final ResultSet rs;
        private final Transaction txn;
        private final List<String> names = new ArrayList<>();
        private ResultRow next;
        private boolean done;
    }

    // Configuration key naming the default pool, which principal(null) reads.
    static final String DEFAULT_POOL = "db.defaultPool";
}
