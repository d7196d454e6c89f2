/*
 * Base entity that keeps its TenantIdentifier in its own private field and exposes final accessors
 * that subclasses cannot override.
 */
package oracle.dbtools.rt.home.tenants;

import oracle.dbtools.rt.home.BaseEntity;
import oracle.dbtools.rt.home.EntityMetaData;

public class TenantEntityBase extends BaseEntity<TenantIdentifier> {

    protected TenantEntityBase() {
    }

    public final TenantIdentifier id() {
        return id;
    }

    public final void id(TenantIdentifier id) {
        // Stores a new identifier built from the argument's two numbers. A null argument throws
        // NullPointerException.
        this.id = TenantIdentifier.id(id);
    }

    public final EntityMetaData metadata() {
        return super.metadata();
    }

    private TenantIdentifier id;
}
