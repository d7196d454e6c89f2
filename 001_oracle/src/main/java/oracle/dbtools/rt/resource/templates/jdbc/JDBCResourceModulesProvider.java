/*
 * Serves REST resource modules from wwv_flow_rt$modules through the generic JDBC entity provider.
 * META_DATA describes the module columns and links the child template entities by module_id.
 */
package oracle.dbtools.rt.resource.templates.jdbc;

import oracle.dbtools.common.service.model.Service;
import oracle.dbtools.common.txn.Transaction;
import oracle.dbtools.common.util.CompoundPrincipal;
import oracle.dbtools.rt.home.tenants.TenantEntityAccess;
import oracle.dbtools.rt.home.tenants.TenantIdentifiers;
import oracle.dbtools.rt.jdbc.entity.JDBCEntityMetaData;
import oracle.dbtools.rt.jdbc.entity.JDBCEntityProviderBase;
import oracle.dbtools.rt.resource.templates.v2.ResourceModule;
import oracle.dbtools.rt.resource.templates.v2.ResourceModulesProvider;

/**
 * REST module provider implementation that uses a JDBCEntity to access
 * modules defined in a single tenant and / or internal schemas.
 */
@Service(priority=1)
public class JDBCResourceModulesProvider extends JDBCEntityProviderBase<ResourceModule> implements ResourceModulesProvider { 

	public JDBCResourceModulesProvider() {
		super(META_DATA);
	}

	
	@Override
	public Iterable<ResourceModule> modules(final Transaction txn, final CompoundPrincipal principal) {
		// Lists every module entity visible to the principal, then drops the ones that
		// TenantIdentifiers.removeInternal filters out.
		return TenantIdentifiers.removeInternal(entities(txn, principal));
	}

	
	/**
	 * The module name is a natural key within the tenant, status is read as a PublishedState, and
	 * child templates join on module_id.
	 */
	private static final JDBCEntityMetaData<ResourceModule> META_DATA = JDBCEntityMetaData.builder(ResourceModule.class, "wwv_flow_rt$modules", "m", TenantEntityAccess.READ_INTERNAL)
    																	 				 .child(JDBCResourceTemplatesProvider.META_DATA, "module_id")
    																	 				 .column("name", String.class, JDBCEntityMetaData.NaturalKeyScope.TENANT)
    																	 				 .column("uri_prefix", String.class)
    																	 				 .column("parsing_schema", String.class)
    																	 				 .column("origins_allowed", String.class)
    																	 				 .column("items_per_page", Long.class)
    																	 				 .column("status", ResourceModule.PublishedState.class)
    																	 				 .column("comments").build();
}
