package oracle.dbtools.rt.oauth;

import oracle.dbtools.common.util.CompoundPrincipal;
import oracle.dbtools.rt.home.tenants.TenantIdentifier;

/**
 * Finds the OAuth scope (privilege) that protects a path.
 */
public interface OAuthScopeProvider {

    /** The scope protecting {@code path}, or null when none does. */
    TenantIdentifier scopeForPath(CompoundPrincipal principal, String path);
}
