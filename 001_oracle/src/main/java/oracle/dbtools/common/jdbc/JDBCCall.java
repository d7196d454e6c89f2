/*
 * Wraps one prepared or callable statement that changes data, and owns it until close. A caller
 * binds named parameters with bind, may keep several bound rows with batch, then runs execute.
 * execute answers, keyed by name, the values that a call's out parameters received and the columns
 * that an insert generated.
 */
package oracle.dbtools.common.jdbc;

import java.io.Closeable;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.LinkedHashMap;
import java.util.Map;

import oracle.dbtools.common.stmt.Statement;

/**
 * A statement that changes data, run once its named binds are bound; an insert answers the
 * columns the database generated for the new row, a call the parameters it wrote.
 */
public final class JDBCCall implements Closeable {

    JDBCCall(PreparedStatement ps, Statement stmt, boolean generatedKeys) {
        this.ps = ps;
        this.stmt = stmt;
        // generatedKeys is true only for statements prepared to return generated columns, and
        // execute reads keys only then.
        this.generatedKeys = generatedKeys;
    }

    public void bind(Map<String, ?> parameters) throws SQLException {
        JDBCCallProvider.bind(ps, stmt, parameters);
    }

    /** Keeps the values bound so far as one of the rows a batch runs with. */
    public void batch() throws SQLException {
        ps.addBatch();
        // Once set, batched stays true, so every later execute runs the batch.
        batched = true;
    }

    /**
     * Runs the statement, or its batch; the generated columns of an insert of one row by
     * upper-case name, else none.
     */
    public Map<String, Object> execute() throws SQLException {
        Map<String, Object> results = new LinkedHashMap<>();
        if (batched) {
            // A batch answers an empty map: neither out parameters nor generated keys are read
            // after it.
            ps.executeBatch();
            return results;
        }
        ps.execute();
        if (ps instanceof CallableStatement) {
            // The values a call wrote, by parameter name; large objects as their streams.
            CallableStatement cs = (CallableStatement)ps;
            // Out parameters are read by position, once per occurrence in bindNames. A name that
            // occurs twice is read twice, and the later value replaces the earlier one in the map.
            for (int i = 0; i < stmt.bindNames().size(); i++) {
                String name = stmt.bindNames().get(i);
                if (stmt.outParameters().contains(name)) {
                    Object value = cs.getObject(i + 1);
                    if (value instanceof Clob) {
                        value = ((Clob)value).getCharacterStream();
                    } else if (value instanceof Blob) {
                        value = ((Blob)value).getBinaryStream();
                    }
                    results.put(name, value);
                }
            }
        }
        if (generatedKeys) {
            try (ResultSet keys = ps.getGeneratedKeys()) {
                ResultSetMetaData md = keys.getMetaData();
                // Only the first generated row is read. Labels are upper-cased, so a column
                // returned as "id" is keyed "ID".
                if (keys.next()) {
                    for (int i = 1; i <= md.getColumnCount(); i++) {
                        results.put(md.getColumnLabel(i).toUpperCase(), keys.getObject(i));
                    }
                }
            }
        }
        return results;
    }

    @Override
    public void close() {
        try {
            ps.close();
        } catch (SQLException e) {
            // A failure to close is rethrown unchecked through JDBCException.wrap.
            throw JDBCException.wrap(e);
        }
    }

    private final PreparedStatement ps;
    private final Statement stmt;
    private final boolean generatedKeys;
    private boolean batched;
}
