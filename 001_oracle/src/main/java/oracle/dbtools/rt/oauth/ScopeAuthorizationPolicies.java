package oracle.dbtools.rt.oauth;

import oracle.dbtools.common.service.ServiceLocator;
import oracle.dbtools.common.util.CompoundPrincipal;
import oracle.dbtools.rt.authorization.AuthorizationPolicy.Access;
import oracle.dbtools.rt.authorization.ScopeAuthorizationPolicy;
import oracle.dbtools.rt.home.tenants.TenantIdentifier;

/**
 * Static helpers only; the private constructor prevents instances.
 */
public abstract class ScopeAuthorizationPolicies
{

  private ScopeAuthorizationPolicies()
  {
    super();
  }

  /**
   * Acquires implementations of {@link OAuthScopeProvider oauth scope provider}
   * for the given {@code path}. Implementations are consulted until one returns
   * a non-{@literal null} tenant identifier or the implementations are
   * exhausted in which event {@literal null} is returned.
   */
  public static TenantIdentifier scope( 
  final CompoundPrincipal principal,
  final String path )
  {
    // Providers are tried in the order acquireAll returns them, and the first non-null answer
    // wins.
    TenantIdentifier scopeId = null;
    for ( final OAuthScopeProvider scopeProvider : 
    ServiceLocator.acquireAll( OAuthScopeProvider.class ) )
    {
      scopeId = scopeProvider.scopeForPath( principal, path );
      if ( scopeId != null )
      {
        break;
      }
    }
    return scopeId;
  }

  /**
   * Asks each policy in turn; the first policy that recognises the principal decides.
   */
  public static boolean authorizeScope( CompoundPrincipal principal, TenantIdentifier scopeId )
  {
    // With no policies, or none that recognise the principal, this stays PRINCIPAL_UNKNOWN and
    // access is denied.
    Access access = Access.PRINCIPAL_UNKNOWN;
    for ( final ScopeAuthorizationPolicy policy : 
    ServiceLocator.acquireAll( ScopeAuthorizationPolicy.class ) )
    {
      final Access result = policy.authorize(principal, scopeId);
      // Later policies are never consulted once one returns anything other than PRINCIPAL_UNKNOWN.
      if (Access.PRINCIPAL_UNKNOWN != result)
      {
        access = result;
        break;
      }
    }
    // 'None' and an unknown principal deny access. All other values allow access.
    return (Access.NONE == access || Access.PRINCIPAL_UNKNOWN == access) ? false : true;
  }

}
