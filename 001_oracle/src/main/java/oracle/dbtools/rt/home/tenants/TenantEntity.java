/*
 * Marker interface for entities keyed by TenantIdentifier that also implement HasParent over the
 * same identifier type.
 */
package oracle.dbtools.rt.home.tenants;

import oracle.dbtools.rt.home.GenericEntity;
import oracle.dbtools.rt.home.HasParent;

public interface TenantEntity extends GenericEntity<TenantIdentifier>,
        HasParent<TenantIdentifier> {
}
