/*
 * Turns a realm's web answer into an exception that also carries the authentication challenge, the
 * status and any session attributes of that answer. Callers go through the static factory, which
 * passes redirects through untouched and wraps every other answer. The private constructor hands
 * the answer and its status code to WebException.
 */
package oracle.dbtools.rt.authentication;

import oracle.dbtools.auth.AuthenticationStatus;
import oracle.dbtools.plugin.api.security.AuthenticationChallenge;
import oracle.dbtools.rt.web.HasSessionAttributes;
import oracle.dbtools.rt.web.RedirectException;
import oracle.dbtools.rt.web.WebException;
import oracle.dbtools.common.util.AssociativeArray;

/**
 * A refused request, with the challenge to ask the client for credentials with.
 */
public class AuthenticationException extends WebException implements HasSessionAttributes {

    private AuthenticationException(WebException answer, AuthenticationChallenge challenge, AuthenticationStatus status) {
        super(answer.statusCode(), answer);
        this.challenge = challenge;
        this.status = status;
        // Session attributes are carried over only when the answer has them; otherwise session()
        // answers null.
        this.session = answer instanceof HasSessionAttributes ? ((HasSessionAttributes)answer).session() : null;
    }

    public static WebException authenticationException(WebException answer, AuthenticationChallenge challenge,
                                                       AuthenticationStatus status) {
        // A realm's answer that sends the client to sign on goes out as it is, with its location.
        if (answer instanceof RedirectException) {
            return answer;
        }
        // The return type is WebException because of the redirect case, so callers cannot assume
        // an AuthenticationException comes back.
        return new AuthenticationException(answer, challenge, status);
    }

    public AuthenticationChallenge challenge() {
        return challenge;
    }

    public AuthenticationStatus status() {
        return status;
    }

    @Override
    public AssociativeArray<String, Object> session() {
        return session;
    }

    private final AuthenticationChallenge challenge;
    private final AuthenticationStatus status;
    private final AssociativeArray<String, Object> session;

    private static final long serialVersionUID = 1L;
}
