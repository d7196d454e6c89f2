package oracle.ias.repqueries;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilActionInputElement;

import org.junit.jupiter.api.Test;

/** The installer's queries: a host check by the ping command given, and the database check by its login. */
class IsHostAliveTest {
    static Vector inputs(String... nameValues) {
        Vector v = new Vector();
        for (int i = 0; i < nameValues.length; i += 2)
            v.add(new OiilActionInputElement(nameValues[i], nameValues[i + 1]));
        return v;
    }

    @Test
    void hostAnswersWhenThePingCommandSucceeds() throws Exception {
        assertEquals(Boolean.TRUE, new IsHostAlive().performQuery(inputs("Host", "127.0.0.1", "PingLocation", "/bin/echo")));
        assertEquals(Boolean.FALSE, new IsHostAlive().performQuery(inputs("Host", "127.0.0.1", "PingLocation", "/bin/false")));
    }

    /** The driver with a database on port 1521 that refuses the login as a running one does; none on other ports. */
    static final class Listener extends oracle.jdbc.driver.OracleDriver {
        final List<String> urls = Collections.synchronizedList(new ArrayList<String>());

        @Override
        public Connection connect(String url, Properties info) throws SQLException {
            urls.add(url);
            throw new SQLException(url.contains(":1521/") ? "ORA-01017: invalid username/password; logon denied"
                                                          : "IO Error: The Network Adapter could not establish the connection");
        }
    }

    @Test
    void databaseRunsWhenItRefusesTheThrowawayLogin() throws Exception {
        Class.forName("oracle.jdbc.driver.OracleDriver");
        List<Driver> standIns = new ArrayList<Driver>();
        for (Driver d : Collections.list(DriverManager.getDrivers()))
            if (d.acceptsURL("jdbc:oracle:thin:@//h:1/s")) {
                standIns.add(d);
                DriverManager.deregisterDriver(d);
            }
        Listener db = new Listener();
        DriverManager.registerDriver(db);
        try {
            assertEquals(Boolean.TRUE, new DBRunning().performQuery(inputs("Host", "127.0.0.1", "Port", "1521",
                                                                           "ServiceName", "orcl")));
            assertTrue(db.urls.get(0).matches("jdbc:oracle:thin:PORTAL/[A-Za-z0-9]{8}@//127\\.0\\.0\\.1:1521/orcl"), db.urls.get(0));
            assertEquals(Boolean.FALSE, new DBRunning().performQuery(inputs("Host", "127.0.0.1", "Port", "1", "ServiceName",
                                                                            "orcl", "dbUser", "SCOTT")));
            assertTrue(db.urls.get(1).startsWith("jdbc:oracle:thin:SCOTT/"), db.urls.get(1));
        } finally {
            DriverManager.deregisterDriver(db);
            for (Driver d : standIns)
                DriverManager.registerDriver(d);
        }
    }
}
