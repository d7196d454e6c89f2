/*
 * A JAAS callback whose principal starts null. A handler fills it in with setPrincipal, and the
 * code that raised the callback reads it back with getPrincipal.
 */
package oracle.dbtools.rt.oauth;

import javax.security.auth.callback.Callback;

import oracle.dbtools.common.util.CompoundPrincipal;

/**
 * Asks for the principals the request carries (its tenant, its connection pool).
 */
public class CompoundPrincipalCallback implements Callback {

  public CompoundPrincipal getPrincipal() {
    return principal;
  }

  public void setPrincipal(CompoundPrincipal principal) {
    this.principal = principal;
  }

  private CompoundPrincipal principal;
}
