/*
 * Supplies a scope for requests whose path matches the resource-module collection, the
 * resource-module service or the OAuth scopes collection URIs. For those paths the scope named by
 * SQL_DEVELOPER_SCOPE is looked up for the calling principal and its id returned. Any other path
 * returns null, which lets ScopeAuthorizationPolicies.scope move on to the next provider.
 */
package oracle.dbtools.rt.oauth.builtin.jdbc;

import oracle.dbtools.common.service.model.Reference;
import oracle.dbtools.common.service.model.Service;
import oracle.dbtools.common.util.CompoundPrincipal;
import oracle.dbtools.rt.home.tenants.TenantIdentifier;
import oracle.dbtools.rt.oauth.OAuthProfile;
import oracle.dbtools.rt.oauth.OAuthScopeProvider;
import oracle.dbtools.rt.oauth.scope.Scope;
import oracle.dbtools.rt.oauth.scope.Scopes;
import oracle.dbtools.rt.resource.templates.v2.ResourceModulesService;
import oracle.dbtools.rt.resource.templates.v2.ResourceTemplatesProfile;
import oracle.dbtools.rt.uri.PathMatcher;
import oracle.dbtools.rt.uri.PathMatchers;

@Service
public class SQLDeveloperScopePaths
implements OAuthScopeProvider
{

  /**
   * Each constant wraps the matcher of one URI template set. SQL_DEVELOPER_PATHS composes all
   * constants, so adding one here extends the paths this provider answers for.
   */
  private static enum JavaPath
  implements PathMatcher
  {
    // Module collection
    RESOURCE_MODULE_COLLECTION( ResourceTemplatesProfile.URI_TEMPLATES ),
    // Module service (modules save)
    RESOURCE_MODULE_SERVICE( ResourceModulesService.URI_TEMPLATE ),
    // Scopes collection
    SCOPES_COLLECTION(OAuthProfile.SCOPE_URI_TEMPLATES)
    ;
    
    private final PathMatcher pathMatcher;

    @SuppressWarnings( "synthetic-access" )
    private JavaPath( final PathMatcher pathMatcher )
    {
      this.pathMatcher = pathMatcher;
    }

    @Override
    public boolean matches( final String path )
    {
      return this.pathMatcher.matches( path );
    }
  }

  @Reference
  private Scopes scopes;

  @Override
  public TenantIdentifier scopeForPath( 
  final CompoundPrincipal principal,
  final String path )
  {
    if ( SQL_DEVELOPER_PATHS.matches( path ) )
    {
      return sqlDeveloperScope( principal );
    }
    else
    {
      return null;
    }
  }

  private TenantIdentifier sqlDeveloperScope( final CompoundPrincipal principal )
  {
    // The first argument is passed as null. If no scope has that name, null is returned, the same
    // result as an unmatched path.
    final Scope scope = this.scopes.byScopeName( null, principal, SQL_DEVELOPER_SCOPE );
    if ( scope == null )
    {
      return null;
    }
    else
    {
      return scope.id();
    }
  }
 
  /**
   * Built once, when the class loads, from every JavaPath value.
   */
  private static final PathMatcher SQL_DEVELOPER_PATHS = 
  PathMatchers.compose( JavaPath.values() );

  private static final String SQL_DEVELOPER_SCOPE = "oracle.dbtools.sqldev";
  
}
