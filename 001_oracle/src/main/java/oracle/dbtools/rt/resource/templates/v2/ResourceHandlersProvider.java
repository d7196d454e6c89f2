/*
 * Combines the existing-entity lookup and tenant-scoped storage contracts for resource handlers.
 */
package oracle.dbtools.rt.resource.templates.v2;

import oracle.dbtools.rt.home.ExistingEntity;
import oracle.dbtools.rt.home.tenants.TenantEntityStorage;

public interface ResourceHandlersProvider
extends ExistingEntity<ResourceHandler>,
        TenantEntityStorage<ResourceHandler> {}
