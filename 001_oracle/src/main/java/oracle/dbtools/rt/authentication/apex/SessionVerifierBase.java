/*
 * Gives subclasses one step that turns a user and roles, taken from a session established
 * elsewhere, into a valid result.
 */
package oracle.dbtools.rt.authentication.apex;

import java.util.Arrays;

import javax.security.auth.callback.CallbackHandler;

import oracle.dbtools.auth.AuthenticationResult;
import oracle.dbtools.auth.AuthenticatorBase;
import oracle.dbtools.auth.RoleBasedPrincipal;

/**
 * Base of the authenticators that trust a session established elsewhere: the user it names is
 * signed on with the roles it names.
 */
public abstract class SessionVerifierBase extends AuthenticatorBase {

    protected AuthenticationResult authorize(CallbackHandler callbackHandler, String user, String[] roles) {
        // The roles array is wrapped as a fixed-size list view, not copied; a null array makes
        // Arrays.asList throw NullPointerException.
        return AuthenticationResult.valid(new RoleBasedPrincipal(user, Arrays.asList(roles)));
    }
}
