package oracle.dbtools.rt.authorization;

import oracle.dbtools.rt.home.tenants.TenantIdentifier;

/**
 * Decides whether a principal holds an OAuth scope (privilege).
 */
public interface ScopeAuthorizationPolicy extends AuthorizationPolicy<TenantIdentifier> {
}
