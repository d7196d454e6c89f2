package oracle.jcr.impl.sql;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Connection;
import java.sql.DriverManager;

import org.junit.jupiter.api.Test;

/** The result set wrapper over an embedded H2 database. */
class StatementWrapperTest {
    @Test
    void resultSetReadsItsRowsAndHandsBackItsStatementWrappedByKind() throws Exception {
        try (Connection c = DriverManager.getConnection("jdbc:h2:mem:jcr")) {
            c.createStatement().execute("CREATE TABLE node (id INT PRIMARY KEY, name VARCHAR(40))");
            c.createStatement().execute("INSERT INTO node VALUES (1, 'root')");

            ResultSet rs = new ResultSet(c.createStatement().executeQuery("SELECT name FROM node WHERE id = 1"));
            assertTrue(rs.next());
            assertEquals("root", rs.getString(1));
            assertEquals(Statement.class, rs.getStatement().getClass());

            java.sql.PreparedStatement ps = c.prepareStatement("SELECT id FROM node WHERE name = ?");
            ps.setString(1, "root");
            assertEquals(PreparedStatement.class, new ResultSet(ps.executeQuery()).getStatement().getClass());
            assertEquals(CallableStatement.class, new ResultSet(c.prepareCall("SELECT id FROM node").executeQuery())
                         .getStatement().getClass());
        }
    }
}
