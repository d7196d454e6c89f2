/*
 * Checks that the package's ResultSet wrapper hands back from getStatement a wrapper matching the
 * kind of statement behind it: plain, prepared or callable. An in-memory H2 database supplies
 * three real result sets of "SELECT 1", one for each kind of statement.
 */
package oracle.jcr.impl.sql;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.sql.Connection;
import java.sql.DriverManager;

import org.junit.jupiter.api.Test;

/** The result set wrapper over an embedded H2 database: the statement it hands back is wrapped by its kind. */
class StatementWrapperTest {
    @Test
    void resultSetHandsBackItsStatementWrappedByKind() throws Exception {
        // The named in-memory database lives only while this connection is open, and the try
        // closes it.
        try (Connection c = DriverManager.getConnection("jdbc:h2:mem:jcr")) {
            String sql = "SELECT 1";
            // Statement, PreparedStatement and CallableStatement here are the package's wrapper
            // classes, since the java.sql ones are not imported.
            assertEquals(Statement.class, new ResultSet(c.createStatement().executeQuery(sql)).getStatement().getClass());
            assertEquals(PreparedStatement.class, new ResultSet(c.prepareStatement(sql).executeQuery()).getStatement().getClass());
            assertEquals(CallableStatement.class, new ResultSet(c.prepareCall(sql).executeQuery()).getStatement().getClass());
        }
    }
}
