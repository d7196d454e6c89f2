/*
 * Exercises the MongoDB JDBC driver through DriverManager with SQL-like text whose where clause is
 * either a plain condition or a braced filter document. The first test connects to a port that
 * nothing listens on, so it can only run what the driver answers alone. The second starts an
 * in-memory MongoDB server, fills one collection through the regular client, and reads rows back
 * through the driver.
 */
package oracle.dbtools.thirdparty.mongodb.jdbc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.ServerSocket;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;
import java.util.Properties;

import org.bson.Document;
import org.bson.types.ObjectId;

import org.junit.jupiter.api.Test;

import com.mongodb.MongoClient;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

/**
 * The MongoDB driver: the queries it can answer without a MongoDB server, and the rows of one from an in-memory
 * server.
 */
class MongoDBDriverTest {

    @Test
    void statementsAreReadFromTheirSqlLikeText() throws Exception {
        Class.forName(MongoDBDriver.class.getName());
        // Nothing listens on the port freePort returns, yet the connection still opens and reports
        // sales as its catalog.
        try (Connection c = DriverManager.getConnection("jdbc:mongodb://127.0.0.1:" + freePort() + "/sales")) {
            assertEquals("sales", c.getCatalog());
            Statement s = c.createStatement();
            // where 1=2 matches nothing, yet the result still has columns, the second of them
            // named json.
            ResultSet columnsOnly = s.executeQuery("select * from orders where 1=2");
            assertFalse(columnsOnly.next());
            assertEquals("json", columnsOnly.getMetaData().getColumnName(2));
            // A delete is not read as a query, and the driver refuses it with BadSQL.
            assertThrows(MongoSQLException.BadSQL.class, () -> s.executeQuery("delete from orders"));
        }
        // A URL of another scheme makes connect throw an SQLException.
        assertThrows(SQLException.class, () -> new MongoDBDriver().connect("jdbc:oracle:thin:@host:1521/db", new Properties()));
    }

    @Test
    void aQueryAnswersTheRowsOfTheServersCollection() throws Exception {
        MongoServer server = new MongoServer(new MemoryBackend());
        // Port 0 lets the server take any free port, which is read back on the next line.
        server.bind("127.0.0.1", 0);
        int port = server.getLocalAddress().getPort();
        ObjectId pen = new ObjectId();
        ObjectId customer = new ObjectId();
        try (MongoClient client = new MongoClient("127.0.0.1", port)) {
            client.getDatabase("sales").getCollection("orders").insertMany(List.of(
                new Document("_id", pen).append("item", "pen").append("qty", 2).append("customer", customer),
                new Document("item", "ink").append("qty", 5).append("at", "10:30")));
            Class.forName(MongoDBDriver.class.getName());
            try (Connection c = DriverManager.getConnection("jdbc:mongodb://127.0.0.1:" + port + "/sales")) {
                // The filter matches on _id alone, so only the pen document comes back, and its
                // qty is still the integer 2.
                ResultSet rows = c.createStatement().executeQuery("select * from orders where {_id:{ObjectId(\"" + pen + "\")}}");
                assertTrue(rows.next());
                assertEquals("pen", rows.getObject("item"));
                assertEquals(2, rows.getObject("qty"));
                assertFalse(rows.next());
                rows = c.createStatement().executeQuery(
                    "select * from orders where {customer:{ObjectId(\"" + customer + "\")}, _id:{ObjectId(\"" + pen + "\")}}");
                assertTrue(rows.next());
                assertEquals("pen", rows.getObject("item"));
                // String and number values, one of them 10:30 with a colon inside its quotes; only
                // the ink document matches all three.
                rows = c.createStatement().executeQuery("select * from orders where {item:\"ink\", qty:5, at:\"10:30\"}");
                assertTrue(rows.next());
                assertEquals("ink", rows.getObject("item"));
                assertFalse(rows.next());
            }
        } finally {
            server.shutdownNow();
        }
    }

    /**
     * Binds port 0 to get a free port from the system, then closes the socket at once, so the port
     * is free but nothing listens on it.
     */
    static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }
}
