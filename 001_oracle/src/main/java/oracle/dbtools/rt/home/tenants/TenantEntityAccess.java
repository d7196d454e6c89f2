/*
 * Says whether a tenant may also read the internal tenant's entities.
 */
package oracle.dbtools.rt.home.tenants;

/**
 * Which tenants' entities a tenant may read: its own only, or also those of the internal tenant,
 * which every tenant shares.
 */
public enum TenantEntityAccess {
    TENANT, READ_INTERNAL
}
