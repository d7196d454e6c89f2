/*
 * A tenant principal whose identifiers are tenant and entity number pairs, and which converts them
 * to and from text holding only the entity number.
 */
package oracle.dbtools.rt.jdbc.entity;

import oracle.dbtools.rt.home.tenants.TenantIdentifier;
import oracle.dbtools.rt.tenants.TenantPrincipal;
import oracle.dbtools.rt.web.WebException;

/**
 * Tenant principal represented by
 * {@code TenantIdentifier} implementation for specific database table layout.
 * 
 **/

public class JDBCTenantPrincipal extends TenantPrincipal {

    private static final long serialVersionUID = 1609567721310056564L;

    protected JDBCTenantPrincipal(String name, Number id) {
        super(name, id);
    }

    @Override
    public String string(TenantIdentifier id) {
        // Only the entity number is written; the tenant is implied by the principal.
        Number entityId = JDBCIdentifiers.entityId(id);
        return entityId.toString();
    }

    @Override
    public TenantIdentifier valueOf(String text) {
        // Null text and text that NumericIdentifiers cannot parse both end in not-found.
        if (text == null)
            throw WebException.notFound();
        try {
            Number n = JDBCIdentifiers.parseNumber(text);
            // The identifier is built in this principal's own tenant.
            return JDBCIdentifiers.id(id(), n);
        } catch (IllegalArgumentException e) {
            throw WebException.notFound();
        }
    }

}
