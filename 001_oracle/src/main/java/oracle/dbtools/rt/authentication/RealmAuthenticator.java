package oracle.dbtools.rt.authentication;

import oracle.dbtools.auth.Authenticator;

/**
 * An authenticator of a realm, which its {@link Authenticates} annotation names.
 */
public interface RealmAuthenticator extends Authenticator {
}
