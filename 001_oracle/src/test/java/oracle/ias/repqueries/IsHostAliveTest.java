package oracle.ias.repqueries;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Vector;

import oracle.sysman.oii.oiil.OiilActionInputElement;

import org.junit.jupiter.api.Test;

/** The installer's queries: a host check by the ping command given, and the database check with no database. */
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
        assertEquals(Boolean.FALSE, new DBRunning().performQuery(inputs("Host", "127.0.0.1", "Port", "1",
                                                                        "ServiceName", "orcl")));
    }
}
