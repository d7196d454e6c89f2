/*
 * Joins the existence check and tenant storage contracts for Role entities.
 */
package oracle.dbtools.rt.oauth.role;

import oracle.dbtools.rt.home.ExistingEntity;
import oracle.dbtools.rt.home.tenants.TenantEntityStorage;

public interface RolesProvider extends ExistingEntity<Role>, 
	TenantEntityStorage<Role> {
}
