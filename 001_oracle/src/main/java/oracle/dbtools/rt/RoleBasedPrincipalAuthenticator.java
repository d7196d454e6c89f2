/*
 * Authenticates resource-template requests by accepting a principal that is already on the servlet
 * request. It gets the request through a callback and returns a valid result when the user
 * principal is a RoleBasedPrincipal. In any other case, including when there is no principal, it
 * returns unknown. It is registered with the largest possible priority value.
 */
package oracle.dbtools.rt;

import java.security.Principal;

import javax.security.auth.callback.CallbackHandler;
import javax.servlet.http.HttpServletRequest;

import oracle.dbtools.auth.AuthenticationResult;
import oracle.dbtools.auth.AuthenticatorBase;
import oracle.dbtools.auth.HttpServletRequestCallback;
import oracle.dbtools.auth.RoleBasedPrincipal;
import oracle.dbtools.common.service.model.Service;
import oracle.dbtools.rt.authentication.Authenticates;
import oracle.dbtools.rt.authentication.AuthenticationRealm;
import oracle.dbtools.rt.authentication.RealmAuthenticator;

@Service(priority=Integer.MAX_VALUE)
@Authenticates(AuthenticationRealm.RESOURCE_TEMPLATES)
public class RoleBasedPrincipalAuthenticator extends AuthenticatorBase implements RealmAuthenticator {

  @Override
  public AuthenticationResult authenticate(CallbackHandler callbackHandler) {
    HttpServletRequestCallback req = new HttpServletRequestCallback();
    // The callback handler must fill in the current request here before getRequest can return it.
    callback(callbackHandler, req);
    
    HttpServletRequest request = req.getRequest();
    Principal principal = request.getUserPrincipal();
    // A null principal fails the instanceof test, so unauthenticated requests produce an unknown
    // result rather than an error.
    if (principal instanceof RoleBasedPrincipal)
      return AuthenticationResult.valid((RoleBasedPrincipal)principal);
    else 
      return AuthenticationResult.unknown();
  }
}
