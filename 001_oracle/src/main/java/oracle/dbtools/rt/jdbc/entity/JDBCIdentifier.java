/*
 * Moves between tenant identifiers and the numeric ids held in rows. entityId and tenantId wrap an
 * identifier so they can reach its inherited accessors, and id builds an identifier from a tenant
 * number and an entity number.
 */
package oracle.dbtools.rt.jdbc.entity;

import oracle.dbtools.rt.home.tenants.TenantIdentifier;

/**
 * Reads and makes tenant identifiers whose parts are the numeric ids of database rows.
 */
final class JDBCIdentifier extends TenantIdentifier {

    private JDBCIdentifier(TenantIdentifier id) {
        super(id);
    }

    static Number entityId(TenantIdentifier id) {
        return new JDBCIdentifier(id).entityId();
    }

    static Number tenantId(TenantIdentifier id) {
        return new JDBCIdentifier(id).tenantId();
    }

    protected static TenantIdentifier id(Number tenantId, Number entityId) {
        return TenantIdentifier.id(tenantId, entityId);
    }
}
