package oracle.dbtools.auth.challenges;


import oracle.dbtools.plugin.api.i18n.LocalePreference;
import oracle.dbtools.plugin.api.security.AuthenticationChallenge;

/**
 * The challenges an authenticator answers a refused request with.
 */
public final class Challenges {
    private Challenges() {
    }

    /** A challenge of {@code scheme} for {@code realm}, e.g. {@code Basic realm="x"}. */
    public static AuthenticationChallenge challenge(final String scheme, final String realm) {
        return new AuthenticationChallenge() {
            @Override
            public String toString(LocalePreference preference) {
                return scheme + " realm=\"" + realm + "\"";
            }

            @Override
            public String toString() {
                return toString(null);
            }
        };
    }

    /** No challenge: the client is not asked for credentials. */
    public static final AuthenticationChallenge NO_CHALLENGE = new AuthenticationChallenge() {
        @Override
        public String toString(LocalePreference preference) {
            return "";
        }
    };

}
