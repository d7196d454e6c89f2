/*
 * Narrows the scope decision to compound principals and passes them to the subclass's method.
 */
package oracle.dbtools.rt.authorization;

import java.security.Principal;

import oracle.dbtools.common.util.CompoundPrincipal;
import oracle.dbtools.rt.home.tenants.TenantIdentifier;

/**
 * Base of the scope policies, which decide from the principals of a request; any other principal
 * is unknown to them.
 */
public abstract class BaseScopeAuthorizationPolicy implements ScopeAuthorizationPolicy {

    @Override
    public Access authorize(Principal principal, TenantIdentifier scopeId) {
        // A null principal also fails instanceof, so it too is reported unknown rather than
        // denied.
        if (!(principal instanceof CompoundPrincipal)) {
            return Access.PRINCIPAL_UNKNOWN;
        }
        // The cast selects the protected overload, so this is no recursion.
        return authorize((CompoundPrincipal)principal, scopeId);
    }

    protected abstract Access authorize(CompoundPrincipal principal, TenantIdentifier scopeId);
}
