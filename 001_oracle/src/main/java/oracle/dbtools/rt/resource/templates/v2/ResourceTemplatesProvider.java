/*
 * Joins ExistingEntity and TenantEntityStorage for ResourceTemplate into one type, adding no
 * members.
 */
package oracle.dbtools.rt.resource.templates.v2;

import oracle.dbtools.rt.home.ExistingEntity;
import oracle.dbtools.rt.home.tenants.TenantEntityStorage;

public interface ResourceTemplatesProvider
	extends ExistingEntity<ResourceTemplate>, TenantEntityStorage<ResourceTemplate> {
}
