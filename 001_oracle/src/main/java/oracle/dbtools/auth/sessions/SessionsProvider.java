/*
 * Turns a token into a principal. It reads the state through CryptoSessions, rejects state with no
 * user or an expired time, and then builds a RoleBasedPrincipal from the user and roles.
 */
package oracle.dbtools.auth.sessions;

import java.security.Principal;
import java.util.Arrays;
import java.util.Collections;
import java.util.Properties;

import javax.inject.Inject;

import oracle.dbtools.auth.RoleBasedPrincipal;
import oracle.dbtools.auth.sessions.crypto.CryptoSessions;
import oracle.dbtools.plugin.api.di.annotations.Provides;

/**
 * {@link Sessions} over the state that {@link CryptoSessions} reads from a token: a session with a
 * user and not past its expiry is live.
 */
@Provides(Sessions.class)
public class SessionsProvider implements Sessions {

    @Inject
    SessionsProvider(CryptoSessions store) {
        this.store = store;
    }

    @Override
    public Principal session(String token) {
        Properties state = store.read(token);
        // A token that fails to open and one without a user both mean there is no session.
        if (state == null || state.getProperty("user") == null) {
            return null;
        }
        try {
            // A missing expires value defaults to 0, which is always in the past. For example,
            // expires=1000 is rejected once the clock passes 1000 milliseconds.
            if (Long.parseLong(state.getProperty("expires", "0")) < System.currentTimeMillis()) {
                return null;
            }
        } catch (NumberFormatException e) {
            // A non-numeric expires value is treated as no session rather than an error.
            return null;
        }
        // Roles are split on commas without trimming, so "a, b" gives "a" and " b"; an empty value
        // gives no roles.
        String roles = state.getProperty("roles", "");
        return new RoleBasedPrincipal(state.getProperty("user"),
            roles.isEmpty() ? Collections.<String>emptyList() : Arrays.asList(roles.split(",")));
    }

    private final CryptoSessions store;
}
