/*
 * Holds the shared challenge values that authentication results carry.
 */
package oracle.dbtools.auth.challenges;


import oracle.dbtools.plugin.api.i18n.LocalePreference;
import oracle.dbtools.plugin.api.security.AuthenticationChallenge;

/**
 * The challenges an authenticator answers a refused request with.
 */
public final class Challenges {
    /** No challenge: the client is not asked for credentials. */
    public static final AuthenticationChallenge NO_CHALLENGE = new AuthenticationChallenge() {
        // Renders as empty text for every locale preference. AuthenticationResult uses this for
        // valid and unknown outcomes.
        @Override
        public String toString(LocalePreference preference) {
            return "";
        }
    };

}
