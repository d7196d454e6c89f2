/*
 * Renders the challenge header value for one client, taking the client's locale preferences as its
 * only input.
 */
package oracle.dbtools.plugin.api.security;

import oracle.dbtools.plugin.api.i18n.LocalePreference;

/**
 * What a refused client is asked for: the value of the WWW-Authenticate header.
 */
public interface AuthenticationChallenge {
    String toString(LocalePreference preference);
}
