/*
 * Pairs an authentication status with a challenge and a list of principals. It is built only
 * through the three factories, since the constructor is private. Iterating it walks the
 * principals, which exist only for a valid result.
 */
package oracle.dbtools.auth;

import java.security.Principal;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import oracle.dbtools.auth.challenges.Challenges;
import oracle.dbtools.plugin.api.security.AuthenticationChallenge;

/**
 * The outcome of an authentication, with the principals it established and the challenge to
 * answer a refusal with.
 */
public final class AuthenticationResult implements Iterable<Principal> {

    /**
     * Private, so only the factories below decide which status comes with which challenge and
     * principals.
     */
    private AuthenticationResult(AuthenticationStatus status, AuthenticationChallenge challenge, List<Principal> principals) {
        this.status = status;
        this.challenge = challenge;
        this.principals = principals;
    }

    /**
     * One shared instance with no principals and no challenge.
     */
    public static AuthenticationResult unknown() {
        return UNKNOWN;
    }

    /**
     * Arrays.asList wraps the caller's array, so later changes to that array show through the
     * result. Calling this with no arguments gives a valid result with no principals.
     */
    public static AuthenticationResult valid(Principal... principals) {
        return new AuthenticationResult(AuthenticationStatus.VALID, Challenges.NO_CHALLENGE, Arrays.asList(principals));
    }

    /**
     * An invalid result has no principals, so iterating it yields nothing.
     */
    public static AuthenticationResult invalid(AuthenticationChallenge challenge) {
        return new AuthenticationResult(AuthenticationStatus.INVALID, challenge, Collections.<Principal>emptyList());
    }

    public AuthenticationStatus status() {
        return status;
    }

    public boolean isValid() {
        return status == AuthenticationStatus.VALID;
    }

    /**
     * None of these factories produce PUBLIC, so this is false for every result they make.
     */
    public boolean isPublic() {
        return status == AuthenticationStatus.PUBLIC;
    }

    public AuthenticationChallenge challenge() {
        return challenge;
    }

    @Override
    public Iterator<Principal> iterator() {
        return principals.iterator();
    }

    @Override
    public String toString() {
        return "AuthenticationResult [" + status + ", " + principals + "]";
    }

    private final AuthenticationStatus status;
    private final AuthenticationChallenge challenge;
    private final List<Principal> principals;

    /**
     * Shared by every call to unknown().
     */
    private static final AuthenticationResult UNKNOWN = new AuthenticationResult(AuthenticationStatus.UNKNOWN,
        Challenges.NO_CHALLENGE, Collections.<Principal>emptyList());
}
