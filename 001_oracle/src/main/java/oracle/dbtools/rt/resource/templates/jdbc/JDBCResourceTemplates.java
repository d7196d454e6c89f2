/*
 * Resolves a REST resource handler for a template id and HTTP method. It reads one joined row from
 * wwv_flow_rt$services, builds the handler, its template and its module from that row, then loads
 * the handler's parameters in the same transaction. resourceHandler runs the handler query in a
 * transaction opened under the principal derived through ApexListenerJDBCPrincipal. When no row
 * matches, it falls back to allowableMethods, which either signals method-not-allowed or yields
 * null. The module and template accessors cast back to the JDBC types that resourceHandler built,
 * so they work only on objects produced here, and lookup by path is not supported.
 */
package oracle.dbtools.rt.resource.templates.jdbc;

import java.io.IOException;
import java.io.Reader;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.dbtools.common.jdbc.JDBCCallProvider;
import oracle.dbtools.common.query.ColumnIterator;
import oracle.dbtools.common.query.QueryProvider;
import oracle.dbtools.common.query.ResultRow;
import oracle.dbtools.common.service.ServiceLocator;
import oracle.dbtools.common.stmt.ParameterAccess;
import oracle.dbtools.common.stmt.Statement;
import oracle.dbtools.common.stmt.StatementBuilder;
import oracle.dbtools.common.txn.Transaction;
import oracle.dbtools.common.util.Closeables;
import oracle.dbtools.common.util.CompoundPrincipal;
import oracle.dbtools.common.util.Log;
import oracle.dbtools.common.util.StreamCopy;
import oracle.dbtools.common.util.Text;
import oracle.dbtools.rt.home.tenants.TenantIdentifier;
import oracle.dbtools.rt.jdbc.entity.JDBCIdentifiers;
import oracle.dbtools.rt.resource.templates.v2.HasResourceTemplates;
import oracle.dbtools.rt.resource.templates.v2.ResourceHandler;
import oracle.dbtools.rt.resource.templates.v2.ResourceModule;
import oracle.dbtools.rt.resource.templates.v2.ResourceParameter;
import oracle.dbtools.rt.resource.templates.v2.ResourceTemplate;
import oracle.dbtools.rt.web.SecurityConstraint;
import oracle.dbtools.rt.web.WebException;

/**
 * Holds no state besides the query provider; each resourceHandler call opens and closes its own
 * transaction.
 */
final class JDBCResourceTemplates implements HasResourceTemplates {

    private final QueryProvider query;

    JDBCResourceTemplates(QueryProvider query) {
        super();
        this.query = query;
    }

    /**
     * Return the module to which this template belongs. 
     */
    @Override
    public ResourceModule module(final CompoundPrincipal principal, final ResourceTemplate template) {
        // Works only for templates built by resourceHandler; any other ResourceTemplate
        // implementation fails the cast with a ClassCastException.
        return ((JDBCResourceTemplate)template).module;
    }

    /**
     * Return the resource handler for the given method for the resource template
     * of the specified ID. Handler lookup is restricted by the given security
     * group. 
     */
    @Override
    public ResourceHandler resourceHandler(final CompoundPrincipal principal,
                                           final TenantIdentifier templateId, 
                                           final String method) {
        // The transaction runs as the principal derived from the caller's, while the caller's own
        // principal still supplies the tenant binding below.
        JDBCCallProvider jdbc = ServiceLocator.acquire(JDBCCallProvider.class);
        CompoundPrincipal apexListener = ApexListenerJDBCPrincipal.apexListener(principal);
        JDBCResourceHandler.Builder builder = JDBCResourceHandler.jdbcBuilder();
        Iterator<ResultRow> rows = null;
        TenantIdentifier handlerId = null;
        Transaction txn = null;
        try {
            txn = jdbc.transaction(apexListener);
            Map<String, Object> parameters = new HashMap<>();
            JDBCIdentifiers.bind(parameters, principal, templateId);
            // Upper-casing lets a request method such as "get" match a stored "GET"; a null method
            // throws NullPointerException here.
            parameters.put("method", method.toUpperCase());

            rows = query.query(txn, GET_HANDLER_DATA_STMT, parameters, false);
            // Only the first matching row is read; any further rows are ignored.
            if (rows.hasNext()) {
                ResultRow row = rows.next();
                ColumnIterator columns = new ColumnIterator(row);
                // Columns are consumed strictly in the select-list order of GET_HANDLER_DATA,
                // starting with the handler id. Any change to that query must be mirrored in the
                // order of the next calls below, or values land in the wrong setters.
                handlerId = JDBCIdentifiers.valueOf(columns, templateId);
                builder.id(handlerId);

                // handler--
                builder.contentType(contentType(columns.next(String.class),  // source type
                                                columns.next(String.class)   // format
                                                ));
                builder.method(columns.next(String.class)); // method
                // Each comma-separated entry becomes one acceptable media type; the origins list
                // below is split the same way.
                String[] mimesAllowed = Text.commaDelimited(columns.next(String.class));
                for (String mime : mimesAllowed) {
                    builder.acceptable(mime);
                }
                String[] originsAllowed = Text.commaDelimited(columns.next(String.class));
                for (String origin : originsAllowed) {
                    builder.originAllowed(origin);
                }
                
                // A null page size leaves the builder's own value in place instead of passing
                // null.
                Integer itemsPerPage = columns.next(Integer.class);
                if ( itemsPerPage != null ) {
                   builder.itemsPerPage(itemsPerPage);
                }
                // The handler_require_https column is turned into the security constraint here.
                SecurityConstraint securityConstraint = SecurityConstraint.fromString(columns.next(String.class));
                builder.securityConstraint(securityConstraint);
                // The handler source arrives as a character stream and is read fully into a
                // string; a read failure surfaces as the IOException handled below.
                String content = StreamCopy.string(columns.next(Reader.class));
                builder.content(content); /// source

                // template--
                JDBCResourceTemplate template = new JDBCResourceTemplate();
                template.id(templateId);
                template.pattern(pattern(columns.next(String.class),  // prefix
                                         columns.next(String.class))); // pattern

                template.priority(columns.next(Integer.class));  // priority
                
                String etagType = columns.next( String.class);
                String etagQuery = columns.next( String.class );
                // For the HASH etag type, any stored etag query is discarded and replaced by an
                // empty string.
                if ( "HASH".equals( etagType )) {
                   etagQuery="";
                }
                template.etagQuery(etagQuery);
                builder.template(template);
                
                // module--
                ResourceModule module = new ResourceModule();
                // The module id is read here because module_id follows the template columns in the
                // select list; the handler id is passed in the same position that templateId took
                // for the handler id.
                TenantIdentifier moduleId = JDBCIdentifiers.valueOf(columns, handlerId);
                template.parentId(moduleId);
                module.id(moduleId);
                module.parsingSchema(columns.next(String.class));
                module.name(columns.next(String.class));
                // Every module reached through this lookup is marked published.
                module.published(true);
                builder.module(module);
                
                // now get any parameters for the handler
                parameters(txn, principal, handlerId, builder);

            } else {
                // The return value is computed before the finally block runs, so allowableMethods
                // still sees an open transaction. It either throws method-not-allowed or returns
                // null when the template has no handlers at all.
                return allowableMethods(txn, principal, templateId);
            }
        } catch (IOException e) {
            // Only the stream-read failure is logged before being mapped to an internal error; SQL
            // failures are mapped without logging.
            LOG.severe(e);
            throw WebException.internalError(e);
        } catch (SQLException e) {
            throw WebException.internalError(e);
        } finally {
            // Closes the rows and the transaction on every exit path, including the early return
            // and thrown exceptions.
            Closeables.close(rows, txn);
        }
        return builder.build();
    }

    /**
     * Return the resource template of the given handler. 
     */
    @Override
    public ResourceTemplate resourceTemplate(CompoundPrincipal principal, ResourceHandler handler) {
        return ((JDBCResourceHandler)handler).template;
    }

    /**
     * Lookup by URI is not supported by this implementation. 
     */
    @Override
    public ResourceTemplate resourceTemplate(CompoundPrincipal principal, String path) {
        throw new UnsupportedOperationException("not expecting this to be called");
    }
    
    /**
     * Lists the methods that do have handlers for the template. Any row makes it throw
     * methodNotAllowed with the full list, e.g. rows GET and POST give [GET, POST]; no rows make
     * it return null. It reuses the caller's transaction and closes only its own rows.
     */
    private ResourceHandler allowableMethods(Transaction txn, CompoundPrincipal principal, TenantIdentifier templateId) {
        Iterator<ResultRow> rows = null;
        try {
            Map<String, Object> parameters = new HashMap<>();
            JDBCIdentifiers.bind(parameters, principal, templateId);
            rows = query.query(txn, SUPPORTED_METHODS_STMT, parameters, false);
            if (rows.hasNext()) {
                List<String> supportedMethods = new ArrayList<>();
                do {
                    ResultRow row = rows.next();
                    // Index 1 is the only selected column, handler_method.
                    String supportedMethod = row.get(1, String.class);
                    supportedMethods.add(supportedMethod);
                } while (rows.hasNext());
                throw WebException.methodNotAllowed(supportedMethods);
            }
        } finally {
            Closeables.close(rows);
        }
        return null;
    }

    /**
     * Populate any parameters for the handler
     */
    private void parameters(Transaction txn, CompoundPrincipal principal, TenantIdentifier handlerId, JDBCResourceHandler.Builder builder) {

      Iterator<ResultRow> rows = null;
      try {
         Map<String, Object> parameters = new HashMap<>();
         JDBCIdentifiers.bind(parameters, principal, handlerId);
         // Each parameter row adds one parameter to the builder; zero rows leave the handler with
         // no parameters.
         rows = query.query(txn, GET_PARAM_DATA_STMT, parameters, false);
         while (rows.hasNext()) {
            final ResultRow row = rows.next();
            final ColumnIterator columns = new ColumnIterator(row);
            // Columns are read in the select-list order of GET_PARAM_DATA: name, bind name, source
            // type, access method, parameter type.
            final String originalName = columns.next(String.class); //name
            final String bindName = columns.next(String.class); // bind_variable_name
            // Parameters default to HEADER; only the source types URI and RESPONSE map to URI, so
            // a null or any other source stays HEADER.
            ResourceParameter.Kind kind = ResourceParameter.Kind.HEADER;
            String source = columns.next(String.class); //source_type
            if( "URI".equals(source) || "RESPONSE".equals( source ))
                  kind = ResourceParameter.Kind.URI;
            ParameterAccess access = ParameterAccess.value(columns.next(String.class)); //access_method
            Class<?> type = type(columns.next(String.class)); // param_type
            builder.parameter(kind, bindName, originalName, type, access);
         }
      } finally {
         Closeables.close(rows);
      }
    }

    /**
     * Prepends the trimmed module prefix, e.g. " /hr" and "/emp/:id" give "/hr/emp/:id". A null
     * prefix returns the pattern unchanged, and the pattern itself is not trimmed.
     */
    private String pattern(String uriPrefix, String pattern) {
        if (uriPrefix != null) {
            return uriPrefix.trim() + pattern;
        }
        return pattern;
    }
    
    /**
     * Maps the stored parameter type name to a Java class; null or any name not listed here falls
     * back to String, the same as STRING.
     */
    private Class<?> type(String paramType) {
       if( "STRING".equals( paramType) )
          return String.class;
       else if( "INT".equals( paramType) )
          return Integer.class;
       else if( "DOUBLE".equals( paramType) )
          return Double.class;
       else if( "BOOLEAN".equals( paramType) )
          return Boolean.class;
       else if( "LONG".equals( paramType) )
          return Long.class;
       else if( "TIMESTAMP".equals( paramType) )
          return java.sql.Timestamp.class;
       return String.class;
    
    }
    
    
    /**
     * Maps source type and format to the content type string that selects how the handler runs.
     * QUERY with CSV gives "csv/query", and QUERY with any other or null format gives
     * "json/query". A null or unrecognised type keeps the default class-name string.
     */
    static String contentType(String type, String format) {
        String contentType = "oracle.dbtools.rt.web.ResourceGenerator";
        if ("QUERY".equals(type)) {
            if ("CSV".equals(format)) {
                contentType = "csv/query";
            } else {
                contentType = "json/query";
            }
        } else if ("QUERY_1_ROW".equals(type)) {
            contentType = "json/query;type=single";
        } else if ("PLSQL".equals(type)) {
            contentType = "plsql/block";
        } else if ("FEED".equals(type)) {
            contentType = "json/query;type=feed";
        } else if ("MEDIA".equals(type)) {
            contentType = "resource/lob";
        }
        return contentType;
    }

    private static final Log LOG = Log.get(JDBCResourceTemplates.class);

    /**
     * Rows match when their security group is either the bound tenant id or 10.
     */
    private static final String SUPPORTED_METHODS = "select handler_method from wwv_flow_rt$services "
                                          + "where security_group_id  in (:tenant_id,10)" + " and template_id = :id";

    /**
     * Built once at class load; keyParameter wraps the builder before build.
     */
    private static final Statement SUPPORTED_METHODS_STMT = JDBCIdentifiers.keyParameter(StatementBuilder.query()
                                                                                        .append(SUPPORTED_METHODS))
                                                                           .build();

    private static final String GET_HANDLER_DATA = 
         "select handler_id, handler_source_type, handler_format, " +
         "handler_method, handler_mimes_allowed, " + 
         "module_origins_allowed, items_per_page, handler_require_https , " +
         "handler_source, module_uri_prefix, "+
         "template_uri_template, template_priority, " +
         "template_etag_type, template_etag_query, " +
         "module_id, module_parsing_schema, module_name "+
         // from
         "from wwv_flow_rt$services "  +
         // where
         "where security_group_id  in (:tenant_id,10)"   +
         " and template_id = :id and handler_method  = :method";


    /**
     * Unlike the other two statements, this one also declares the method parameter that
     * resourceHandler puts in the map.
     */
    private static final Statement GET_HANDLER_DATA_STMT = JDBCIdentifiers.keyParameter(StatementBuilder.query()
                                                                                        .append(GET_HANDLER_DATA)).parameter("method").build();

    private static final String GET_PARAM_DATA = "select p.name,p.bind_variable_name,p.source_type,p.access_method,p.param_type "
                                                 + "from wwv_flow_rt$parameters p where "
                                                 + "p.security_group_id in (:tenant_id,10) and p.handler_id = :id";

    private static final Statement GET_PARAM_DATA_STMT = JDBCIdentifiers.keyParameter(StatementBuilder.query().append(GET_PARAM_DATA)).build();

}
