/*
 * Stores roles in wwv_flow_rt$roles with READ_INTERNAL access. Queries return the tenant's roles
 * together with the internal tenant's, while writes reach only the tenant's own. All behaviour
 * comes from the base class and this metadata, with name as the tenant's natural key.
 */
package oracle.dbtools.rt.oauth.role;

import oracle.dbtools.common.service.model.Service;
import oracle.dbtools.rt.home.tenants.TenantEntityAccess;
import oracle.dbtools.rt.jdbc.entity.JDBCEntityMetaData;
import oracle.dbtools.rt.jdbc.entity.JDBCEntityProviderBase;

/**
 * The roles of a tenant, in the catalog table {@code wwv_flow_rt$roles}; the name is a natural
 * key of the tenant.
 */
@Service(priority = 1)
public class JDBCRolesProvider extends JDBCEntityProviderBase<Role> implements RolesProvider {

	public JDBCRolesProvider() {
		super(META_DATA);
	}

	static final JDBCEntityMetaData<Role> META_DATA = JDBCEntityMetaData
		.builder(Role.class, "wwv_flow_rt$roles", "r", TenantEntityAccess.READ_INTERNAL)
		.column("name", String.class, JDBCEntityMetaData.NaturalKeyScope.TENANT)
		.build();
}
