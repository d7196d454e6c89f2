/*
 * Gives authenticators shared plumbing. It runs a callback handler without checked exceptions and
 * copies principal arrays.
 */
package oracle.dbtools.auth;

import java.io.IOException;
import java.security.Principal;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.UnsupportedCallbackException;

/**
 * Helpers of authenticators.
 */
public abstract class AuthenticatorBase {

    /** Has {@code handler} fill {@code callbacks}. */
    protected void callback(CallbackHandler handler, Callback... callbacks) {
        // IOException and UnsupportedCallbackException are rethrown through wrap, so callers never
        // handle checked exceptions.
        try {
            handler.handle(callbacks);
        } catch (IOException | UnsupportedCallbackException e) {
            throw wrap(e);
        }
    }

    /** The principals an authentication establishes. */
    protected Principal[] principals(Principal[] principals) {
        // This is a shallow copy of the array, so changes the caller makes to its array do not
        // reach the result.
        return principals.clone();
    }

    /**
     * Subclasses may override this to choose the unchecked exception that callback failures
     * become.
     */
    protected RuntimeException wrap(Exception e) {
        return new IllegalStateException(e);
    }
}
