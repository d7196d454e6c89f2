/*
 * Drives the runtime end to end over HTTP. start() creates a new schema and role named from
 * nanoTime, runs the catalog script in that schema, seeds one module "hr" with its templates,
 * handlers and privilege, writes configuration files pointing at that schema, and starts the
 * server on a free loopback port; base then holds the prefix for every request. All tests share
 * that server, the seeded rows and CLIENT, and go through send, basic and signOn. stop() stops the
 * server and drops the schema and role.
 */
package oracle.dbtools.rt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.CookieManager;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import oracle.dbtools.auth.crypto.CryptoConfiguration;
import oracle.dbtools.auth.crypto.CryptoMessages;
import oracle.dbtools.auth.crypto.CryptoMessagesProvider;
import oracle.dbtools.auth.crypto.CryptoProvider;
import oracle.dbtools.auth.sessions.node.NodeSecurityTokens;
import oracle.dbtools.common.config.GlobalConfiguration;
import oracle.dbtools.common.di.DependencyConstraints;
import oracle.dbtools.common.di.Services;
import oracle.dbtools.plugin.api.conf.Configuration;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The RESTful services runtime as web.xml declares it, in Jetty on 127.0.0.1, over a catalog on
 * the PostgreSQL database that CHA_JDBC_URL names (.ci/run starts one).
 */
class ResourceTemplatesServletTest {

    /**
     * Stays null when start() is skipped or fails before the server is created, which stop()
     * relies on.
     */
    static Server server;
    static String base;
    /**
     * A base-36 nanoTime suffix makes each run's schema and role distinct on a shared database;
     * the same name serves as the schema, the role and the module's parsing schema.
     */
    static String schema = "rt_" + Long.toString(System.nanoTime(), 36);
    /**
     * The JDBC URL of the test schema, with currentSchema set by catalog().
     */
    static String url;

    @BeforeAll
    static void start() throws Exception {
        String db = System.getenv("CHA_JDBC_URL");
        // When the variable is unset, every test in the class is skipped and server stays null.
        Assumptions.assumeTrue(db != null, "CHA_JDBC_URL not set");
        url = catalog(db, schema);
        // Connecting with currentSchema set puts the unqualified emp table into the new schema.
        try (Connection c = DriverManager.getConnection(url); Statement s = c.createStatement()) {
            s.execute("create table emp (empno numeric primary key, ename varchar(30))");
            s.execute("insert into emp values (7369, 'SMITH'), (7499, 'ALLEN'), (7839, 'KING')");
            // Handler queries run as this role, so it needs read access to emp.
            s.execute("grant select on emp to " + schema);
            // Module 1 maps the prefix hr/ and serves 2 items per page, so the three emp rows
            // split into pages of 2 and 1.
            s.execute("insert into wwv_flow_rt$modules (id, security_group_id, name, uri_prefix, parsing_schema, origins_allowed, items_per_page)"
                      + " values (1, 100, 'hr', 'hr/', '" + schema + "', 'http://example.com', 2)");
            s.execute("insert into wwv_flow_rt$templates (id, security_group_id, module_id, uri_template) values"
                      + " (2, 100, 1, 'emp/'), (3, 100, 1, 'emp/{id}')");
            // The feed's ETag comes from max(empno), so it stays the same while the data does.
            s.execute("insert into wwv_flow_rt$templates (id, security_group_id, module_id, uri_template, etag_type, etag_query) values"
                      + " (6, 100, 1, 'feed/', 'QUERY', 'select max(empno) from emp')");
            // Template 8 requires privilege 1, so salaries/ is the protected path.
            s.execute("insert into wwv_flow_rt$templates (id, security_group_id, module_id, uri_template, privilege_id) values"
                      + " (8, 100, 1, 'salaries/', 1)");
            s.execute("insert into wwv_flow_rt$privileges (id, security_group_id, name) values (1, 100, 'salaries')");
            // Grants privilege 1 in group 100 to the upper-case account the protected-template
            // tests sign on as.
            s.execute("insert into wwv_flow_rt$apex_account_privs values (100, 1, 'AQADM')");
            // Handler 5 selects current_user so the response shows which role ran the query;
            // handler 9 counts rows for the protected template.
            s.execute("insert into wwv_flow_rt$handlers (id, security_group_id, template_id, source_type, method, source) values"
                      + " (4, 100, 2, 'QUERY', 'GET', 'select empno, ename from emp order by empno'),"
                      + " (5, 100, 3, 'QUERY_1_ROW', 'GET', 'select empno, ename, current_user as db_user from emp where empno = cast(:id as numeric)'),"
                      + " (7, 100, 6, 'FEED', 'GET', 'select empno, ename from emp order by empno'),"
                      + " (9, 100, 8, 'QUERY', 'GET', 'select count(*) as n from emp')");
            s.execute("insert into wwv_flow_rt$templates (id, security_group_id, module_id, uri_template) values"
                      + " (10, 100, 1, 'emp.csv'), (11, 100, 1, 'badge/{id}')");
            // The KING row's note contains both double quotes and a comma, so CSV output must
            // quote it; handler 14 returns a content type in its first column and bytes in its
            // second.
            s.execute("insert into wwv_flow_rt$handlers (id, security_group_id, template_id, source_type, format, method, source) values"
                      + " (13, 100, 10, 'QUERY', 'CSV', 'GET', 'select empno, ename, case when empno = 7839 then ''the \"king\", himself'' end as note from emp order by empno'),"
                      + " (14, 100, 11, 'MEDIA', 'DEFAULT', 'GET', 'select ''text/plain'', convert_to(ename, ''UTF8'') from emp where empno = cast(:id as numeric)')");
        }
        // defaults.xml sits at the top of the folder and the pool files under conf/.
        File conf = Files.createTempDirectory("rt-conf").toFile();
        new File(conf, "conf").mkdirs();
        write(new File(conf, "defaults.xml"), "apex.schema", schema, "apex.workspaceId", "100", "security.crypto.key", "k1");
        write(new File(conf, "conf/apex.xml"), "db.url", url);
        write(new File(conf, "conf/apex_al.xml"), "db.url", url);
        // The apex_rt pool switches role with set_config before each query, so queries run as the
        // module's parsing schema.
        write(new File(conf, "conf/apex_rt.xml"), "db.url", url, "db.proxyUserStatement", "select set_config('role', ?, false)");

        server = new Server();
        ServerConnector connector = new ServerConnector(server);
        connector.setHost("127.0.0.1");
        // Port 0 lets the operating system choose a free port, read back below through
        // getLocalPort().
        connector.setPort(0);
        server.addConnector(connector);
        // Its users are those of WEB-INF/realm.properties, as WEB-INF/jetty-web.xml sets.
        WebAppContext app = new WebAppContext("src/main/webapp", "/ords");
        // Classes are looked up on the test's class path before the web application's own.
        app.setParentLoaderPriority(true);
        // Points the application at the configuration folder written above.
        app.setInitParameter("config.dir", conf.getPath());
        server.setHandler(app);
        server.start();
        // Paths given to send() and the expected link values are appended to this prefix.
        base = "http://127.0.0.1:" + connector.getLocalPort() + "/ords/rt/";
    }

    @AfterAll
    static void stop() throws Exception {
        // Cleanup runs only when the server was created, so a skipped run leaves the database
        // alone.
        if (server != null) {
            server.stop();
            try (Connection c = DriverManager.getConnection(System.getenv("CHA_JDBC_URL")); Statement s = c.createStatement()) {
                // Dropped over the base URL, since the schema that currentSchema names is about to
                // go; cascade also removes the catalog tables.
                s.execute("drop schema " + schema + " cascade");
                // The role is dropped after the schema, once the objects granted to it are gone.
                s.execute("drop role " + schema);
            }
        }
    }

    @Test
    void queryTemplateAnswersItemsAPageAtATime() throws Exception {
        HttpResponse<String> first = send("hr/emp/", "GET");
        assertEquals(200, first.statusCode(), first.body());
        String page = first.body();
        // With 2 items per page, the first page holds 7369 and 7499 and links to offset 1.
        assertTrue(page.contains("\"items\":[{\"empno\":7369,\"ename\":\"SMITH\"},{\"empno\":7499,\"ename\":\"ALLEN\"}]"), page);
        assertTrue(page.contains("\"next\":{\"$ref\":\"" + base + "hr/emp/?page_offset=1\"}"), page);
        String second = send("hr/emp/?page_offset=1", "GET").body();
        // page_offset counts pages, not rows, so offset 1 is the second page, holding only KING.
        assertTrue(second.contains("\"items\":[{\"empno\":7839,\"ename\":\"KING\"}]"), second);
        // The last page links back but not forward.
        assertTrue(second.contains("\"prev\"") && !second.contains("\"next\""), second);
    }

    @Test
    void pathParameterIsBoundAndTheQueryRunsAsTheModuleSchema() throws Exception {
        HttpResponse<String> c = send("hr/emp/7839", "GET");
        assertEquals(200, c.statusCode(), c.body());
        // db_user equals the schema name, showing the query ran as the module's parsing schema.
        assertEquals("{\"empno\":7839,\"ename\":\"KING\",\"db_user\":\"" + schema + "\"}", c.body());
        // A single-row query that finds no row answers 404.
        assertEquals(404, send("hr/emp/1", "GET").statusCode());
    }

    @Test
    void feedLinksItsItemsAndAnswersAConditionalRequestFromItsETagQuery() throws Exception {
        HttpResponse<String> feed = send("hr/feed/", "GET");
        assertEquals(200, feed.statusCode(), feed.body());
        // Each feed item carries its empno as uid and a link formed from the feed path plus that
        // uid.
        assertTrue(feed.body().contains("{\"uid\":\"7369\",\"uri\":{\"$ref\":\"" + base + "hr/feed/7369\"}}"), feed.body());
        String etag = feed.headers().firstValue("ETag").orElse(null);
        // The ETag from the first response matches, so the feed answers 304 without a body.
        assertEquals(304, send("hr/feed/", "GET", "If-None-Match", etag).statusCode());
        // A different tag does not match, so the feed is served again.
        assertEquals(200, send("hr/feed/", "GET", "If-None-Match", "\"other\"").statusCode());
    }

    @Test
    void csvQueryAnswersTheColumnNamesThenARowALineQuotingWhatNeedsIt() throws Exception {
        HttpResponse<String> csv = send("hr/emp.csv", "GET");
        assertEquals(200, csv.statusCode(), csv.body());
        assertEquals("text/csv", csv.headers().firstValue("Content-Type").orElse(null));
        // A header row, then one CRLF-ended line per row; the null note is empty, and the KING
        // note is wrapped in quotes with its inner quotes doubled.
        assertEquals("empno,ename,note\r\n7369,SMITH,\r\n7499,ALLEN,\r\n7839,KING,\"the \"\"king\"\", himself\"\r\n", csv.body());
    }

    @Test
    void mediaQueryAnswersItsSecondColumnAsTheTypeItsFirstNames() throws Exception {
        HttpResponse<String> badge = send("hr/badge/7839", "GET");
        assertEquals(200, badge.statusCode(), badge.body());
        // The content type comes from the first column and the body from the second.
        assertEquals("text/plain", badge.headers().firstValue("Content-Type").orElse(null));
        assertEquals("KING", badge.body());
        assertEquals(404, send("hr/badge/1", "GET").statusCode());
    }

    @Test
    void protectedTemplateServesOnlyAnAuthenticatedUserGrantedItsPrivilege() throws Exception {
        HttpResponse<String> anonymous = send("hr/salaries/", "GET");
        // Without credentials the response is 401.
        assertEquals(401, anonymous.statusCode());
        // An authenticated user without the privilege gets 403, not 401.
        assertEquals(403, send("hr/salaries/", "GET", "Authorization", basic("dev:dev")).statusCode());
        HttpResponse<String> signedOn = send("hr/salaries/", "GET", "Authorization", basic("aqadm:aqadm"));
        assertEquals(200, signedOn.statusCode(), signedOn.body());
        // The privileged account gets the count of all three rows.
        assertTrue(signedOn.body().contains("\"items\":[{\"n\":3}]"), signedOn.body());
    }

    @Test
    void exportedModulesImportAgainWithTheirTemplatesProtected() throws Exception {
        String admin = basic("aqadm:aqadm");
        HttpResponse<byte[]> export = CLIENT.send(HttpRequest.newBuilder(URI.create(base + "_/resource-modules/exports.zip"))
            .header("Authorization", admin).build(), HttpResponse.BodyHandlers.ofByteArray());
        assertEquals(200, export.statusCode());
        // A LinkedHashMap keeps the archive's entry order for the copy built below.
        Map<String, String> entries = new LinkedHashMap<>();
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(export.body()))) {
            for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
                entries.put(entry.getName(), new String(zip.readAllBytes(), StandardCharsets.UTF_8));
            }
        }
        String module = entries.get("hr.ormx");
        // The module is exported in XML form, its templates carrying their patterns.
        assertTrue(module != null && module.contains("pattern=\"emp/{id}\""), String.valueOf(module));
        // The privilege is exported as JSON listing the patterns it protects.
        assertTrue(String.valueOf(entries.get("salaries.orsj")).contains("\"patterns\":[\"salaries/\"]"), entries.toString());
        String item = send("_/resource-modules/1", "GET", "Authorization", admin).body();
        assertTrue(item.contains("<resource-module name=\"hr\"") && item.contains("pattern=\"emp/{id}\""), item);
        // The module again as hr2, and the privilege that protects its templates after it, as exported.
        ByteArrayOutputStream copy = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(copy)) {
            for (Map.Entry<String, String> entry : entries.entrySet()) {
                // Renames the module's entry and rewrites its name and prefix so the import adds
                // hr2 beside hr instead of matching the existing module.
                zip.putNextEntry(new ZipEntry(entry.getKey().replace("hr.", "hr2.")));
                zip.write(entry.getValue().replace("name=\"hr\"", "name=\"hr2\"").replace("uri-prefix=\"hr/\"", "uri-prefix=\"hr2/\"")
                    .getBytes(StandardCharsets.UTF_8));
            }
        }
        HttpResponse<String> imported = CLIENT.send(HttpRequest.newBuilder(URI.create(base + "_/resource-modules/exports.zip"))
            .header("Authorization", admin).header("Content-Type", "application/zip")
            .PUT(HttpRequest.BodyPublishers.ofByteArray(copy.toByteArray())).build(), HttpResponse.BodyHandlers.ofString());
        // The import answers 204 with no body.
        assertEquals(204, imported.statusCode(), imported.body());
        HttpResponse<String> king = send("hr2/emp/7839", "GET");
        assertEquals(200, king.statusCode(), king.body());
        // The imported copy serves the same data under its new prefix.
        assertTrue(king.body().startsWith("{\"empno\":7839,\"ename\":\"KING\""), king.body());
        // The rewritten privilege still lists salaries/, so the imported template is protected as
        // well.
        assertEquals(401, send("hr2/salaries/", "GET").statusCode());
    }

    @Test
    void unknownPathIsNotFound() throws Exception {
        // An unknown template in a known module and an unknown module both answer 404.
        assertEquals(404, send("hr/dept/", "GET").statusCode());
        assertEquals(404, send("other/emp/", "GET").statusCode());
    }

    @Test
    void methodWithoutHandlerIsNotAllowed() throws Exception {
        HttpResponse<String> c = send("hr/emp/7839", "DELETE");
        assertEquals(405, c.statusCode());
        // emp/{id} has only a GET handler, so DELETE is refused and the message lists the methods
        // that are allowed.
        assertTrue(c.body().contains("Allowed methods: GET"), c.body());
    }

    @Test
    void preflightFromAnOriginIsAnsweredAndOptionsWithoutOneIsNot() throws Exception {
        // A CORS preflight needs both an Origin and the requested method.
        HttpResponse<String> c = send("hr/emp/", "OPTIONS", "Origin", "http://example.com",
                                      "Access-Control-Request-Method", "GET");
        assertEquals(200, c.statusCode(), c.body());
        assertEquals("*", c.headers().firstValue("Access-Control-Allow-Origin").orElse(null));
        assertEquals("GET", c.headers().firstValue("Access-Control-Allow-Methods").orElse(null));

        HttpResponse<String> other = send("hr/emp/", "OPTIONS", "Access-Control-Request-Method", "GET");
        // Without an Origin, OPTIONS is not a preflight; no handler serves it, so it gets 405 and
        // no CORS header.
        assertEquals(405, other.statusCode());
        assertEquals(null, other.headers().firstValue("Access-Control-Allow-Origin").orElse(null));
    }

    @Test
    void statisticsAnswerAnAuthenticatedUserOnly() throws Exception {
        // Produces a 404 so the error statistics have an entry to show.
        send("hr/nothing", "GET");
        assertEquals(401, send("_/statistics/log", "GET").statusCode());
        // A wrong password is refused like no credentials at all.
        assertEquals(401, send("_/statistics/errors", "GET", "Authorization", basic("aqadm:wrong")).statusCode());
        HttpResponse<String> log = send("_/statistics/log", "GET", "Authorization", basic("aqadm:aqadm"));
        assertEquals(200, log.statusCode(), log.body());
        assertTrue(log.body().startsWith("{\"items\":[{\"message\":"), log.body());
        HttpResponse<String> errors = send("_/statistics/errors", "GET", "Authorization", basic("aqadm:aqadm"));
        // The error record keeps the status and the request line with the full context path.
        assertTrue(errors.body().contains("\"status_code\":404,\"request\":\"GET /ords/rt/hr/nothing\""), errors.body());
        assertEquals(204, send("_/statistics/errors", "DELETE", "Authorization", basic("aqadm:aqadm")).statusCode());
        // After the DELETE the error list is empty.
        assertEquals("{\"items\":[]}", send("_/statistics/errors", "GET", "Authorization", basic("aqadm:aqadm")).body());
    }

    @Test
    void firstPartyCookieOfALiveSessionSignsOn() throws Exception {
        // Builds in-process crypto services over the global configuration; the first assertion
        // below holds only if the running server can read what these messages encode.
        Services scope = Services.builder().add(CryptoMessagesProvider.class).add(CryptoProvider.class)
            .add(NodeSecurityTokens.class).add(CryptoConfiguration.class)
            .add(Configuration.class, GlobalConfiguration.globalConfiguration(), DependencyConstraints.NO_CONSTRAINTS).build("cookies");
        CryptoMessages messages = scope.acquire(CryptoMessages.class);
        // The session payload names the user and an expiry in epoch milliseconds, here 60000 ms
        // ahead.
        String live = messages.encode("user=aqadm\nexpires=" + (System.currentTimeMillis() + 60000));
        HttpResponse<String> signedOn = send("hr/salaries/", "GET", "Cookie", "rt_session=" + live);
        assertEquals(200, signedOn.statusCode(), signedOn.body());
        String expired = messages.encode("user=aqadm\nexpires=" + (System.currentTimeMillis() - 1));
        // An expiry 1 ms in the past is rejected even though the value decodes.
        assertEquals(401, send("hr/salaries/", "GET", "Cookie", "rt_session=" + expired).statusCode());
        // A leading "x" corrupts the encoded value, so the cookie is refused.
        assertEquals(401, send("hr/salaries/", "GET", "Cookie", "rt_session=x" + live).statusCode());
    }

    @Test
    void oauthClientPageWantsAClientDeveloperSignedOnThroughTheForm() throws Exception {
        // The CookieManager carries the session cookie across requests as a browser would;
        // HttpClient does not follow redirects by default, so each Location header can be checked.
        HttpClient browser = HttpClient.newBuilder().cookieHandler(new CookieManager()).build();
        HttpRequest page = HttpRequest.newBuilder(URI.create(base + "ui/oauth2/clients/7")).build();
        HttpResponse<String> anonymous = browser.send(page, HttpResponse.BodyHandlers.ofString());
        // An anonymous request to the client page is redirected to the sign-on form, with r=oc
        // carried along.
        assertEquals(base + "sign-on?r=oc", anonymous.headers().firstValue("Location").orElse(null), anonymous.body());
        HttpResponse<String> form = browser.send(HttpRequest.newBuilder(URI.create(base + "sign-on?r=oc")).build(),
                                                 HttpResponse.BodyHandlers.ofString());
        assertTrue(form.body().contains("<form method=\"post\" action=\"sign-on-check?r=oc\">"), form.body());
        // Wrong credentials send the browser back to the form.
        assertEquals(base + "sign-on?r=oc", signOn(browser, "dev", "wrong").headers().firstValue("Location").orElse(null));
        form = browser.send(HttpRequest.newBuilder(URI.create(base + "sign-on?r=oc")).build(), HttpResponse.BodyHandlers.ofString());
        // The refetched form reports the failed attempt, which the session carried across the
        // redirect.
        assertTrue(form.body().contains("Invalid Login Credentials"), form.body());
        // After the failed attempt, a correct sign-on redirects to the client list.
        assertEquals(base + "ui/oauth2/clients/", signOn(browser, "dev", "dev").headers().firstValue("Location").orElse(null));
        HttpResponse<String> signedOn = browser.send(page, HttpResponse.BodyHandlers.ofString());
        assertEquals(200, signedOn.statusCode(), signedOn.body());
        assertTrue(signedOn.body().contains("<h1>OAuth client 7</h1>"), signedOn.body());
    }

    @Test
    void signOnReturnsToTheStartPageWithTheSameQuery() throws Exception {
        HttpClient browser = HttpClient.newBuilder().cookieHandler(new CookieManager()).build();
        browser.send(HttpRequest.newBuilder(URI.create(base + "ui/oauth2/clients/7?tab=a+b")).build(),
                     HttpResponse.BodyHandlers.ofString());
        // The start page's query comes back re-encoded: the "+" in a+b becomes %20.
        assertEquals(base + "ui/oauth2/clients/7?tab=a%20b", signOn(browser, "dev", "dev").headers().firstValue("Location").orElse(null));
    }

    static HttpResponse<String> signOn(HttpClient browser, String user, String password) throws Exception {
        // The values are sent without form encoding, so callers pass only values that need none.
        return browser.send(HttpRequest.newBuilder(URI.create(base + "sign-on-check?r=oc"))
            .header("Content-Type", "application/x-www-form-urlencoded")
            .POST(HttpRequest.BodyPublishers.ofString("j_username=" + user + "&j_password=" + password)).build(),
                            HttpResponse.BodyHandlers.ofString());
    }

    /**
     * The URL of a new schema {@code schema} of the database {@code db} holding the catalog, and
     * the role {@code schema} that may use it.
     */
    static String catalog(String db, String schema) throws Exception {
        // Appends currentSchema with "&" or "?" depending on whether the URL already has a query.
        String url = db + (db.contains("?") ? "&" : "?") + "currentSchema=" + schema;
        // The schema does not exist yet, so this DDL runs over the URL without currentSchema.
        try (Connection c = DriverManager.getConnection(db); Statement s = c.createStatement()) {
            s.execute("create schema " + schema);
            s.execute("create role " + schema);
            // The role may use the schema; table access is granted separately in start().
            s.execute("grant usage on schema " + schema + " to " + schema);
        }
        try (Connection c = DriverManager.getConnection(url); Statement s = c.createStatement()) {
            String catalog = new String(ResourceTemplatesServletTest.class
                .getResourceAsStream("/oracle/dbtools/rt/resource/templates/jdbc/catalog.sql").readAllBytes(),
                StandardCharsets.UTF_8);
            // Splits the script at each semicolon that ends a line, so no statement in it may have
            // a semicolon at a line end.
            for (String sql : catalog.split(";\\s*\n")) {
                // Skips pieces holding only comment lines or whitespace, such as whatever follows
                // the final semicolon.
                if (!sql.replaceAll("(?m)^--.*$", "").trim().isEmpty()) {
                    s.execute(sql);
                }
            }
        }
        return url;
    }

    static HttpResponse<String> send(String path, String method, String... headers) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(base + path))
            .method(method, HttpRequest.BodyPublishers.noBody());
        // Extra arguments are name/value pairs, so an odd count fails on the missing value.
        for (int i = 0; i < headers.length; i += 2) {
            request.header(headers[i], headers[i + 1]);
        }
        return CLIENT.send(request.build(), HttpResponse.BodyHandlers.ofString());
    }

    static String basic(String credentials) {
        // Builds a Basic Authorization value from "user:password" as UTF-8 in Base64.
        return "Basic " + Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * A single client shared by every test; it has no cookie handler, so each request carries only
     * the headers given to it.
     */
    static final HttpClient CLIENT = HttpClient.newHttpClient();

    static void write(File file, String... pairs) throws IOException {
        Properties p = new Properties();
        // Pairs alternate key and value, as in send().
        for (int i = 0; i < pairs.length; i += 2) {
            p.setProperty(pairs[i], pairs[i + 1]);
        }
        try (OutputStream out = new FileOutputStream(file)) {
            // Saved in the XML form of java.util.Properties, with no comment.
            p.storeToXML(out, null);
        }
    }
}
