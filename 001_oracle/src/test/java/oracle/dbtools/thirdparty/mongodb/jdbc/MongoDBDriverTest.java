package oracle.dbtools.thirdparty.mongodb.jdbc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.net.ServerSocket;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

import org.junit.jupiter.api.Test;

/**
 * The MongoDB driver with no MongoDB server: the queries it can answer without one.
 */
class MongoDBDriverTest {

    @Test
    void statementsAreReadFromTheirSqlLikeText() throws Exception {
        Class.forName(MongoDBDriver.class.getName());
        try (Connection c = DriverManager.getConnection("jdbc:mongodb://127.0.0.1:" + freePort() + "/sales")) {
            assertEquals("sales", c.getCatalog());
            Statement s = c.createStatement();
            ResultSet columnsOnly = s.executeQuery("select * from orders where 1=2");
            assertFalse(columnsOnly.next());
            assertEquals("json", columnsOnly.getMetaData().getColumnName(2));
            assertThrows(MongoSQLException.BadSQL.class, () -> s.executeQuery("delete from orders"));
        }
        assertThrows(SQLException.class, () -> new MongoDBDriver().connect("jdbc:oracle:thin:@host:1521/db", new Properties()));
    }

    static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }
}
