/*
 * Decides whether a request path belongs to a template defined in the database, and hands matching
 * requests to the ResourceTemplatesDispatcher. canDispatch and scopeForPath both go through
 * matches: candidates runs CAN_DISPATCH on the APEX listener pool, the rows become JDBCURITemplate
 * objects, and URITemplates.choose picks the matching ones. The chosen template's priority and
 * scope set the Score and the security realm. activate must run before dispatch, because it
 * creates resourceTemplates from the inherited query.
 */
package oracle.dbtools.rt.resource.templates.jdbc;

import java.io.IOException;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import oracle.dbtools.common.jdbc.ConnectionPoolException;
import oracle.dbtools.common.jdbc.JDBCCallProvider;
import oracle.dbtools.common.jdbc.JDBCException;
import oracle.dbtools.common.query.ResultRow;
import oracle.dbtools.common.query.UsesQuery;
import oracle.dbtools.common.service.ServiceProperties;
import oracle.dbtools.common.service.model.Reference;
import oracle.dbtools.common.service.model.Service;
import oracle.dbtools.common.stmt.Statement;
import oracle.dbtools.common.stmt.StatementBuilder;
import oracle.dbtools.common.txn.Transaction;
import oracle.dbtools.common.util.Closeables;
import oracle.dbtools.common.util.CompoundPrincipal;
import oracle.dbtools.common.util.Iterables;
import oracle.dbtools.common.util.Iterators;
import oracle.dbtools.rt.authentication.SecurityConfig;
import oracle.dbtools.rt.authentication.SecurityConfigs;
import oracle.dbtools.rt.home.tenants.TenantIdentifier;
import oracle.dbtools.rt.jdbc.entity.JDBCIdentifiers;
import oracle.dbtools.rt.oauth.OAuthScopeProvider;
import oracle.dbtools.rt.resource.templates.v2.ResourceTemplatesDispatcher;
import oracle.dbtools.rt.tenants.TenantPrincipal;
import oracle.dbtools.rt.uri.URITemplates;
import oracle.dbtools.rt.web.HttpResource;
import oracle.dbtools.rt.web.RequestEntity;
import oracle.dbtools.rt.web.Requests;
import oracle.dbtools.rt.web.ResourceDispatcher;
import oracle.dbtools.rt.web.WebException;

/**
 * Database-driven resource templates implementation that dispatches to 
 * resources provided by the template services provider found via JDBC.  
 */
@Service(priority=1)
public class JDBCResourceTemplateDispatcher extends UsesQuery implements ResourceDispatcher, OAuthScopeProvider {

	@Reference
	private JDBCCallProvider jdbc;
	
	@Reference
	private ResourceTemplatesDispatcher dispatcher;
	
	/**
	 * Set only in activate and passed to the ResourceTemplatesDispatcher on every dispatch.
	 */
	private JDBCResourceTemplates resourceTemplates;


	@Override
	public Score canDispatch(final RequestEntity request) {
		try { 
			final String path = request.path();
			// The principal decides the tenant and the connection pool used for the lookup.
			final JDBCURITemplate match = matches(request.principal(), path);

			if (null == match) { 
				return NO_MATCH;
			}

			Requests.log(request, match.uriTemplate() + " matches: " + request.path() + " score: " + match.uriTemplate().priority());
			
			// The matched template is carried as the score handle, so dispatch can reuse it
			// without querying again.
			return new Score(match.uriTemplate().priority(), securityRealm(match), match, match.originsAllowed(), true);
		}
		catch(ConnectionPoolException e) {
		  // A pool failure is reported as no match rather than an error.
		  return NO_MATCH;
		}
	}


	@Override
	public HttpResource dispatch(Score score, RequestEntity request) throws IOException {
		try {
			final JDBCURITemplate match = (JDBCURITemplate) score.handle();
			    // Replaces the incoming score with one carrying the template id; the cast requires
			    // a score that this class's canDispatch produced.
			    score = new Score(match.uriTemplate().priority(), securityRealm(match), match.templateId());

			return dispatcher.dispatch(resourceTemplates, score, request);
		}
		catch(ConnectionPoolException e) {
			// At dispatch time a pool failure becomes a service-unavailable response.
			throw WebException.serviceUnavailable().cause(e);
		}
	}
	
	@Override
	public TenantIdentifier scopeForPath(final CompoundPrincipal principal, final String path) {
		try {
			final TenantPrincipal tenant = TenantPrincipal.tenant(principal);

			// Returns null when there is no tenant, no tenant name, no matching template, or a
			// pool failure.
			if (null == tenant) {
				return null;
			}
			
			final String tenantName = tenant.getName();
			
			if (null == tenantName) {
				return null;
			}

			final JDBCURITemplate match = matches(principal, path);
			
			if (null == match) {
				return null;
			}
			
			return match.scopeId();
		}
		catch(ConnectionPoolException e) {
			return null;
		}
	}
	

	
	 /**
	  * With no tenant, an empty iterator is returned and no transaction is opened.
	  */
	 private Iterator<ResultRow> candidates(final CompoundPrincipal principal, final String path) {
		
		final TenantPrincipal tenant = TenantPrincipal.tenant(principal);
		final CompoundPrincipal apexListener = ApexListenerJDBCPrincipal.apexListener(principal);
		Transaction txn = null;
		
		try {
			if (TenantPrincipal.hasTenant(tenant)) {
				txn = jdbc.transaction(apexListener);

				final Map<String,Object> parameters = new HashMap<String, Object>();
				JDBCIdentifiers.bind(parameters, principal);
				parameters.put("path", path);
				// the transaction is closed together with the returned rows
				return Iterators.alsoClose(query.query(txn, CAN_DISPATCH_STMT, parameters, false), txn);
			}
			else {
				return Iterators.empty();
			}
		}
		catch(final SQLException e) {
			// On a query failure the transaction is closed here, because no iterator will be
			// handed back to close it.
			Closeables.close(txn);
			throw JDBCException.wrap(e);
		}
	}
		
	
	private JDBCURITemplate matches(final CompoundPrincipal principal, final String path) {
		Iterator<ResultRow> candidates = null;

		try {
			candidates = candidates(principal, path);

			final Iterator<JDBCURITemplate> candidateTemplates = Iterators.transform(candidates, AS_URI_TEMPLATE);
			// For example, if two candidate rows both match the path, the first element of the
			// returned set is used.
			final Set<JDBCURITemplate> matches = URITemplates.choose(candidateTemplates, path);

		    if (matches.isEmpty()) {
				return null;
			}
			
		    return Iterables.first(matches);
		}
		finally {
		    // Closing the candidates also closes the transaction opened in candidates.
		    Closeables.close(candidates);
		}
	}

	
	private SecurityConfig securityRealm(final JDBCURITemplate match) {
		// A template without a scope id gets no security realm; any scope id makes it a secure
		// REST service.
		return (match.scopeId() == null ? SecurityConfigs.NONE : SecurityConfigs.SECURE_REST_SERVICE);
	}
	

	
	protected void activate(final ServiceProperties properties) {
		resourceTemplates = new JDBCResourceTemplates(query);
	}


    // Query & query handling

	private static final AsTemplate AS_URI_TEMPLATE = new AsTemplate();
	
	/**
	 * Selects the tenant's templates plus group 10 modules with parsing schema APEX_PUBLIC_USER or
	 * !USER_SCHEMA. The path must start with the module prefix: prefix /hr/ with path /hr/emp/7
	 * gives LIKE '/hr/%', which matches, and a null prefix becomes '', which matches any path.
	 */
	private static final String CAN_DISPATCH = "select\n" + 
			"  s.module_uri_prefix,\n" + 
			"  s.template_uri_template,\n" + 
			"  s.template_priority,\n" + 
			"  s.template_id,\n" + 
			"  s.security_group_id,\n" + 
			"  s.privilege_id,\n" + 
			"  s.module_origins_allowed\n" + 
			"from wwv_flow_rt$services s\n" + 
			"where (  s.security_group_id = :tenant_id \n" + 
			"     OR (s.security_group_id = 10 and s.module_parsing_schema = 'APEX_PUBLIC_USER')     " + 
					" OR (s.security_group_id = 10 and s.module_parsing_schema = '!USER_SCHEMA')  " + 
					"        )  " + 
			"AND  (:path LIKE (case when s.module_uri_prefix is null \n" + 
			"        then ''\n" + 
			"        else s.module_uri_prefix\n" + 
			"       end) || '%')\n" + "order by s.template_priority desc";
	
	/**
	 * tenantKeyParameter declares the tenant binding, and path is the only other parameter.
	 */
	private static final Statement CAN_DISPATCH_STMT = JDBCIdentifiers.tenantKeyParameter(StatementBuilder.query().append(CAN_DISPATCH))
																	  .parameter("path")
																	  .build();
}
