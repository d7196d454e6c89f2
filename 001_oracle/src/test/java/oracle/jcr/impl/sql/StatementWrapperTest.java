package oracle.jcr.impl.sql;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Types;

import org.junit.jupiter.api.Test;

/** The statement and result set wrappers over an embedded H2 database. */
class StatementWrapperTest {
    @Test
    void wrappersHandOutWrappers() throws Exception {
        try (Connection c = DriverManager.getConnection("jdbc:h2:mem:jcr")) {
            Statement st = new Statement(c.createStatement());
            st.execute("CREATE TABLE node (id INT PRIMARY KEY, name VARCHAR(40))");
            st.execute("CREATE ALIAS twice FOR \"java.lang.Math.multiplyExact(int, int)\"");

            PreparedStatement ps = new PreparedStatement(c.prepareStatement("INSERT INTO node VALUES (?, ?)"));
            ps.setInt(1, 1);
            ps.setString(2, "root");
            assertEquals(1, ps.executeUpdate());

            java.sql.ResultSet rs = st.executeQuery("SELECT name FROM node WHERE id = 1");
            assertTrue(rs instanceof ResultSet);
            assertTrue(rs.next());
            assertEquals("root", rs.getString(1));
            assertTrue(rs.getStatement() instanceof Statement);

            PreparedStatement query = new PreparedStatement(c.prepareStatement("SELECT id FROM node WHERE name = ?"));
            query.setString(1, "root");
            java.sql.ResultSet prs = query.executeQuery();
            assertTrue(prs.next());
            assertEquals(1, prs.getInt(1));
            assertTrue(prs.getStatement() instanceof PreparedStatement);

            CallableStatement call = new CallableStatement(c.prepareCall("{? = CALL twice(?, 2)}"));
            call.registerOutParameter(1, Types.INTEGER);
            call.setInt(2, 21);
            call.execute();
            assertEquals(42, call.getInt(1));
        }
    }
}
