/*
 * Loads the dispatchable servlets on first use and routes every request to one of them. On the
 * first request a configuration container is built from the folder, then an entry-point container
 * on top of it that offers the shared request services, the workspace schema and each listed
 * servlet class. Each servlet is acquired from that container and initialised with this servlet's
 * config. Every request is scored by all of them and the winner serves it; a
 * ServletResponseException thrown below is recorded in Statistics and written as the response.
 */
package oracle.dbtools.http.entrypoint;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.dbtools.apex.statistics.ErrorMessage;
import oracle.dbtools.apex.statistics.Statistics;
import oracle.dbtools.common.config.Configurations;
import oracle.dbtools.common.config.GlobalConfiguration;
import oracle.dbtools.common.config.file.ConfigurationFiles;
import oracle.dbtools.common.di.DependencyConstraints;
import oracle.dbtools.common.di.Services;
import oracle.dbtools.common.identifiers.SchemaIdentifier;
import oracle.dbtools.dispatch.DispatchScore;
import oracle.dbtools.http.auth.RequestAuthorization;
import oracle.dbtools.http.ecid.ECIDs;
import oracle.dbtools.http.errors.ServletResponseException;
import oracle.dbtools.http.resource.pagination.PaginatedRequests;
import oracle.dbtools.http.servlet.DispatchableServlet;
import oracle.dbtools.http.servlet.HttpRequests;
import oracle.dbtools.plugin.api.conf.Configuration;

/**
 * Hands each request to the dispatchable servlet that scores it highest, and answers the failures
 * that know their answer. The dispatchable servlets are the classes the init parameter
 * {@value #SERVLETS} lists (comma separated), created once with their dependencies; the settings
 * are read from the folder the init parameter (or context parameter, or system property)
 * {@value #CONFIG_DIR} names ({@code defaults.xml},
 * {@code conf/<pool>.xml}), and the workspace served is the schema {@code apex.schema} of id
 * {@code apex.workspaceId} of the defaults.
 */
public class EntryPointServlet extends HttpServlet {

    @Override
    protected void service(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        try {
            DispatchableServlet chosen = null;
            // Starting from CANNOT_DISPATCH, a servlet is chosen only by scoring strictly higher
            // than the best so far, so on a tie the one listed earlier keeps the request.
            DispatchScore best = DispatchScore.CANNOT_DISPATCH;
            for (DispatchableServlet servlet : servlets(getServletConfig())) {
                DispatchScore score = servlet.canDispatch(request);
                if (score != DispatchScore.CANNOT_DISPATCH && score.score() > best.score()) {
                    best = score;
                    chosen = servlet;
                }
            }
            // No servlet can take the request: it is answered 404 with a null message and no
            // reasons, through the same catch as other failures.
            if (chosen == null) {
                throw new ServletResponseException(HttpServletResponse.SC_NOT_FOUND, null,
                                                   new ArrayList<oracle.dbtools.http.errors.Reason>());
            }
            // The winning score is stored before serving, so the chosen servlet can read it back
            // from the attribute.
            request.setAttribute(DispatchableServlet.SCORE, best);
            chosen.service(request, response);
        } catch (ServletResponseException e) {
            // The record holds the time, status, method and URI, and the cause if there is one,
            // else the message; with neither, as for the 404 above, the text is "null".
            Statistics.getInstance().error(new ErrorMessage(System.currentTimeMillis(), e.statusCode(),
                                                            request.getMethod() + " " + request.getRequestURI(),
                                                            String.valueOf(e.getCause() == null ? e.getMessage() : e.getCause())));
            // Writes the JSON answer unless the response is already committed; exceptions of other
            // types are not caught here and leave the method as they are.
            e.service(request, response);
        }
    }

    /**
     * Built once per class loader under the class lock, using the config of whichever servlet
     * instance calls first; later calls return the same list.
     */
    private static synchronized List<DispatchableServlet> servlets(ServletConfig config) throws ServletException {
        if (servlets == null) {
            String folder = parameter(config, CONFIG_DIR);
            // The configuration container is built first and on its own, with the folder injected
            // as the File named conf-folder; the entry-point container below is built on top of
            // it.
            Services settings = Services.builder().add(ConfigurationFiles.class)
                .add(File.class, new File(folder), DependencyConstraints.builder().named("conf-folder").build())
                .build("Configuration");
            settings.acquire(Configurations.class);
            Configuration defaults = GlobalConfiguration.globalConfiguration();
            Services.Builder builder = Services.builder(settings).add(HttpRequests.class).add(RequestAuthorization.class)
                .add(PaginatedRequests.class).add(ECIDs.class)
                .add(SchemaIdentifier.class, new Schema(defaults.get("apex.schema"), defaults.get("apex.workspaceId")),
                     DependencyConstraints.builder().named("apex").build());
            List<Class<?>> types = new ArrayList<>();
            // Names are trimmed, so spaces after commas are allowed; String.split drops trailing
            // empty entries, so a trailing comma is ignored.
            for (String name : parameter(config, SERVLETS).split(",")) {
                try {
                    Class<?> type = Class.forName(name.trim(), true, EntryPointServlet.class.getClassLoader());
                    builder.add(type);
                    types.add(type);
                } catch (ClassNotFoundException e) {
                    throw new ServletException(e);
                }
            }
            Services services = builder.build("Entry point");
            List<DispatchableServlet> created = new ArrayList<>();
            for (Class<?> type : types) {
                DispatchableServlet servlet = (DispatchableServlet)services.acquire(type);
                servlet.init(config);
                created.add(servlet);
            }
            // The cache is set only after every servlet was created and initialised, so a failure
            // leaves it null and the next request tries again.
            servlets = created;
        }
        return servlets;
    }

    /**
     * Looks the name up as a servlet init parameter, then a context init parameter, then a system
     * property; an empty value counts as set, and only absence everywhere fails.
     */
    private static String parameter(ServletConfig config, String name) throws ServletException {
        String value = config.getInitParameter(name);
        if (value == null) {
            value = config.getServletContext().getInitParameter(name);
        }
        if (value == null) {
            value = System.getProperty(name);
        }
        if (value == null) {
            throw new ServletException("The init parameter " + name + " is not set");
        }
        return value;
    }

    /** The schema of the workspace served. */
    private static final class Schema implements SchemaIdentifier {
        Schema(String schema, String id) {
            this.schema = schema;
            // The id is trimmed and parsed as a Long, so " 42 " becomes 42; a missing id stays
            // null and a non-number throws NumberFormatException here.
            this.id = id == null ? null : Long.valueOf(id.trim());
        }

        @Override
        public String schema() {
            return schema;
        }

        @Override
        public Number id() {
            return id;
        }

        private final String schema;
        private final Long id;
    }

    private static List<DispatchableServlet> servlets;

    public static final String SERVLETS = "dispatchable.servlets";
    public static final String CONFIG_DIR = "config.dir";

    private static final long serialVersionUID = 1L;
}
