/*
 * Defines a single-method contract that turns the credentials gathered by a callback handler into
 * an AuthenticationResult.
 */
package oracle.dbtools.auth;

import javax.security.auth.callback.CallbackHandler;

/**
 * Checks the credentials that a callback handler supplies.
 */
public interface Authenticator {
    AuthenticationResult authenticate(CallbackHandler callbackHandler);
}
