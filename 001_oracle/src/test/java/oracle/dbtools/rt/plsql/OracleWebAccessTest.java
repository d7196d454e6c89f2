package oracle.dbtools.rt.plsql;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import oracle.dbtools.common.config.Configurations;
import oracle.dbtools.common.config.ConfigurationsBuilder;
import oracle.dbtools.common.config.GlobalConfiguration;
import oracle.dbtools.common.jdbc.ConnectionPoolException;
import oracle.dbtools.common.jdbc.JDBCCallProvider;
import oracle.dbtools.common.service.ServiceLocator;

import org.junit.jupiter.api.Test;

/**
 * The PL/SQL gateway lives in the database, which is not here: a gateway call goes as far as the
 * connection of the pool, which the stand-in driver refuses.
 */
class OracleWebAccessTest {

    @Test
    void gatewayCallGoesAsFarAsTheDatabaseConnection() throws Exception {
        Class.forName("oracle.jdbc.OracleDriver");
        Configurations previous = GlobalConfiguration.configurations();
        GlobalConfiguration.configurations(ConfigurationsBuilder.builder()
            .configuration("apex", "db.url", "jdbc:oracle:thin:@//127.0.0.1:1521/orcl").build());
        try {
            JDBCCallProvider jdbc = ServiceLocator.acquire(JDBCCallProvider.class);
            ConnectionPoolException refused = assertThrows(ConnectionPoolException.class,
                () -> new OracleWebAccess(jdbc).init(jdbc.transaction(null), null));
            assertTrue(refused.getMessage().contains("No database server"), refused.getMessage());
        } finally {
            GlobalConfiguration.configurations(previous);
        }
    }
}
