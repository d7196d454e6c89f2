/*
 * Builds the request used for resource-template SQL by swapping JDBC-related principals into the
 * caller's request. It takes the caller's JDBC principal, or the default one, and derives the
 * matching "_rt" pool on the same service. It adds a metrics principal tagged with module and
 * action. When a parsing schema or tenant name is known, it also adds a proxy principal for that
 * schema. A missing base or "_rt" pool yields 503.
 */
package oracle.dbtools.rt.resource.templates.v2;

import oracle.dbtools.common.config.db.DatabaseConfig;
import oracle.dbtools.common.jdbc.JDBCCallProvider;
import oracle.dbtools.common.jdbc.JDBCMetricsPrincipal;
import oracle.dbtools.common.jdbc.JDBCPrincipal;
import oracle.dbtools.common.jdbc.JDBCProxyPrincipal;
import oracle.dbtools.common.service.ServiceLocator;
import oracle.dbtools.common.util.CompoundPrincipal;
import oracle.dbtools.rt.tenants.TenantPrincipal;
import oracle.dbtools.rt.web.RequestEntity;
import oracle.dbtools.rt.web.Requests;
import oracle.dbtools.rt.web.WebException;

public class ResourceTemplatesJDBCPrincipal {
	
	private final static String RESOURCE_TEMPLATES_POOL_SUFFIX = "_rt";
	
	public static RequestEntity request(
		final RequestEntity request,
		final String parsingSchema,
		final String module,
		final String action
	){
		final JDBCCallProvider jdbc = ServiceLocator.acquire( JDBCCallProvider.class );

		final CompoundPrincipal existingPrincipal = request.principal();
		JDBCPrincipal existing = existingPrincipal.principal( JDBCPrincipal.class );
		// Requests without their own JDBC principal use the default pool as the base for the "_rt"
		// pool name.
		if( existing == null )
			existing = jdbc.principal( null ); // gets the default jdbc identifier
		if( existing == null )
			throw WebException.serviceUnavailable();

		// For example, a pool named "main" maps to "main_rt" on the same service.
		final String poolIdentifier = restUserPoolIdentifier( existing );
		final JDBCPrincipal resourceTemplates = jdbc.principal( poolIdentifier );
		if( resourceTemplates == null )
			throw WebException.serviceUnavailable();
		final RequestEntity addedJDBCPrincipal = Requests.replacePrincipal( request, resourceTemplates, JDBCPrincipal.class );

		String valueForParsingSchema = parsingSchema;
		// With no explicit schema, the tenant's name is used as the proxy schema.
		if (parsingSchema == null){
			// if none was supplied use the tenant name
			TenantPrincipal tenant = existingPrincipal.principal(TenantPrincipal.class);
			if (tenant!=null){
				valueForParsingSchema = tenant.getName();
			}
		}
		// Metrics are built from the principal set that already contains the "_rt" pool.
		final RequestEntity addedMetrics = Requests.replacePrincipal( addedJDBCPrincipal, JDBCMetricsPrincipal.metrics(addedJDBCPrincipal.principal(),module,action), JDBCMetricsPrincipal.class );
		// With neither a schema nor a tenant, no proxy principal is added.
		if (valueForParsingSchema==null){return addedMetrics;}
		
		final JDBCProxyPrincipal proxy = new JDBCProxyPrincipal( valueForParsingSchema );
		return Requests.replacePrincipal( addedMetrics, proxy, JDBCProxyPrincipal.class );
	}

	/**
	 * Splits the identifier into pool and service names, appends the suffix to the pool name and
	 * reassembles them.
	 */
	private static String restUserPoolIdentifier( final JDBCPrincipal existing ) {
		final String poolIdentifier = existing.getName();
		final String poolName = DatabaseConfig.poolName( poolIdentifier );
		final String serviceName = DatabaseConfig.serviceName( poolIdentifier );
		final String restPoolName = poolName + RESOURCE_TEMPLATES_POOL_SUFFIX;
		return DatabaseConfig.poolIdentifier( restPoolName, serviceName );
	}
}
