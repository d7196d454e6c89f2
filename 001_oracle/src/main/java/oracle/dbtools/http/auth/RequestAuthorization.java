package oracle.dbtools.http.auth;

import oracle.dbtools.plugin.api.di.annotations.Provides;

/**
 * The authorization of servlet requests that dispatchable servlets share.
 */
@Provides
public class RequestAuthorization {
}
