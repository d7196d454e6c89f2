/*
 * Represents the tenant a request runs for, as one part of a compound principal. Subclasses supply
 * the URI form of entity identifiers through string and valueOf. The static helpers accept a null
 * tenant or principal and answer null or false.
 */
package oracle.dbtools.rt.tenants;

import java.io.Serializable;
import java.security.Principal;

import oracle.dbtools.common.identifiers.NumericIdentifiers;
import oracle.dbtools.common.util.CompoundPrincipal;
import oracle.dbtools.rt.home.tenants.TenantIdentifier;

/**
 * The tenant (workspace) a request acts for: its name and id, and how the identifiers of its
 * entities are written in URIs.
 */
public abstract class TenantPrincipal implements Principal, Serializable {

    /** The id is kept in the numeric form of identifiers, so it compares equal to theirs. */
    protected TenantPrincipal(String name, Number id) {
        this.name = name;
        // A null id stays null, and hasTenant reads that as a tenant without an id.
        this.id = id == null ? null : NumericIdentifiers.identifier(id);
    }

    @Override
    public String getName() {
        return name;
    }

    public Number id() {
        return id;
    }

    /** The text of {@code id} in a URI. */
    public abstract String string(TenantIdentifier id);

    /** The identifier of the entity {@code text} names in a URI. */
    public abstract TenantIdentifier valueOf(String text);

    /** The tenant of {@code principal}, or null. */
    public static TenantPrincipal tenant(CompoundPrincipal principal) {
        // Finds the TenantPrincipal among the parts of the compound principal by its class.
        return principal == null ? null : principal.principal(TenantPrincipal.class);
    }

    public static boolean hasTenant(TenantPrincipal tenant) {
        return tenant != null && tenant.id() != null;
    }

    /** The id of {@code tenant}, or null. */
    public static Number id(TenantPrincipal tenant) {
        return tenant == null ? null : tenant.id();
    }

    @Override
    public String toString() {
        // Uses the simple name of the concrete subclass, e.g. "Sub [hr, 42]" for a subclass named
        // Sub.
        return getClass().getSimpleName() + " [" + name + ", " + id + "]";
    }

    private final String name;
    private final Number id;

    private static final long serialVersionUID = 1L;
}
