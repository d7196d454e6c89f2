/*
 * Checks that an OAuth client stored in the catalog authenticates with HTTP Basic client
 * credentials, and that a wrong secret or an unknown client id is refused. The class runs only
 * when CHA_JDBC_URL is set. Setup builds a fresh schema through
 * ResourceTemplatesServletTest.catalog and swaps the global configuration so the apex and apex_al
 * pools both use it. Teardown restores the previous configuration and drops the schema and role.
 * The test stores a client through Clients inside a transaction for the workspace principal, then
 * hands AuthenticationService requests that request builds around a Proxy-made HttpServletRequest.
 */
package oracle.dbtools.rt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.security.Principal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Base64;
import java.util.Collections;

import javax.servlet.http.HttpServletRequest;

import oracle.dbtools.common.config.Configurations;
import oracle.dbtools.common.config.ConfigurationsBuilder;
import oracle.dbtools.common.config.GlobalConfiguration;
import oracle.dbtools.common.identifiers.SchemaIdentifier;
import oracle.dbtools.common.service.ServiceLocator;
import oracle.dbtools.common.txn.Transaction;
import oracle.dbtools.common.util.CompoundPrincipal;
import oracle.dbtools.rt.authentication.AuthenticationRealm;
import oracle.dbtools.rt.authentication.AuthenticationService;
import oracle.dbtools.rt.authentication.LogonRealm;
import oracle.dbtools.rt.authentication.SecurityConfig;
import oracle.dbtools.rt.home.StoreMode;
import oracle.dbtools.rt.oauth.ApprovalRequest;
import oracle.dbtools.rt.oauth.OAuthException;
import oracle.dbtools.rt.oauth.client.Client;
import oracle.dbtools.rt.oauth.client.Clients;
import oracle.dbtools.rt.web.RequestEntity;
import oracle.dbtools.rt.web.Requests;
import oracle.dbtools.rt.web.SecurityConstraint;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * OAuth clients registered in the catalog (on the PostgreSQL database that CHA_JDBC_URL names)
 * authenticating with their client credentials.
 */
class OAuthClientsTest {

    /**
     * nanoTime in base 36 gives a short name that is unique for each run, so repeated runs on one
     * database do not collide. The "rt_" prefix makes it start with a letter.
     */
    static String schema = "rt_" + Long.toString(System.nanoTime(), 36);
    static Configurations previous;
    /**
     * The tenant principal that every store and request here carries: schema HR, id 100.
     */
    static CompoundPrincipal workspace = CompoundPrincipal.compound(new ApexWorkspaceTenantPrincipal(new SchemaIdentifier() {
        @Override
        public String schema() {
            return "HR";
        }

        @Override
        public Number id() {
            return 100L;
        }
    }));

    @BeforeAll
    static void catalog() throws Exception {
        String db = System.getenv("CHA_JDBC_URL");
        Assumptions.assumeTrue(db != null, "CHA_JDBC_URL not set");
        // Reuses the servlet test's builder, so the schema holds the catalog tables and there is a
        // role of the same name.
        String url = ResourceTemplatesServletTest.catalog(db, schema);
        // GlobalConfiguration is process-wide, so the configurations in place before are kept for
        // drop to put back.
        previous = GlobalConfiguration.configurations();
        GlobalConfiguration.configurations(ConfigurationsBuilder.builder().configuration("apex", "db.url", url)
            .configuration("apex_al", "db.url", url).build());
    }

    @AfterAll
    static void drop() throws Exception {
        // When CHA_JDBC_URL is unset the assumption skipped setup and there is nothing to undo.
        if (previous != null || System.getenv("CHA_JDBC_URL") != null) {
            GlobalConfiguration.configurations(previous);
            try (Connection c = DriverManager.getConnection(System.getenv("CHA_JDBC_URL")); Statement s = c.createStatement()) {
                // CASCADE removes the catalog tables with the schema. The role is dropped after
                // that, once the schema usage granted to it is gone.
                s.execute("drop schema " + schema + " cascade");
                s.execute("drop role " + schema);
            }
        }
    }

    @Test
    void clientCredentialsAreAcceptedAndAWrongSecretIsRefused() throws Exception {
        Clients clients = ServiceLocator.acquire(Clients.class);
        Client registration = new Client();
        registration.name("reports");
        registration.responseType(ApprovalRequest.ResponseType.CODE);
        Client client;
        try (Transaction txn = clients.newTransaction(workspace)) {
            // store returns the saved client carrying a generated id and secret, which the bare
            // registration did not have.
            client = clients.store(StoreMode.CREATE, txn, workspace, registration);
        }
        assertNotNull(client.id());
        assertNotNull(client.clientSecret());

        AuthenticationService auth = ServiceLocator.acquire(AuthenticationService.class);
        // A configuration naming only the OAUTH_CLIENT realm, with no constraint and no logon
        // realm.
        SecurityConfig oauthClient = new SecurityConfig(SecurityConstraint.NONE, AuthenticationRealm.OAUTH_CLIENT, LogonRealm.NONE);
        // Client id and secret go as the Basic user and password. The first principal of the
        // result is expected to be named after the client id.
        CompoundPrincipal user = auth.verify(oauthClient, request(client.clientId() + ":" + client.clientSecret()));
        assertEquals(client.clientId(), user.iterator().next().getName());

        OAuthException refused = assertThrows(OAuthException.class,
                                              () -> auth.verify(oauthClient, request(client.clientId() + ":guess")));
        // A known id with a wrong secret fails with INVALID_CLIENT. The unknown id below only has
        // to throw.
        assertEquals(OAuthException.Error.INVALID_CLIENT, refused.error());
        assertThrows(OAuthException.class, () -> auth.verify(oauthClient, request("nobody:" + client.clientSecret())));
    }

    /** A request to the workspace with the Basic credentials {@code credentials}. */
    static RequestEntity request(String credentials) throws Exception {
        // Basic credentials are the Base64 of "user:password" in UTF-8.
        String authorization = "Basic " + Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8));
        HttpServletRequest servlet = (HttpServletRequest)Proxy.newProxyInstance(OAuthClientsTest.class.getClassLoader(),
            new Class<?>[] { HttpServletRequest.class }, (proxy, method, args) -> {
                switch (method.getName()) {
                case "getHeaderNames":
                    return Collections.enumeration(Collections.singletonList("Authorization"));
                case "getHeaders":
                    return Collections.enumeration(Collections.singletonList(authorization));
                case "getHeader":
                    // Header names match case-insensitively, as in HTTP, so any spelling of
                    // Authorization gets the credentials.
                    return "Authorization".equalsIgnoreCase((String)args[0]) ? authorization : null;
                case "getScheme":
                    return "http";
                case "getServerName":
                    return "127.0.0.1";
                case "getServerPort":
                    return 80;
                case "getContextPath":
                case "getServletPath":
                    return "";
                case "getPathInfo":
                    return "/oauth/token";
                case "getMethod":
                    return "POST";
                case "getContentLength":
                    return 0;
                default:
                    return null;
                }
            });
        // The workspace principal takes the place of the wrapped request's principal, so verify
        // sees the tenant the client was stored under.
        return Requests.replacePrincipal(Requests.request(servlet), workspace, CompoundPrincipal.class);
    }
}
