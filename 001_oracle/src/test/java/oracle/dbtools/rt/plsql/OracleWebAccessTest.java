/*
 * Checks that a PL/SQL gateway call, made through OracleWebAccess.init with a transaction from the
 * located JDBCCallProvider, sends the OWA CGI set-up to the database. The global configuration is
 * replaced by one whose apex pool uses an in-memory H2 URL, and it is restored afterwards. The
 * request is a dynamic proxy of HttpServletRequest that answers only the methods the CGI headers
 * use. H2 has no such package, so success shows up as an SQLException naming owa.init_cgi_env.
 */
package oracle.dbtools.rt.plsql;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Proxy;
import java.sql.SQLException;
import java.util.Collections;

import javax.servlet.http.HttpServletRequest;

import oracle.dbtools.common.config.Configurations;
import oracle.dbtools.common.config.ConfigurationsBuilder;
import oracle.dbtools.common.config.GlobalConfiguration;
import oracle.dbtools.common.jdbc.JDBCCallProvider;
import oracle.dbtools.common.service.ServiceLocator;
import oracle.dbtools.common.txn.Transaction;
import oracle.dbtools.rt.web.Requests;

import org.junit.jupiter.api.Test;

/**
 * The PL/SQL gateway lives in the database, which is not here: on a pool of an embedded H2 database, a
 * gateway call builds the request's CGI headers and sends the OWA initialisation, which H2 refuses.
 */
class OracleWebAccessTest {

    @Test
    void gatewayCallSendsTheOwaInitialisationToTheDatabase() throws Exception {
        Configurations previous = GlobalConfiguration.configurations();
        GlobalConfiguration.configurations(ConfigurationsBuilder.builder()
            .configuration("apex", "db.url", "jdbc:h2:mem:owa").build());
        // Every unlisted method returns null, so attributes, query string and the like come back
        // null; getServerPort and getContentLength must be answered, because a null returned for
        // an int result throws NullPointerException on unboxing.
        HttpServletRequest servlet = (HttpServletRequest)Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] { HttpServletRequest.class }, (proxy, method, args) -> {
                switch (method.getName()) {
                case "getHeaderNames":
                    // One header, User-Agent; getHeaders answers curl whatever name it is asked
                    // for.
                    return Collections.enumeration(Collections.singletonList("User-Agent"));
                case "getHeaders":
                    return Collections.enumeration(Collections.singletonList("curl"));
                case "getScheme":
                    return "http";
                case "getServerName":
                    return "127.0.0.1";
                case "getServerPort":
                    return 8080;
                case "getContextPath":
                    return "/ords";
                case "getServletPath":
                    return "";
                case "getPathInfo":
                    return "/app/page";
                case "getMethod":
                    return "GET";
                case "getContentLength":
                    return 0;
                default:
                    return null;
                }
            });
        try {
            JDBCCallProvider jdbc = ServiceLocator.acquire(JDBCCallProvider.class);
            // try-with-resources closes the transaction even when the assertion inside fails.
            try (Transaction txn = jdbc.transaction(null)) {
                SQLException refused = assertThrows(SQLException.class,
                    () -> new OracleWebAccess(jdbc).init(txn, Requests.request(servlet)));
                // The message is searched rather than an error code compared, so any refusal that
                // names the call passes.
                assertTrue(refused.getMessage().contains("owa.init_cgi_env"), refused.getMessage());
            }
        } finally {
            GlobalConfiguration.configurations(previous);
        }
    }
}
